/*
 * Shows fixed credit lines and a Back button over the selected character's background. The
 * constructor builds a scene2d stage on a 320 by 480 virtual area. render draws the background,
 * then lets the stage update and draw the widgets. The button plays the click sound and returns to
 * the game's menu screen.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class CreditsScreen extends ScreenAdapter {

	SuperJumpadoodle game;

	private Stage stage;
	private Table table;
	private TextButton backButton;

	public CreditsScreen(final SuperJumpadoodle game) {
		this.game = game;

		stage = new Stage();
		// Fit scaling keeps the 320 by 480 layout whole in any window, adding bars where the
		// aspect ratio differs.
		stage.setViewport(new ScalingViewport(Scaling.fit, 320, 480));
		stage.setDebugAll(Constants.DEBUG);

		table = new Table(Assets.skin);
		table.setBounds(0, 0, 320, 480);
		table.defaults().pad(5);
		table.add(new Label("Super Jumpadoodle", Assets.skin)).row();
		table.add(new Label("Made with libGDX", Assets.skin)).row();
		table.add(new Label("Art and sound: placeholders", Assets.skin)).row();

		this.backButton = new TextButton("Back", Assets.skin);
		this.backButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(game.menuScreen);
			}
		});
		table.add(this.backButton).size(150, 40).fill();
		stage.addActor(table);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.getBatch().begin();
		stage.getBatch().draw(Settings.characterType.getBackground(), 0, 0, stage.getWidth(), stage.getHeight());
		stage.getBatch().end();

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		// Input goes to this stage only while the screen is shown; hide clears it so the hidden
		// screen's button stops reacting.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// The true flag centres the camera on the virtual area after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
