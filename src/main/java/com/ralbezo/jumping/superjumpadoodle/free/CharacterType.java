/*
 * Selectable characters, each carrying a one-way unlock flag (only KIT starts unlocked) and the
 * background and picture textures that Assets.load fills in.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.graphics.Texture;

public enum CharacterType {
	KIT(true), TUX(false), GNU(false), KISI(false), WIL(false), DROID(false);

	private boolean unlocked;
	Texture background;
	Texture picture;

	CharacterType(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public Texture getBackground() {
		return this.background;
	}

	public boolean getUnlocked() {
		return this.unlocked;
	}

	public void unlock() {
		this.unlocked = true;
	}
}
