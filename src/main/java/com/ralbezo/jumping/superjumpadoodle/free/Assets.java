/*
 * Holds every texture, sound and the music track as shared static fields, plus each character's
 * background and picture, which are stored on its CharacterType constant. load must run before any
 * screen reads these fields. dispose releases the same set once nothing draws or plays them.
 * playSound applies the Settings sound volume at the moment of playing.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Assets {
	public static Skin skin;
	public static Texture logo;
	public static Texture buttonPlay;
	public static Texture platform;
	public static Texture spring;
	public static Texture coin;
	public static Texture gem;
	public static Sound clickSound;
	public static Sound jumpSound;
	public static Sound highJumpSound;
	public static Sound coinSound;
	public static Sound gemSound;
	public static Music music;

	public static void load() {
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		logo = new Texture("logo.png");
		buttonPlay = new Texture("buttonPlay.png");
		platform = new Texture("platform.png");
		spring = new Texture("spring.png");
		coin = new Texture("coin.png");
		gem = new Texture("gem.png");
		// Each character's files are named from its constant in lower case, so KIT reads kit.png
		// and background_kit.png; a new constant needs both files.
		for (CharacterType characterType : CharacterType.values()) {
			String name = characterType.name().toLowerCase();
			characterType.background = new Texture("background_" + name + ".png");
			characterType.picture = new Texture(name + ".png");
		}
		clickSound = Gdx.audio.newSound(Gdx.files.internal("click.wav"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.wav"));
		highJumpSound = Gdx.audio.newSound(Gdx.files.internal("highjump.wav"));
		coinSound = Gdx.audio.newSound(Gdx.files.internal("coin.wav"));
		gemSound = Gdx.audio.newSound(Gdx.files.internal("gem.wav"));
		music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
		music.setLooping(true);
	}

	/**
	 * Volume is read on each call, so a changed sound setting applies to the next sound played.
	 */
	public static void playSound(Sound sound) {
		sound.play(Settings.soundVolume);
	}

	public static void dispose() {
		skin.dispose();
		logo.dispose();
		buttonPlay.dispose();
		platform.dispose();
		spring.dispose();
		coin.dispose();
		gem.dispose();
		for (CharacterType characterType : CharacterType.values()) {
			characterType.background.dispose();
			characterType.picture.dispose();
		}
		clickSound.dispose();
		jumpSound.dispose();
		highJumpSound.dispose();
		coinSound.dispose();
		gemSound.dispose();
		music.dispose();
	}
}
