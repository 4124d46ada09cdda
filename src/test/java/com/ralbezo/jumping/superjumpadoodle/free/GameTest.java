/*
 * End-to-end tests that start the real game in a desktop window, drive it by pressing its own
 * visible buttons and calling render directly, and check screen states, world physics, unlocks and
 * the saved settings file. run wraps each test, quitting through the menu at the end. The last
 * test skips the window and works on Settings alone.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.ralbezo.jumping.superjumpadoodle.free.desktop.DesktopLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

/** Runs the real game in an LWJGL3 window (under xvfb-run) and uses it through its own buttons. */
public class GameTest {

	private final List<String> calls = new ArrayList<String>();
	private Throwable error;

	/** Starts the game with the desktop launcher's ActionResolver (recording its calls; openUri opens nothing),
	 * runs the steps after create(), then goes back to the menu and presses Quit, which must end the application. */
	private void run(final Consumer<SuperJumpadoodle> steps) throws Throwable {
		final DesktopLauncher launcher = new DesktopLauncher();
		ActionResolver resolver = (ActionResolver) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ActionResolver.class }, (proxy, method, args) -> {
					this.calls.add(method.getName() + (args == null ? "" : " " + args[0]));
					// openUri is only recorded, so no browser opens; every other call reaches the
					// desktop launcher, so sign-in state is real.
					return method.getName().equals("openUri") ? null : method.invoke(launcher, args);
				});
		// The selection and the settings file are cleared so each run starts from the same
		// defaults.
		Settings.characterType = CharacterType.KIT;
		new Lwjgl3Files().local(Settings.file).delete();
		// The Lwjgl3Application constructor runs the main loop and returns only when the
		// application exits, which the final Quit press brings about.
		new Lwjgl3Application(new SuperJumpadoodle(resolver) {
			@Override
			public void create() {
				super.create();
				try {
					// Steps run inside create, on the thread that owns the GL context, once
					// screens and assets exist.
					steps.accept(this);
				} catch (Throwable e) {
					error = e;
				}
				endGame();
				click("Quit");
			}
		}, new Lwjgl3ApplicationConfiguration());
		if (error != null) {
			throw error;
		}
	}

	/**
	 * Collects visible actors depth-first, skipping hidden groups entirely, so buttons in the
	 * tables of inactive states are never found.
	 */
	private static Array<Actor> visibleActors(Group group, Array<Actor> actors) {
		for (Actor actor : group.getChildren()) {
			if (actor.isVisible()) {
				actors.add(actor);
				if (actor instanceof Group) {
					visibleActors((Group) actor, actors);
				}
			}
		}
		return actors;
	}

	private static Array<Actor> visibleActors() {
		return visibleActors(((Stage) Gdx.input.getInputProcessor()).getRoot(), new Array<Actor>());
	}

	/** Presses the shown button with this text; the menu's picture button is "Play". */
	private static void click(String text) {
		for (Actor actor : visibleActors()) {
			String label = actor instanceof TextButton ? ((TextButton) actor).getText().toString() : "Play";
			// toggle flips the checked state, which fires the same change event a real press
			// would.
			if (actor instanceof Button && label.equals(text)) {
				((Button) actor).toggle();
				return;
			}
		}
		fail("no button " + text);
	}

	private static String settingsFile() {
		return Gdx.files.local(Settings.file).readString();
	}

	@Test
	public void menuButtonsSignInShowBoardsOpenAddressesCreditsAndQuit() throws Throwable {
		run(game -> {
			assertSame(game.menuScreen, game.getScreen());
			// The first press is expected to sign in and the second to show the board, as the
			// recorded calls show.
			click("Leaderboard");
			click("Leaderboard");
			click("Achievements");
			click("Rate Game");
			click("More Games");
			click("Credits");
			assertSame(game.creditsScreen, game.getScreen());
			click("Back");
			assertSame(game.menuScreen, game.getScreen());
			// Set last, so the assertion below shows that a save after the steps wrote the current
			// volume.
			Settings.soundVolume = 0.25f;
		});
		assertEquals("[isSignedInGPGS, loginGPGS, isSignedInGPGS, getLeaderboardGPGS, isSignedInGPGS, getAchievementsGPGS, "
				+ "openUri https://play.google.com/store/apps/details?id=com.ralbezo.jumping.superjumpadoodle.free, "
				+ "openUri https://play.google.com/store/apps/developer?id=ExampleDeveloper, quitApplication]", calls.toString());
		assertTrue(settingsFile().contains("SOUNDVOL:0.25\n"));
	}

	@Test
	public void playLandsJumpsPicksUpAndEndsInGameOver() throws Throwable {
		run(game -> {
			GameScreen first = game.gameScreen;
			click("Play");
			assertNotSame(first, game.gameScreen);
			assertSame(game.gameScreen, game.getScreen());
			assertEquals(GameScreen.GAME_READY, game.gameScreen.state);
			click("Start");
			assertEquals(GameScreen.GAME_RUNNING, game.gameScreen.state);
			World world = game.gameScreen.world;
			Character character = world.character;
			// With only platforms left, frames run until a landing turns the fall into the 15 jump
			// speed.
			world.springs.clear();
			world.coins.clear();
			world.gems.clear();
			while (character.velocity.y <= 0) {
				game.gameScreen.render(1 / 60f);
			}
			assertEquals(15, character.velocity.y, 0.001f);

			// With platforms gone, a coin and a gem placed on the character are picked up in one
			// frame for 600 points together.
			world.platforms.clear();
			world.coins.add(new Coin(character.position.x, character.position.y));
			world.gems.add(new Gem(character.position.x, character.position.y));
			game.gameScreen.render(1 / 60f);
			assertEquals(600, world.pickupPoints);
			game.gameScreen.render(1 / 60f);
			assertEquals((int) (world.heightSoFar * 10) + 600, world.score);

			// Falling onto a spring 0.3 below gives 15 times 1.5, which is 22.5.
			character.velocity.y = -1;
			world.springs.add(new Spring(character.position.x, character.position.y - 0.3f));
			game.gameScreen.render(1 / 60f);
			assertEquals(22.5f, character.velocity.y, 0.001f);

			// Putting the highest point 13 above the character is expected to end the round on the
			// next frame.
			world.heightSoFar = character.position.y + 13;
			game.gameScreen.render(1 / 60f);
			assertEquals(GameScreen.GAME_OVER, game.gameScreen.state);
			click("Menu");
			assertSame(game.menuScreen, game.getScreen());
		});
	}

	@Test
	public void pauseStopsTheWorldSavesAndResumes() throws Throwable {
		run(game -> {
			click("Play");
			click("Start");
			// Pausing the game is expected to switch the screen to paused and save the settings.
			game.pause();
			assertEquals(GameScreen.GAME_PAUSED, game.gameScreen.state);
			assertTrue(settingsFile().contains("SELECTED:KIT\n"));
			float y = game.gameScreen.world.character.position.y;
			game.gameScreen.render(0.1f);
			assertEquals(y, game.gameScreen.world.character.position.y, 0);
			click("Resume");
			game.gameScreen.render(0.1f);
			assertNotEquals(y, game.gameScreen.world.character.position.y, 0);
			click("Pause");
			assertEquals(GameScreen.GAME_PAUSED, game.gameScreen.state);
			click("Menu");
			assertSame(game.menuScreen, game.getScreen());
		});
	}

	@Test
	public void scoreOver2500UnlocksTuxOnlyAndSavesIt() throws Throwable {
		run(game -> {
			click("Play");
			click("Start");
			// With 2600 pickup points, the score passes 2500, which is expected to unlock TUX and
			// no further character, saved as an UNLOCKED line.
			game.gameScreen.world.pickupPoints = 2600;
			game.gameScreen.render(5.1f);
			assertTrue(CharacterType.TUX.getUnlocked());
			assertFalse(CharacterType.GNU.getUnlocked());
			assertTrue(settingsFile().contains("UNLOCKED:TUX\n"));
		});
	}

	@Test
	public void settingsStateBouncesStepsUnlockedCharactersAndPutsTheCharacterBack() throws Throwable {
		Settings.characterType = CharacterType.KISI;
		CharacterType.DROID.unlock();
		run(game -> {
			// run resets the selection to KIT, so KISI is chosen again once the game is up.
			Settings.characterType = CharacterType.KISI;
			click("Play");
			click("Settings");
			assertEquals(GameScreen.GAME_SETTINGS, game.gameScreen.state);
			Character character = game.gameScreen.world.character;
			float lowest = character.position.y;
			// Five seconds of settings-state frames: the character must stay above 0.5 and keep
			// moving.
			for (int i = 0; i < 300; i++) {
				game.gameScreen.render(1 / 60f);
				lowest = Math.min(lowest, character.position.y);
			}
			assertTrue(lowest > 0.5f && character.velocity.y != 0);

			// From KISI, the locked WIL is skipped, giving DROID; from DROID, the search wraps to
			// KIT.
			click("KISI");
			assertSame(CharacterType.DROID, Settings.characterType);
			// From rest at height 5, 0.1 s in the settings state is expected to leave DROID at a
			// speed of -1.
			character.position.y = 5;
			character.velocity.y = 0;
			game.gameScreen.render(0.1f);
			assertEquals(-1, character.velocity.y, 0.001f);
			click("DROID");
			assertSame(CharacterType.KIT, Settings.characterType);

			// Sliders are found in table order (tilt, sound, music); setting a value fires the
			// listener that copies all three into Settings.
			Array<Actor> sliders = new Array<Actor>();
			for (Actor actor : visibleActors()) {
				if (actor instanceof Slider) {
					sliders.add(actor);
				}
			}
			((Slider) sliders.get(0)).setValue(1.5f);
			((Slider) sliders.get(1)).setValue(0.8f);
			((Slider) sliders.get(2)).setValue(0.1f);
			assertEquals(1.5f, Settings.tiltAdjustmentMultiplier, 0.001f);
			assertEquals(0.8f, Settings.soundVolume, 0.001f);
			assertEquals(0.1f, Assets.music.getVolume(), 0.001f);

			// Done leaves settings, which is expected to reset the character to a third of the
			// width at height 2 and save.
			click("Done");
			assertEquals(GameScreen.GAME_READY, game.gameScreen.state);
			assertEquals(World.WORLD_WIDTH / 3, character.position.x, 0);
			assertEquals(2, character.position.y, 0);
			assertTrue(settingsFile().contains("TILTADJX:1.5\nSELECTED:KIT\n"));
		});
	}

	@Test
	public void settingsFileRoundTripsAndABadLineKeepsWhatWasRead() {
		// No application runs here, so Gdx.files is set by hand for Settings to reach local files.
		Gdx.files = new Lwjgl3Files();
		Settings.soundVolume = 0.2f;
		Settings.characterType = CharacterType.KIT;
		Settings.save(null);
		Settings.soundVolume = 0.9f;
		Settings.load(null);
		assertEquals(0.2f, Settings.soundVolume, 0);

		// The unreadable MUSICVOL line is expected to stop reading: earlier lines apply, and the
		// later TILTADJX line does not.
		Gdx.files.local(Settings.file).writeString("SOUNDVOL:0.4\nSELECTED:TUX\nUNLOCKED:KISI\nMUSICVOL:loud\nTILTADJX:1.9\n", false);
		Settings.tiltAdjustmentMultiplier = 1;
		Settings.load(null);
		assertEquals(0.4f, Settings.soundVolume, 0);
		assertSame(CharacterType.TUX, Settings.characterType);
		assertTrue(CharacterType.KISI.getUnlocked());
		assertEquals(1, Settings.tiltAdjustmentMultiplier, 0);
		Settings.characterType = CharacterType.KIT;
	}
}
