/*
 * Builds and runs the main menu: a 320 by 480 stage with a looping animated logo and a grid of
 * buttons. Each button's listener plays the click sound and then hands off to the game object.
 * That either starts a new game, switches to the credits screen, or asks the action resolver for
 * sign-in, leaderboards, achievements, store pages or quitting. All actors are built once in the
 * constructor. Each frame, render draws the selected character's background under the stage.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class MenuScreen implements Screen {

	SuperJumpadoodle game;

	private Stage stage;
	private Table table;
	private Image logo;
	private Button playButton;
	private TextButton leaderboardButton;
	private TextButton achievementsButton;
	private TextButton creditsButton;
	private TextButton rateButton;
	private TextButton googleplayButton;
	private TextButton quitButton;

	public MenuScreen(final SuperJumpadoodle game) {
		this.game = game;

		stage = new Stage();
		// Scaling.fit keeps the 320 by 480 design size at its aspect ratio on any screen shape, so
		// every size in the layout below is in these virtual units.
		stage.setViewport(new ScalingViewport(Scaling.fit, 320, 480));
		stage.setDebugAll(Constants.DEBUG);

		table = new Table(Assets.skin);

		logo = new Image(Assets.logo);

		this.playButton = new Button(new Image(Assets.buttonPlay), Assets.skin);
		this.playButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.newGame();
			}
		});

		this.leaderboardButton = new TextButton("Leaderboard", Assets.skin);
		this.leaderboardButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				// Leaderboards and achievements need a signed-in session; without one the click
				// only starts sign-in, and the player has to press the button again afterwards.
				if (game.actionResolver.isSignedInGPGS()) {
					game.actionResolver.getLeaderboardGPGS();
				} else {
					game.actionResolver.loginGPGS();
				}
			}
		});

		this.achievementsButton = new TextButton("Achievements", Assets.skin);
		this.achievementsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				if (game.actionResolver.isSignedInGPGS()) {
					game.actionResolver.getAchievementsGPGS();
				} else {
					game.actionResolver.loginGPGS();
				}
			}
		});

		this.creditsButton = new TextButton("Credits", Assets.skin);
		this.creditsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(game.creditsScreen);
			}
		});

		this.rateButton = new TextButton("Rate Game", Assets.skin);
		this.rateButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.actionResolver.openUri("https://play.google.com/store/apps/details?id=com.ralbezo.jumping.superjumpadoodle.free");
			}
		});

		this.googleplayButton = new TextButton("More Games", Assets.skin);
		this.googleplayButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.actionResolver.openUri("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
			}
		});

		this.quitButton = new TextButton("Quit", Assets.skin);
		this.quitButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.actionResolver.quitApplication();
			}
		});

		// Two 150-wide cells with 5 padding on each side fill exactly 320 (2 × 160), and the
		// 310-wide logo and play button spanning both columns also reach 320 with their padding;
		// the first row's expandY gives the logo row the spare height.
		table.setBounds(0, 0, 320, 480);
		table.top();
		table.defaults().pad(5);
		table.row().expandY();
		table.add(this.logo).size(310, 80).colspan(2);
		table.row();
		table.add(this.playButton).colspan(2).size(310, 60).fill();
		table.row();
		table.add(this.leaderboardButton).size(150, 40).fill();
		table.add(this.achievementsButton).size(150, 40).fill();
		table.row();
		table.add(this.googleplayButton).size(150, 40).fill();
		table.add(this.rateButton).size(150, 40).fill();
		table.row();
		table.add(this.creditsButton).size(150, 40).fill();
		table.add(this.quitButton).size(150, 40).fill();
		stage.addActor(table);

		// Scaling and rotation pivot around this point, which sits at the horizontal centre of the
		// 310-wide logo.
		logo.setOrigin(155, 30);
		// One cycle lasts 10.8 s: the logo grows from nothing over 2 s while spinning 1800 degrees
		// (five turns), pulses twice to 1.2 and back in 0.8 s, holds for 6 s, then shrinks away
		// over 2 s while spinning five more turns; the leading instant scale to zero makes the
		// first cycle start from nothing too.
		logo.addAction(forever(sequence(
				scaleTo(0,0,0),
				parallel(
						scaleTo(1, 1, 2, Interpolation.swingIn),
						rotateBy(1800, 2, Interpolation.sineOut)
				),
				scaleTo(1.2f, 1.2f, 0.2f),
				scaleTo(1, 1, 0.2f),
				scaleTo(1.2f, 1.2f, 0.2f),
				scaleTo(1, 1, 0.2f),
				delay(6),
				parallel(
						scaleTo(0, 0, 2),
						rotateBy(1800, 2, Interpolation.sineOut)
				))));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The background gets its own batch pass before stage.draw so the menu actors render on
		// top of it; it follows the selected character type and is stretched over the whole
		// virtual stage.
		stage.getBatch().begin();
		stage.getBatch().draw(Settings.characterType.getBackground(), 0, 0, stage.getWidth(), stage.getHeight());
		stage.getBatch().end();

		stage.act(delta);
		stage.draw();

	}

	@Override
	public void show() {
		// Input goes to the stage only while the menu is shown, so its buttons don't react while
		// another screen is active.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the virtual world; invalidating the table makes it
		// lay itself out again for the new size.
		stage.getViewport().update(width, height, true);
		table.invalidateHierarchy();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
