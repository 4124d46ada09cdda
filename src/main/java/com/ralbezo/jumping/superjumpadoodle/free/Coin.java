/*
 * Pickup at a fixed spot with a centred 0.5 by 0.8 box and a timer that update advances by each
 * frame's delta.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public class Coin extends GameObject {

	public static final float COIN_WIDTH = 0.5f;
	public static final float COIN_HEIGHT = 0.8f;

	float stateTime;

	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
		this.stateTime = 0;
	}

	public void update(float deltaTime) {
		this.stateTime += deltaTime;
	}

}
