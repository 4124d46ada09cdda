/*
 * Runs one round of play: it owns a World, feeds it frame time and a sideways tilt value, and
 * draws the world with its own camera beneath the scene2d widgets. An int state picks which of
 * five button tables is shown. Leaving the settings state puts the character back and saves the
 * settings.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen extends ScreenAdapter {

	/**
	 * States double as indexes into tables, so they must stay 0 to 4, in step with the array
	 * length.
	 */
	public static final int GAME_READY = 0;
	public static final int GAME_SETTINGS = 1;
	public static final int GAME_RUNNING = 2;
	public static final int GAME_PAUSED = 3;
	public static final int GAME_OVER = 4;
	public static final float VIEW_HEIGHT = 22.5f;

	SuperJumpadoodle game;
	World world;
	int state;

	private Stage stage;
	private OrthographicCamera camera;
	private Table[] tables;
	private Label scoreLabel;
	private TextButton characterButton;
	private Slider tiltSlider;
	private Slider soundSlider;
	private Slider musicSlider;

	public GameScreen(final SuperJumpadoodle game) {
		this.game = game;
		this.world = new World(game, new World.WorldListener() {
			@Override
			public void jump() {
				Assets.playSound(Assets.jumpSound);
			}

			@Override
			public void highJump() {
				Assets.playSound(Assets.highJumpSound);
			}

			@Override
			public void coin(float x, float y) {
				Assets.playSound(Assets.coinSound);
			}

			@Override
			public void gem(float x, float y) {
				Assets.playSound(Assets.gemSound);
			}

			@Override
			public void unlockCharacter(CharacterType characterType) {
				// Saving only on the first unlock keeps repeated reports of the same character
				// from saving again.
				if (!characterType.getUnlocked()) {
					characterType.unlock();
					Settings.save(game);
				}
			}
		});

		// The camera spans the world's width and 22.5 units of height in world units, starting
		// with its bottom edge at 0.
		this.camera = new OrthographicCamera(World.WORLD_WIDTH, VIEW_HEIGHT);
		this.camera.position.set(World.WORLD_WIDTH / 2, VIEW_HEIGHT / 2, 0);

		stage = new Stage();
		stage.setViewport(new ScalingViewport(Scaling.fit, 320, 480));
		stage.setDebugAll(Constants.DEBUG);

		// One table per state, all covering the virtual area; setState shows only the one for the
		// current state.
		this.tables = new Table[5];
		for (int i = 0; i < this.tables.length; i++) {
			this.tables[i] = new Table(Assets.skin);
			this.tables[i].setBounds(0, 0, 320, 480);
			this.tables[i].defaults().pad(5);
			stage.addActor(this.tables[i]);
		}
		this.scoreLabel = new Label("", Assets.skin);
		this.scoreLabel.setPosition(10, 450);
		stage.addActor(this.scoreLabel);

		this.tables[GAME_READY].add("Get Ready!").row();
		addButton(GAME_READY, "Start", () -> setState(GAME_RUNNING));
		addButton(GAME_READY, "Settings", () -> setState(GAME_SETTINGS));

		this.tables[GAME_SETTINGS].top();
		this.characterButton = addButton(GAME_SETTINGS, Settings.characterType.name(), () -> nextCharacter());
		this.tiltSlider = addSlider("Tilt", 0.5f, 2, Settings.tiltAdjustmentMultiplier);
		this.soundSlider = addSlider("Sound", 0, 1, Settings.soundVolume);
		this.musicSlider = addSlider("Music", 0, 1, Settings.musicVolume);
		addButton(GAME_SETTINGS, "Done", () -> setState(GAME_READY));

		this.tables[GAME_RUNNING].top().right();
		addButton(GAME_RUNNING, "Pause", () -> setState(GAME_PAUSED));

		addButton(GAME_PAUSED, "Resume", () -> setState(GAME_RUNNING));
		addButton(GAME_PAUSED, "Menu", () -> game.endGame());

		this.tables[GAME_OVER].add("Game Over").row();
		addButton(GAME_OVER, "Menu", () -> game.endGame());

		// The field starts at 0, the ready state, so this call only sets visibility and triggers
		// no reset or save.
		setState(GAME_READY);
	}

	private TextButton addButton(int state, String text, final Runnable action) {
		TextButton button = new TextButton(text, Assets.skin);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				action.run();
			}
		});
		this.tables[state].add(button).size(150, 40).row();
		return button;
	}

	private Slider addSlider(String text, float min, float max, float value) {
		Slider slider = new Slider(min, max, 0.05f, false, Assets.skin);
		// The start value is set before the listener exists, so building the slider does not fire
		// it while the other slider fields are still null.
		slider.setValue(value);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Any slider change copies all three values, so one listener serves every slider;
				// music volume applies at once, sound volume on the next sound played.
				Settings.tiltAdjustmentMultiplier = tiltSlider.getValue();
				Settings.soundVolume = soundSlider.getValue();
				Settings.musicVolume = musicSlider.getValue();
				Assets.music.setVolume(Settings.musicVolume);
			}
		});
		this.tables[GAME_SETTINGS].add(text).row();
		this.tables[GAME_SETTINGS].add(slider).width(200).row();
		return slider;
	}

	/**
	 * Steps to the next unlocked character, wrapping around. From KISI with WIL locked and DROID
	 * unlocked, it tries 4, then 5, and picks DROID; from DROID, (5+1)%6 gives KIT. The loop ends
	 * because KIT starts unlocked and nothing locks it.
	 */
	private void nextCharacter() {
		CharacterType[] characterTypes = CharacterType.values();
		int i = Settings.characterType.ordinal();
		do {
			i = (i + 1) % characterTypes.length;
		} while (!characterTypes[i].getUnlocked());
		Settings.characterType = characterTypes[i];
		this.characterButton.setText(Settings.characterType.name());
	}

	public void setState(int state) {
		// Leaving settings for any other state resets the character and saves, so values picked
		// there persist.
		if (this.state == GAME_SETTINGS && state != GAME_SETTINGS) {
			world.resetCharacterPos();
			Settings.save(game);
		}
		this.state = state;
		for (int i = 0; i < this.tables.length; i++) {
			this.tables[i].setVisible(i == state);
		}
	}

	/**
	 * Reads the accelerometer if present. Otherwise the left key gives 5 and the right key -5,
	 * left winning if both are held, and no key gives 0.
	 */
	private float getAccelX() {
		if (Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer)) {
			return Gdx.input.getAccelerometerX();
		}
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			return 5;
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			return -5;
		}
		return 0;
	}

	@Override
	public void render(float delta) {
		// Only the running state advances the world, so ready, paused and over keep it still;
		// settings runs its own update.
		if (state == GAME_RUNNING) {
			world.update(delta, getAccelX());
			if (world.state == World.WORLD_STATE_GAME_OVER) {
				setState(GAME_OVER);
			}
		} else if (state == GAME_SETTINGS) {
			world.updateSettingsState(delta, getAccelX());
		}
		this.scoreLabel.setText("Score: " + world.score);
		// The camera only rises: at y 11.25 with the character at 14, it moves to 14, and a
		// falling character leaves it in place.
		camera.position.y = Math.max(camera.position.y, world.character.position.y);
		camera.update();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Game objects are drawn in world units with this camera; stage.draw sets its own
		// projection afterwards for the widgets.
		stage.getBatch().setProjectionMatrix(camera.combined);
		stage.getBatch().begin();
		stage.getBatch().draw(Settings.characterType.getBackground(), 0, camera.position.y - VIEW_HEIGHT / 2, World.WORLD_WIDTH, VIEW_HEIGHT);
		for (Platform platform : world.platforms) {
			draw(Assets.platform, platform);
		}
		for (Spring spring : world.springs) {
			draw(Assets.spring, spring);
		}
		for (Coin coin : world.coins) {
			draw(Assets.coin, coin);
		}
		for (Gem gem : world.gems) {
			draw(Assets.gem, gem);
		}
		draw(world.character.characterType.picture, world.character);
		stage.getBatch().end();

		stage.act(delta);
		stage.draw();
	}

	/**
	 * Draws a texture at the object's box size, centred on its position.
	 */
	private void draw(Texture texture, GameObject gameObject) {
		float width = gameObject.bounds.width;
		float height = gameObject.bounds.height;
		stage.getBatch().draw(texture, gameObject.position.x - width / 2, gameObject.position.y - height / 2, width, height);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
