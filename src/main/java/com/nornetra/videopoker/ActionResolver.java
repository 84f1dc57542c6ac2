/*
 * Declares the calls the game makes into its platform layer: leaderboard and achievement screens,
 * score submission, sign-in state, saving and loading SaveVars, purchases, reward videos, and
 * availability and focus checks.
 */
package com.nornetra.videopoker;

public interface ActionResolver
{
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
	public void unlockAchievementGPGS(String achieveid);
	public void submitScoreGPGS(long score);
	public void saveGame(SaveVars sv);
	public SaveVars loadGamedata();
	public void loginGPGS();
	public void setScreenName(String screenname);
	public boolean rewardEarned();
	public boolean getSignedInGPGS();
	public boolean isPlusAvailable();
	public void buyItem(String item);
	public boolean hasPurchased(int index);
	public boolean haveFocus();
	public boolean isRewardVideoReady();
	public void showRewardVideo();
	public boolean isBillingAvailable();
    public void logoutGPGS();
}
