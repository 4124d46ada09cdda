/*
 * Entry point of the game: loads assets and settings, starts the music, builds the three screens
 * and switches between them. Settings are saved when the app pauses and reloaded when it resumes.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.Game;

public class SuperJumpadoodle extends Game {
	ActionResolver actionResolver;

	MenuScreen menuScreen;
	CreditsScreen creditsScreen;
	GameScreen gameScreen;

	public SuperJumpadoodle(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		Assets.load();
		Settings.load(this);
		// Set after Settings.load so the saved music volume is used instead of the default.
		Assets.music.setVolume(Settings.musicVolume);
		Assets.music.play();

		menuScreen = new MenuScreen(this);
		creditsScreen = new CreditsScreen(this);
		gameScreen = new GameScreen(this);
		setScreen(menuScreen);
	}

	@Override
	public void pause() {
		// pause a running game
		if (gameScreen.state == GameScreen.GAME_RUNNING) {
			gameScreen.setState(GameScreen.GAME_PAUSED);
		}
		Settings.save(this);
	}

	@Override
	public void resume() {
		Settings.load(this);
	}

	@Override
	public void dispose() {
		super.dispose();
		menuScreen.dispose();
		creditsScreen.dispose();
		gameScreen.dispose();
		Assets.dispose();
	}

	public void newGame() {
		// Each new game gets a fresh GameScreen; the old one is disposed first so its resources
		// are released before the replacement is built.
		gameScreen.dispose();
		gameScreen = new GameScreen(this);
		setScreen(gameScreen);
	}

	public void endGame() {
		setScreen(menuScreen);
	}

}
