/*
 * A spring item that switches to the up state when bounced on and drops back down 0.5 s later,
 * timed through stateTime in update.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public class Spring extends GameObject {

	public static final int SPRING_STATE_DOWN = 0;
	public static final int SPRING_STATE_UP = 1;

	public static float SPRING_WIDTH = 0.6f;
	public static float SPRING_HEIGHT = 0.6f;

	int state;
	float stateTime;

	public Spring(float x, float y) {
		super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
		state = SPRING_STATE_DOWN;
		stateTime = 0.0f;
	}

	public void update(float delta) {
		stateTime += delta;
		if (state == SPRING_STATE_UP && stateTime >= 0.5f) {
			state = SPRING_STATE_DOWN;
			stateTime = 0.0f;
		}
	}

	public void springUp() {
		state = SPRING_STATE_UP;
		stateTime = 0.0f;
	}

}
