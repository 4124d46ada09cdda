/*
 * Build-wide switch the screens pass to setDebugAll to outline their widgets.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public class Constants {
	public static final boolean DEBUG = false;
}
