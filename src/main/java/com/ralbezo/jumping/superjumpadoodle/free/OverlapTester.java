/*
 * Thin wrapper over Rectangle.overlaps, where boxes that only touch edges do not count.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.overlaps(r2);
	}
}
