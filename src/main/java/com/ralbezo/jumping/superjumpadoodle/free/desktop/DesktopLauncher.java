/*
 * The desktop start. Google Play Games Services don't exist on the desktop: the four ...GPGS members
 * below are a plain stand-in that marks the player signed in and logs what the service would show.
 */
package com.ralbezo.jumping.superjumpadoodle.free.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralbezo.jumping.superjumpadoodle.free.ActionResolver;
import com.ralbezo.jumping.superjumpadoodle.free.SuperJumpadoodle;

public class DesktopLauncher implements ActionResolver {

	/**
	 * Stays false until loginGPGS().
	 */
	private boolean signedIn;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Super Jumpadoodle");
		config.setWindowedMode(320, 480);
		// The launcher is itself the ActionResolver. Lwjgl3Application blocks until the app exits.
		new Lwjgl3Application(new SuperJumpadoodle(new DesktopLauncher()), config);
	}

	@Override
	public boolean isSignedInGPGS() {
		return this.signedIn;
	}

	@Override
	public void loginGPGS() {
		this.signedIn = true;
		Gdx.app.log("GPGS", "signed in");
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log("GPGS", "showing the leaderboard");
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log("GPGS", "showing the achievements");
	}

	@Override
	public void openUri(String uri) {
		// Hands the URI to libGDX, which opens it in the system browser.
		Gdx.net.openURI(uri);
	}

	@Override
	public void quitApplication() {
		// Ends the render loop, which lets the blocking Lwjgl3Application constructor return.
		Gdx.app.exit();
	}
}
