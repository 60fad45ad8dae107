/*
 * Declares the calls the game makes into the host platform: ads, sharing, rating, exiting,
 * sign-in, scores, achievements and sessions.
 */
package com.ixtelor.game.fly;

public interface IHandlerInterface {
		
	public void shareIt(int score);
	
	public void showAds(boolean show);
	
	public void loadAds();
	
	public void rate();
	
	public void exitApp();
	
	public void gameLose();
	
	public void loginGPGS();
	
	public void signoutGPGS();
	
	public boolean getSignedInGPGS();
	
	public void submitScoreGPGS(int score);
	
	public void unlockAchievementGPGS(String id);
	
	public void getLeaderboardGPGS();
	
	public void getAchievementsGPGS();
	
	public boolean ensureOpenSession();
	
	/**
	 * Interface fields are implicitly public static final, so this is a constant 0.
	 */
	int score = 0;

}
