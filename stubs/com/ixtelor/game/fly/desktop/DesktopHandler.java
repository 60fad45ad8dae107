/*
 * Stand-in for the phone's platform services (ads, Play Games sign-in, leaderboard and
 * achievements, sharing), which a desktop does not have. Each call says on the console what it was
 * asked; only rate() and exitApp() do real work.
 */
package com.ixtelor.game.fly.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.ixtelor.game.fly.ID;
import com.ixtelor.game.fly.IHandlerInterface;

public class DesktopHandler implements IHandlerInterface {
	private static final String TAG = "DesktopHandler";
	private boolean signedIn;
	private int bestScore;
	private Array<String> achievements = new Array<String>();

	@Override
	public void shareIt(int score) {
		Gdx.app.log(TAG, "shareIt(" + score + "): " + ID.nameString + " | " + ID.captionString + " | "
				+ String.format(ID.descriptionString, score) + " | " + ID.googlePlayLink + " | " + ID.pictureUrl);
		Gdx.app.log(TAG, ID.postedString);
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log(TAG, "showAds(" + show + ")");
	}

	@Override
	public void loadAds() {
		Gdx.app.log(TAG, "loadAds()");
	}

	@Override
	public void rate() {
		Gdx.app.log(TAG, "rate(): opening " + ID.googlePlayLink);
		Gdx.net.openURI(ID.googlePlayLink);
	}

	@Override
	public void exitApp() {
		Gdx.app.log(TAG, "exitApp()");
		Gdx.app.exit();
	}

	@Override
	public void gameLose() {
		Gdx.app.log(TAG, "gameLose()");
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		Gdx.app.log(TAG, "loginGPGS(): signed in");
	}

	@Override
	public void signoutGPGS() {
		signedIn = false;
		Gdx.app.log(TAG, "signoutGPGS(): signed out");
	}

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void submitScoreGPGS(int score) {
		if(score > bestScore)
			bestScore = score;
		Gdx.app.log(TAG, "submitScoreGPGS(" + score + ")");
	}

	@Override
	public void unlockAchievementGPGS(String id) {
		achievements.add(id);
		Gdx.app.log(TAG, "unlockAchievementGPGS(" + id + ")");
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log(TAG, "getLeaderboardGPGS(): best score submitted " + bestScore);
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log(TAG, "getAchievementsGPGS(): " + achievements);
	}

	@Override
	public boolean ensureOpenSession() {
		Gdx.app.log(TAG, "ensureOpenSession(): session open");
		return true;
	}
}
