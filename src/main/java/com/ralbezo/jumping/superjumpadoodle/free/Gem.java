/*
 * Pickup at a fixed spot with a centred 0.7 by 0.7 box and a timer that update advances by each
 * frame's delta.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public class Gem extends GameObject {

	public static final float GEM_WIDTH = 0.7f;
	public static final float GEM_HEIGHT = 0.7f;

	float stateTime;

	public Gem(float x, float y) {
		super(x, y, GEM_WIDTH, GEM_HEIGHT);
		this.stateTime = 0;
	}

	public void update(float deltaTime) {
		this.stateTime += deltaTime;
	}

}
