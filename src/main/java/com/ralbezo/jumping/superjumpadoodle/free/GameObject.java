/*
 * Base of world objects: position is the centre and bounds is the box around it, so x 1, y 2 and
 * width 0.8 give a corner at 0.6, 1.6.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
