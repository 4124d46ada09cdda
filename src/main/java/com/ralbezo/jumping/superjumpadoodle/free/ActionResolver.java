/*
 * Platform hooks the game calls to sign in, show boards, open addresses and quit.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public interface ActionResolver {
	public boolean isSignedInGPGS();

	public void loginGPGS();

	public void getLeaderboardGPGS();

	public void getAchievementsGPGS();

	public void openUri(String uri);

	public void quitApplication();
}
