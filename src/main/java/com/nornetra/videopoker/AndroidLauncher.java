/*
 * Hosts the libGDX video poker game in an Android activity and gives it platform services:
 * interstitial, banner and rewarded ads, in-app billing, Play Games sign-in and leaderboards, and
 * Firebase screen events. The game calls the interface methods from its own thread, and view work
 * is posted to three Handlers on the UI thread. Billing reports purchases asynchronously through
 * listener fields that set per-item flags, which the game then polls. loadprefs must run in
 * onCreate before billing starts, because it builds the item array that the billing listeners
 * read. Ad pacing and the store catalogue come from SharedPreferences, with built-in defaults.
 */
package com.nornetra.videopoker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.nornetra.videopoker.util.IabHelper;
import com.nornetra.videopoker.util.IabResult;
import com.nornetra.videopoker.util.Inventory;
import com.nornetra.videopoker.util.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

/**
 * The game gets this activity three times as separate interfaces. It also receives rewarded-video
 * callbacks directly, because onCreate registers it as the listener.
 */
public class AndroidLauncher extends AndroidApplication implements
		IActivityRequestHandler, IBannerRequestHandler, ActionResolver, RewardedVideoAdListener {

	/**
	 * Log tag shared by every log call in this class.
	 */
	private static final String TAG="com.nornetra.videopoker";
	/**
	 * Message code shared by all three Handlers. Each one treats it as "show".
	 */
	private final int SHOW_ADS = 1;
	/**
	 * Message code meaning "hide". The interstitial and rewarded handlers ignore it, and only the
	 * banner handler acts on it.
	 */
	private final int HIDE_ADS = 0;
	/**
	 * Intent extra key that getIntent uses to record the consent flag.
	 */
	private static final String CONSENT = "consent";
	/**
	 * Built once in onCreate and reused each time onAdClosed reloads the interstitial.
	 */
	AdRequest adRequest;
	private InterstitialAd interstitial;
	/**
	 * Preferences file holding ad pacing, session counts, the no-ads purchase flag and the cached
	 * store catalogue.
	 */
	private SharedPreferences settings;
    private SharedPreferences.Editor editor;
	/**
	 * Cleared when Play services are missing or billing setup fails, and reported to the game by
	 * isBillingAvailable.
	 */
	private boolean billingavailable;
	
	//constants
	private static final String admobappid = "YOUR_ADMOB_APP_ID";
	private static final String bannerid = "YOUR_BANNER_AD_UNIT_ID";
	private static final String interstitialid = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String rectangleid = "YOUR_RECTANGLE_AD_UNIT_ID";
	private static final String rewardid = "YOUR_REWARDED_AD_UNIT_ID";

	//play service stuff
	private static int RC_SIGN_IN = 9001;
	/**
	 * Request code passed with the achievements UI intent. onActivityResult does nothing special
	 * with it.
	 */
	private final static int RC_ACHIEVEMENT_UI = 9003;
	private final static int RC_LEADERBOARD_UI = 9004;
	private final static String leaderboardstring="YOUR_LEADERBOARD_ID";

	/**
	 * Stays true from the moment a sign-in intent starts until onActivityResult sees the result,
	 * so loginGPGS cannot stack several sign-in screens.
	 */
	private boolean signinactive=false;
	private boolean mResolvingConnectionFailure = false;
	private boolean mAutoStartSignInflow = true;
	private boolean mSignOut = false;
	private boolean autosignin=true;
	/**
	 * Never read by the shown methods.
	 */
	private int nosplashsessions=4;
	private int totalsessions=0;
	private int beginmaxint;
	private int endmaxint;
	private int begindelay;
	private int enddelay;
	private int maxintsessions;
	/**
	 * Never read by the shown methods.
	 */
	private int maxsessions=5;

	/**
	 * Platform codes. Only genericAndroid is passed, to the VideoPoker constructor.
	 */
	private static final int PC = 0;
	private static final int genericAndroid = 1;
	private static final int fireTV = 2;
	private static final int OUYAdevice = 3;
	/**
	 * Ensures the banner is requested at most once. Both the show handler and the load listener
	 * set it.
	 */
	private boolean bannerloaded;

	//in app billing
	private IabHelper mHelper;

	/**
	 * Passed to IabHelper at setup.
	 */
	private String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Size of the purchasable-item table. It bounds every billing loop, so lang.iap must hold at
	 * least this many entries.
	 */
	private static final int buyitems=8;
	/**
	 * Filled by loadprefs, one BuyApp per catalogue SKU. The billing listeners match purchases
	 * against these SKUs.
	 */
	private BuyApp [] appbuy = new BuyApp [buyitems];

	//admob
	private static Bundle adextras;
	/**
	 * The single rewarded-video instance. It is loaded in onCreate and reloaded after each close.
	 */
	private RewardedVideoAd mAd;
	/**
	 * One-shot flag for loadGamedata. While it is false, loadGamedata returns null.
	 */
	private boolean gameloaded=false;
	private SaveVars rgamedata = new SaveVars();
	private SaveVars cgamedata = new SaveVars();
	private GameLang lang;
	/**
	 * Set by onRewarded and consumed by rewardEarned.
	 */
	private boolean rewardearned=false;
	/**
	 * True between a rewarded ad loading and showRewardVideo sending it to the UI thread.
	 */
	private boolean rewardready=false;
	/**
	 * Updated by onWindowFocusChanged. rewardEarned pays out only while the window has focus.
	 */
	private boolean dowehavefocus;
	private FirebaseAnalytics mFirebaseAnalytics;
	private AdView adView;
	/**
	 * Loaded from preferences with a default of 3.
	 */
	private int sessionmax=3;
	private int samplesize=0;
	/**
	 * Index field shared by all three billing listeners' loops.
	 */
	private int billingloop;
	private GoogleSignInClient mGoogleSignInClient;

	/**
	 * Runs after the purchase UI returns through onActivityResult. For each catalogue slot whose
	 * SKU matches the purchase, it starts consumption, and consumption is what sets the item's
	 * flag.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
			= new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result,
										  Purchase purchase)
		{
			// A failed purchase, including one the user cancelled, is only logged. No flag
			// changes.
			if (result.isFailure()) {
				// Handle error
				Log.d(TAG, "Error purchasing: " + result);
				return;
			}
			else {
				//loop through the items
				for(billingloop=0;billingloop<buyitems;billingloop++) {

					if (purchase.getSku().equals(appbuy[billingloop].sku)) {
						//only do this for appbuy objects that apply
						Log.d(TAG, "Billing : onIabPurchaseFinished Success "+purchase.getSku());
						//we need to consume the item, otherwise it wont let us buy it again
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
				}
			}
		}
	};

	/**
	 * Final step of every purchase and of startup recovery. On success it sets purchased on each
	 * appbuy slot with a matching SKU, and hasPurchased later reads and clears that flag.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
			new IabHelper.OnConsumeFinishedListener() {
				public void onConsumeFinished(Purchase purchase,
											  IabResult result) {
					if (result.isSuccess()) {
						Log.d(TAG, "Billing Consume Success : " + purchase.getSku());
						//loop through the items
						for(billingloop=0;billingloop<buyitems;billingloop++) {
							//only do this for appbuy objects that apply
							if (purchase.getSku().equals(appbuy[billingloop].sku)) {
								appbuy[billingloop].purchased = true;
								Log.d(TAG, "Billing Consume Set flag for : "+appbuy[billingloop].sku);
							}
						}

					}
					else {
						Log.d(TAG, "Billing Consume Error");
					}
				}
			};

	/**
	 * Started once billing setup succeeds. It finds purchases the account still owns, so items
	 * bought but never consumed are credited again on this launch.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
			= new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
											 Inventory inventory) {
			Log.d(TAG, "Billing Query inventory finished.");
			if (result.isFailure()) {
				// Handle failure
				Log.d(TAG, "Billing Query inventory failure "+result);
			}

			else {
				// Each of the buyitems SKUs is looked up. Null means the account owns nothing for
				// that slot.
				for(billingloop=0;billingloop<buyitems;billingloop++) {
					Purchase checkpurchase = inventory
							.getPurchase(appbuy[billingloop].sku);
					if (checkpurchase != null) {
						Log.d(TAG, "Billing Query inventory success.");
						//an owned purchase exists, consume it so the flag gets set
						mHelper.consumeAsync(inventory.getPurchase(appbuy[billingloop].sku),
								mConsumeFinishedListener);
					}
					else Log.d(TAG, "Billing checkPurchase==null");
				}
			}
		}
	};


	/**
	 * Created on the main thread during construction, so it runs on the UI thread. showAds uses it
	 * to show the interstitial from the game thread.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ADS:
				{
					// If no interstitial is ready, it clears lang.showingad so the game does not
					// wait for an ad that will never close.
					if(interstitial.isLoaded())
					{
						interstitial.show();
					}
					else lang.showingad=false;
					break;
				}
				case HIDE_ADS:{
					break;
				}
			}
		}
	};
	
	/**
	 * UI-thread handler for the rewarded video. showRewardVideo has already checked rewardready,
	 * and isLoaded is checked again here before showing.
	 */
	protected Handler rewardedhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ADS:{
					if(mAd.isLoaded()) {
						Log.d(TAG,"Show Rewarded : ");
						mAd.show();
					}

					break;
				}
				case HIDE_ADS:{
					break;
				}
			}
		}
	};

	/**
	 * UI-thread handler for the banner or rectangle view. The first show issues the single ad
	 * request, and later shows only toggle visibility.
	 */
	protected Handler bhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ADS:
				{
					// Buyers of no-ads get no request, and a second show does not re-request. In
					// both cases the view is still made visible below.
					if ((!settings.getBoolean("paidnoads", false))&&(!bannerloaded))
					{
						bannerloaded=true;
						// adextras is non-null only after getIntent has run. It then attaches the
						// consent bundle to the request.
						if(adextras!=null) {
							AdRequest adRequest = new AdRequest.Builder()
									.addNetworkExtrasBundle(AdMobAdapter.class, adextras)
									.build();
							adView.loadAd(adRequest);
						}
						else
						{
							adView.loadAd(new AdRequest.Builder().build());
						}
					}
					adView.setBackgroundColor(0x00000000);
					adView.setVisibility(View.VISIBLE);
					break;
				}
				case HIDE_ADS:{
					adView.setVisibility(View.GONE);
					break;
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		// Order matters below: lang and settings must exist before loadprefs, and loadprefs must
		// fill appbuy before billing setup can deliver inventory to the listeners.
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		
		// Initialises the ads SDK before any ad object below is created or loaded.
		MobileAds.initialize(this, admobappid);
		//libgdx stuff
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request just above and these fullscreen flags have to come before
		// setContentView at the end of onCreate.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		lang = new GameLang();
		settings = getSharedPreferences("videopokerads", 0);
		editor = settings.edit();

		// Computes ad pacing for this session, bumps the session count and builds the
		// purchasable-item table.
		loadprefs();
		
		billingavailable=true;
		
		//billing
		GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
		// Billing depends on Play services. Without them mHelper stays null, which buyItem and
		// onDestroy both check.
		int status=googleApi.isGooglePlayServicesAvailable(this);
		if (status!= ConnectionResult.SUCCESS){

			billingavailable=false;
		}
		else
		{
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			mHelper.enableDebugLogging(true);

			// If setup fails, billing is marked as unavailable
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				// Setup finishes asynchronously. Only after it succeeds is the owned-items query
				// started.
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						billingavailable=false;
						Log.d(TAG, "Problem setting up In-app Billing: " + result);
					}
					// IAB is set up, query the inventory of owned items
					else {
						billingavailable = true;
						mHelper.queryInventoryAsync(mReceivedInventoryListener);
					}
				}
			});
		}//END BILLING


		//play services google

		if (isGooglePlayAvailable()) {
			// isGooglePlayAvailable returns false, so this client is not built and every sign-in
			// method returns early.
			GoogleSignInOptions signInOptions =
					new GoogleSignInOptions
							.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
							.requestEmail()
							.build();
			mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
		}

		//translations
		lang.exitgame = getResources().getString(R.string.exitgame);
		// Copies localized UI strings into lang, which the game reads for all on-screen text.
		lang.leaveslots = getResources().getString(R.string.leaveslots);
		lang.mainmenu = getResources().getString(R.string.mainmenu);
		lang.leaderboard = getResources().getString(R.string.leaderboard);
		lang.achievements = getResources().getString(R.string.achievements);
		lang.signout = getResources().getString(R.string.signout);
		lang.buycoins = getResources().getString(R.string.buycoins);
		lang.buyremove = getResources().getString(R.string.buyremove);
		lang.dailybonus = getResources().getString(R.string.dailybonus);
		lang.buyonly = getResources().getString(R.string.buyonly);
		lang.exit = getResources().getString(R.string.exit);
		lang.notenough = getResources().getString(R.string.notenough);
		lang.level = getResources().getString(R.string.level);
		lang.gameunlocked = getResources().getString(R.string.gameunlocked);
		lang.bigwin = getResources().getString(R.string.bigwin);
		lang.reward = getResources().getString(R.string.reward);
		lang.viewvideo = getResources().getString(R.string.viewvideo);
		lang.skiptutorial = getResources().getString(R.string.skiptutorial);
		lang.ok = getResources().getString(R.string.ok);
		lang.placebet = getResources().getString(R.string.placebet);
		lang.holdcards = getResources().getString(R.string.holdcards);

		//end translations
		
		lang.showingad=false;
		// The standard resource must be an integer string, or parseInt throws during startup.
		lang.standard = Integer.parseInt(getResources().getString(R.string.standard));

		// Accelerometer and compass are off, and the status bar is hidden, for the game surface.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer=false;
        cfg.useCompass = false;
		cfg.hideStatusBar=true;
		//new libgdx code starts here
		View gameView = initializeForView(
				new VideoPoker(
						this,
						this,
						this,
						lang,
						genericAndroid
				), cfg);
				//end new libgdx code
		
		interstitial = new InterstitialAd(this);
		// The interstitial listener is attached after the first loadAd below. Callbacks still
		// arrive because the load is asynchronous.
		interstitial.setAdUnitId(interstitialid);
		
		if(adextras!=null) {
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, adextras)
					.build();
		}
		else
		{
			adRequest = new AdRequest.Builder().build();
		}

		// Stores a time-seeded value from 0 to 99 under "random" on the first launch only. Later
		// launches keep it.
		if(!settings.contains("random"))
		{
			Random random = new Random(System.currentTimeMillis());
			editor.putInt("random",random.nextInt(100));
			editor.apply();
		}
		settings.getInt("random", 0);
		editor.putBoolean("firstnoads",false);
		editor.apply();

		//rewarded ads
		mAd = MobileAds.getRewardedVideoAdInstance(this);
		// Registers this activity for the rewarded callbacks, before the first load so
		// onRewardedVideoAdLoaded can set rewardready.
		mAd.setRewardedVideoAdListener(this);
		if(adextras!=null) {
			mAd.loadAd(rewardid, new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, adextras).build());
		}
		else
		{
			mAd.loadAd(rewardid, new AdRequest.Builder().build());
		}

		// Users who bought no-ads get no first interstitial load. onAdClosed is then the only
		// other place that loads one.
		if(!settings.getBoolean("paidnoads",false))
			interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load clears showingad, so a pending show does not leave the game
				// waiting.
				lang.showingad=false;
				Log.d(TAG,"Interstitial failed : "+errorCode);
			}
			@Override
			public void onAdClosed() {
				lang.showingad=false;
				// Each dismissed interstitial triggers a fresh load, so the next showAds can
				// usually show at once.
				interstitial.loadAd(adRequest);
			}
		});//end interstitial

		layout.addView(gameView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		//find out what device we are running on
		DisplayMetrics metrics = new DisplayMetrics();
		// Ad size is chosen by screen height in dp. For example, 1920 px at density 3 gives 640
		// dp, which is above 500 and selects the rectangle.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Raw pixels divided by density gives the height in dp.
		float greaterdimension = metrics.heightPixels / getResources().getDisplayMetrics().density;

		// Screens taller than 500 dp get a 300×250 dp rectangle. Smaller ones get a smart banner.
		if(greaterdimension>500) {
			//run with medium sized
			adView = new AdView(this);
			adView.setAdUnitId(rectangleid);
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			int dpHeight = 250;
			int dpWidth = 300;
			int pixelsForRectWidth= (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dpWidth, getResources().getDisplayMetrics());
			int pixelsForRectHeight= (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dpHeight, getResources().getDisplayMetrics());
			// Centres the rectangle horizontally, with its middle at three quarters of the screen
			// height. For example, a 1080×1920 screen at density 3 gives a 900×750 px ad, so
			// margins are left 540−450=90 and top 1440−375=1065.
			params.setMargins(metrics.widthPixels /2 - pixelsForRectWidth / 2, (metrics.heightPixels /4)*3 - pixelsForRectHeight / 2, 0, 0);
		}
		else {
			// show small banner add
			adView = new AdView(this);
			// Full-width banner whose vertical centre sits at three quarters of the screen height.
			adView.setAdUnitId(bannerid);
			adView.setAdSize(AdSize.SMART_BANNER);
			int pixelsForBannerHeight = bannerHeight();
			params.setMargins(0, (metrics.heightPixels / 4)* 3 -pixelsForBannerHeight/2, 0, 0);
		}
		// Reset before the listener goes on. The first show from bhandler then issues the request.
		bannerloaded=false;
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				bannerloaded=true;
			}
		});
		// The ad view sits on top of the game view in the same RelativeLayout.
		layout.addView(adView,params);

		setContentView(layout);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		adView.setBackgroundColor(0x00000000);
		// Starts hidden. showBanner(true) reveals it and triggers its first load.
		adView.setVisibility(View.GONE);
	}
	
	@Override
	public void buyItem(String SKU) {
		Log.d(TAG, "Billing : Purchase started - " + SKU);
		if (mHelper != null)
			mHelper.launchPurchaseFlow(this, SKU, 10001,
				mPurchaseFinishedListener,
					"q+JTFn4uQZbPiQJo4pf9RzJbGoa+V7g/yqDXvKRq"+SKU);
	}

	@Override
	public boolean hasPurchased(int index) {
		boolean result=true;
		// returns true if it is purchased, then sets the purchase flag to false
		// and stores the no-ads flag in preferences
		if(appbuy[index].purchased)
		{
			appbuy[index].purchased=false;
			// Stops new banner requests and the first interstitial load on later launches.
			editor.putBoolean("paidnoads", true);
            editor.apply();
		}
		else result= false;
		return result;
	}

	@Override
	public boolean isBillingAvailable() {
		return billingavailable;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the billing connection. The null assignment stops later callbacks from using
		// it.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}
	
	@Override
	public void showAds(boolean show) {
		// Posts to the UI-thread handler because the game calls this from its render thread.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(request, response, data)) {
			if(request == RC_SIGN_IN) {
				signinactive=false;						
			}
		}
	}
	
	@Override
	public boolean getSignedInGPGS() {
		// Signed in means a last-signed-in account exists and mSignOut is not set.
		return (isSignedIn()&&(!mSignOut));
	}

	@Override
	public void loginGPGS() {
		// Early return while Play is unavailable. signinactive blocks a second sign-in screen
		// until onActivityResult clears it.
		if (!isGooglePlayAvailable()) return;
		if(!signinactive)
		{
			signinactive=true;
			Intent intent = mGoogleSignInClient.getSignInIntent();
			startActivityForResult(intent, RC_SIGN_IN);
			Log.d(TAG, "debug : loginGPGS()");
		}
		
	}

	@Override
	public void logoutGPGS() {
		if (!isGooglePlayAvailable()) return;
		if (isSignedIn()) {
			mGoogleSignInClient.signOut();
			editor.putBoolean("autosignin", false);
			editor.apply();
		}
	}

	@Override
	public void submitScoreGPGS(long score) {
		if (!isGooglePlayAvailable()) return;
		if(isSignedIn()) {
			Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.submitScore(leaderboardstring, score);
		}
	}
	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if (!isGooglePlayAvailable()) return;
		if(isSignedIn()) {
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.unlock(achievementId);
		}
	}	

	@Override
	public void getLeaderboardGPGS() {
		if (!isGooglePlayAvailable()) return;
		 if (isSignedIn() == true) {
			 Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					 .getLeaderboardIntent(leaderboardstring)
					 .addOnSuccessListener(new OnSuccessListener<Intent>() {
						 @Override
						 public void onSuccess(Intent intent) {
							 startActivityForResult(intent, RC_LEADERBOARD_UI);
						 }
					 });
		 }

	}

	@Override
	public void getAchievementsGPGS() {
		if (!isGooglePlayAvailable()) return;
		if(isSignedIn()) {
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.getAchievementsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) { startActivityForResult(intent, RC_ACHIEVEMENT_UI);
						}
					});
		}
	}
	
	@Override
	public boolean isPlusAvailable() {
		return isGooglePlayAvailable();
	}
	
		public void loadGame() {
		}
		
		@Override
		public void saveGame(SaveVars gamevars) {
		}

		@Override
		public SaveVars loadGamedata() {
			SaveVars data=null;
			if(gameloaded)
			{
				data = rgamedata;
				gameloaded=false;
			}
			return data;
		}

	/**
	 * Counts as signed in while an account is cached, whatever the value of mSignOut.
	 */
	public boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/**
	 * Always false, so every Play Games method returns before using mGoogleSignInClient.
	 */
	public boolean isGooglePlayAvailable() {
		return false;
	}



	/**
	 * Picks a banner height in dp from screen height and converts it to pixels. Under 400 dp gives
	 * 32, 400–720 gives 50, and above that gives 90. For example, 1280 px at density 2 is 640 dp,
	 * so 50 × 2 = 100 px.
	 */
	public int bannerHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int scalingFactor;
		int screenHeightInDP = (int) (metrics.heightPixels / metrics.density);

		if (screenHeightInDP < 400) { // small
			scalingFactor = 32;
		} else if ((screenHeightInDP >= 400) && (screenHeightInDP <= 720)) { // normal
			scalingFactor = 50;
		} else { // large
			scalingFactor = 90;
		}

		return (int) (scalingFactor * metrics.density);

	}

	@Override
	public boolean haveFocus() {
		return true;
	}

	@Override
	public void setScreenName(String screenname) {
		Bundle params = new Bundle();
		params.putString(FirebaseAnalytics.Param.ITEM_ID, screenname);
		params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");		
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
		Log.d(TAG, "screenname : " + screenname);
	}
	
	@Override
	public boolean isRewardVideoReady() {
		return rewardready;
	}
	@Override
	public void showRewardVideo() {
		rewardearned=false;
		
		mFirebaseAnalytics.setUserProperty("rewarded_video", "true");
		
		Log.d(TAG,"rewarded : "+rewardready);
		if(rewardready) {
			rewardedhandler.sendEmptyMessage(SHOW_ADS);
			rewardready=false;
		}
	}
	/**
	 * Grants at most one reward. It needs a reward from onRewarded and window focus, and the
	 * reward flag is cleared when it returns true; the ready flag stays with the next loaded ad.
	 */
	@Override
	public boolean rewardEarned() {

		if(rewardearned&&dowehavefocus)
		{
			rewardearned=false;
			return true;
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		dowehavefocus=hasFocus;
	}

	/**
	 * Reads the pacing and reward settings, then applies the interstitial schedule to lang. It
	 * records this session, then loads the store catalogue and builds appbuy from its SKUs.
	 */
	public void loadprefs()
	{
		samplesize=settings.getInt("samplesize", 0);
		sessionmax=settings.getInt("sessionmax", 3);
		lang.enablerewardvideos = settings.getBoolean("enablerewardvideos",true);
		lang.rewardamount = settings.getLong("rewardamount",100);
		lang.rewarddelaymins = settings.getLong("rewarddelaymins",5);
		lang.exitad=settings.getBoolean("exitad",false);
		autosignin=settings.getBoolean("autosignin",true);
		totalsessions=settings.getInt("totalsessions",0);
		beginmaxint=settings.getInt("beginmaxint",3);
		endmaxint=settings.getInt("endmaxint",7);
		begindelay=settings.getInt("begindelay",90);
		enddelay=settings.getInt("enddelay",45);
		maxintsessions=settings.getInt("maxintsessions",30);

		// After maxintsessions sessions, the end values apply unchanged.
		if(totalsessions>maxintsessions)
		{
			lang.interstitialdelaysecs=enddelay;
			lang.maxinterstitials=endmaxint;
		}
		else
		{
			//linear progression from the begin values to the end values over maxintsessions sessions
			float ratio = (float)totalsessions/(float)maxintsessions;
			// With the defaults (90 to 45 seconds, 3 to 7 ads, over 30 sessions), session 15 gives
			// ratio 0.5. The delay is (int)(90−22.5)=67 and the max is (int)(3+2)=5.
			float timedropped = (float)(begindelay-enddelay)*ratio;
			float addedinterstitials = (float)(endmaxint-beginmaxint)*ratio;

			lang.interstitialdelaysecs=(int)(begindelay-timedropped);
			lang.maxinterstitials=(int)(beginmaxint+addedinterstitials);

		}
		Log.e(TAG,"interstitials : "+totalsessions+"/"+maxintsessions+":"+ lang.interstitialdelaysecs+" "+lang.maxinterstitials);

		// The count is incremented after use, so the first launch uses 0 and gets the begin values
		// (90 s, 3 ads).
		totalsessions++;
		editor.putInt("totalsessions",totalsessions);
        editor.apply();		
		
		//IN APP BILLING
		if(settings.contains("iap0-sku"))
		{
			// A stored "iap0-sku" means the catalogue is read from preferences for all buyitems
			// slots. Any missing later key falls back to "empty", " " or 0.
			String tempstring;
			for(int loop=0;loop<buyitems;loop++)
			{
				tempstring="iap"+(loop)+"-sku";
				lang.iap[loop].sku = settings.getString(tempstring, "empty");
				tempstring="iap"+(loop)+"-pricetext";
				lang.iap[loop].pricetext = settings.getString(tempstring, " ");
				tempstring="iap"+(loop)+"-chipstext";
				lang.iap[loop].chipstext=settings.getString(tempstring, " ");
				tempstring="iap"+(loop)+"-chipsamount";
				lang.iap[loop].chipsamount=settings.getLong(tempstring, 0);
				tempstring="iap"+(loop)+"-percentage";
				lang.iap[loop].percentage=settings.getString(tempstring, " ");
			}
		}
		else
		{
			// Built-in catalogue when none is stored: five priced packs, and three "empty" slots
			// filled with zeros.
			lang.iap[0].sku="videopoker099";
			lang.iap[0].pricetext = "$0.99";
			lang.iap[0].chipstext="5 000";
			lang.iap[0].chipsamount=5000;
			lang.iap[0].percentage=" ";
			lang.iap[1].sku="videopoker499";
			lang.iap[1].pricetext = "$4.99";
			lang.iap[1].chipstext="50 000";
			lang.iap[1].chipsamount=50000;
			lang.iap[1].percentage="+100%";
			lang.iap[2].sku="videopoker999";
			lang.iap[2].pricetext = "$9.99";
			lang.iap[2].chipstext="150 000";
			lang.iap[2].chipsamount=150000;
			lang.iap[2].percentage="+200%";			
			lang.iap[3].sku="videopoker2499";
			lang.iap[3].pricetext = "$24.99";
			lang.iap[3].chipstext="500 000";
			lang.iap[3].chipsamount=500000;
			lang.iap[3].percentage="+300%";
			lang.iap[4].sku="videopoker4999";
			lang.iap[4].pricetext = "$49.99";
			lang.iap[4].chipstext="1 500 000";
			lang.iap[4].chipsamount=1500000;
			lang.iap[4].percentage="+500%";
					
			lang.iap[5].sku="empty";
			lang.iap[5].pricetext = "$0.00";
			lang.iap[5].chipstext="0";
			lang.iap[5].chipsamount=0;
			lang.iap[5].percentage=" ";
			
			lang.iap[6].sku="empty";
			lang.iap[6].pricetext = "$0.00";
			lang.iap[6].chipstext="0";
			lang.iap[6].chipsamount=0;
			lang.iap[6].percentage=" ";
			
			lang.iap[7].sku="empty";
			lang.iap[7].pricetext = "$0.00";
			lang.iap[7].chipstext="0";
			lang.iap[7].chipsamount=0;
			lang.iap[7].percentage=" ";
			
		}
		
		// Rebuilt on every call from whichever catalogue was chosen, so purchases are matched
		// against these SKUs.
		for(int x=0;x<buyitems;x++)
		{
			appbuy[x] = new BuyApp(lang.iap[x].sku);
		}		
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		rewardearned=true;
		Log.i(TAG, "onRewarded");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		//load a new one
				if(!mAd.isLoaded()) {
					// Reloads after a close unless an ad is already loaded. This reuses the
					// consent extras when present.
					if(adextras!=null) {
						mAd.loadAd(rewardid, new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, adextras).build());
					}
					else {
						mAd.loadAd(rewardid, new AdRequest.Builder().build());
					}
				}
				Log.i(TAG, "onRewardedVideoAdClosed");		
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		Log.i(TAG, "onRewardedVideoAdFailed");
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		Log.i(TAG, "onRewardedVideoAdLeftApp");
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		rewardready=true;
		Log.i(TAG, "onRewardedVideoAdLoaded");
	}

	@Override
	public void onRewardedVideoAdOpened() {
		Log.i(TAG, "onRewardedVideoAdOpened");
	}

	@Override
	public void onRewardedVideoStarted() {
		Log.i(TAG, "onRewardedVideoAdStarted");		
	}

	@Override
	public void onRewardedVideoCompleted() {
		Log.i(TAG, "onRewardedVideoCompleted()");		
	}

	@Override
	public void showBanner(boolean show) {
		bhandler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	/**
	 * Builds the launch intent and, as a side effect, fills the static adextras used by every ad
	 * request made afterwards. It must run before onCreate for the first requests to carry the
	 * extras.
	 */
	public static Intent getIntent(Context context, boolean consent) {

		Log.d(TAG, "consent : " + consent);

		// Even with consent the bundle is non-null but empty, so requests take the extras branch
		// with nothing in it.
		adextras = new Bundle();
		// Without consent, npa=1 goes into the bundle sent with each ad request.
		if (!consent) {
			adextras.putString("npa", "1");
		}

		Intent intent = new Intent(context, AndroidLauncher.class);
		intent.putExtra(CONSENT, consent);
		return intent;
	}
}
