/*
 * GameObject with a velocity vector that starts at zero; the reference is final, but its
 * components change freely.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		this.velocity = new Vector2();
	}
}
