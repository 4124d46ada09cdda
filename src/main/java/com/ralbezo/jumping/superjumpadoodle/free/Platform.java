/*
 * Models one platform: its type (static, moving or permanent), its state (normal or pulverizing),
 * the sideways bounce of moving platforms, and reuse of the same object at a new spot through
 * recycle.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.math.MathUtils;

public class Platform extends DynamicGameObject {

	public static final int PLATFORM_TYPE_STATIC = 0;
	public static final int PLATFORM_TYPE_MOVING = 1;
	public static final int PLATFORM_TYPE_PERMANENT = 2;
	public static final int PLATFORM_STATE_NORMAL = 0;
	public static final int PLATFORM_STATE_PULVERIZING = 1;
	public static final float PLATFORM_WIDTH = 2.1f;
	public static final float PLATFORM_HEIGHT = 0.6f;
	public static final float PLATFORM_VELOCITY_MIN = 2f;
	public static final float PLATFORM_VELOCITY_MAX = 4f;
	public static final float PLATFORM_PULVERIZE_TIME = 0.8f;

	int type;
	int state;
	float stateTime;

	public Platform(int type, float x, float y) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
		this.state = PLATFORM_STATE_NORMAL;
		this.stateTime = 0;
		if (type == PLATFORM_TYPE_MOVING) {
			velocity.x = MathUtils.random(PLATFORM_VELOCITY_MIN, PLATFORM_VELOCITY_MAX);
		}
	}

	public void update(float deltaTime) {
		if (type == PLATFORM_TYPE_MOVING) {
			position.add(velocity.x * deltaTime, 0);
			updateBounds();

			// The centre x is clamped to 1.05..13.95, half a width in from each edge of the
			// 15-wide world, and the speed is negated, so the platform bounces back at the same
			// speed.
			if (position.x < PLATFORM_WIDTH / 2) {
				velocity.x = -velocity.x;
				position.x = PLATFORM_WIDTH / 2;
			}
			if (position.x > World.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
				velocity.x = -velocity.x;
				position.x = World.WORLD_WIDTH - PLATFORM_WIDTH / 2;
			}
		}

		stateTime += deltaTime;
	}

	private void updateBounds() {
		bounds.x = position.x - PLATFORM_WIDTH / 2;
		bounds.y = position.y - PLATFORM_HEIGHT / 2;
	}

	/**
	 * Stops sideways motion and restarts stateTime, which the world compares with
	 * PLATFORM_PULVERIZE_TIME (0.8 s) to decide when to recycle this platform.
	 */
	public void pulverize() {
		state = PLATFORM_STATE_PULVERIZING;
		stateTime = 0;
		velocity.x = 0;
	}

	/**
	 * Velocity is reassigned only for moving types; update ignores velocity for every other type,
	 * so any leftover value has no effect on them.
	 */
	public void recycle(int type, float x, float y) {
		this.type = type;
		position.x = x;
		position.y = y;
		updateBounds();
		this.state = PLATFORM_STATE_NORMAL;
		this.stateTime = 0;
		if (type == PLATFORM_TYPE_MOVING) {
			velocity.x = MathUtils.random(PLATFORM_VELOCITY_MIN, PLATFORM_VELOCITY_MAX);
		}
	}

}
