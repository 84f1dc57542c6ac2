/*
 * Holds display strings, ad and reward-video settings, splash flags and the in-app purchase table.
 * The constructor sets defaults; MasterClass reads the reward and interstitial values and turns
 * minutes and seconds into milliseconds.
 */
package com.nornetra.videopoker;

// Used to contain all the variables that relate to the game language
public class GameLang {

	public String skiptutorial;
	public String exit;
	public String leaveslots;
	public String exitgame;
	public String level;
	public String bigwin;
	public String holdcards;
	public String game;
	public String mainmenu;
	public String dailybonus;
	public String buycoins;
	public String placebet;
	public String buyonly;
	public String buyremove;
	public String gameunlocked;
	public String notenough;
	public String ok;
	public String signout;
	public String leaderboard;
	public String achievements;
	public boolean splashready;
	public boolean splashdone;
	public int standard;
	public String viewvideo;
	public long rewardamount;
	public long rewarddelaymins;
	public boolean enablerewardvideos;
	public boolean exitad;
	public boolean showingad;
	public int interstitialdelaysecs;
	public int maxinterstitials;
	public IAP[] iap;
	public String reward;
	public String privurl;

	public GameLang()
	{
		viewvideo = " ";
		reward = " ";
		rewardamount = 100;
		rewarddelaymins = 5;
		enablerewardvideos = false;
		interstitialdelaysecs = 45;
		maxinterstitials = 5;
		splashdone = false;
		splashready = false;
		// Each of the SharedVariables.buyitemsmax slots gets an empty IAP, so code filling in sku
		// or price text never meets a null entry.
		iap = new IAP[SharedVariables.buyitemsmax];
		for (int gl = 0; gl < SharedVariables.buyitemsmax; gl++)
		{
			iap[gl] = new IAP();
		}	
		privurl = "http://www.games.example/privacy/";
	}
	
}
