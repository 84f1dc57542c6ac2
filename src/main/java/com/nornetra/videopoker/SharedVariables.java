/*
 * Holds the game-wide state that screens and widgets share: chips, level and experience, screen
 * metrics, the scene2d stage and its layer groups, the machine list and the purchase items. Setup
 * runs in dependent steps: screenSetUp fixes width and height, setupKeys creates the stage,
 * continueSetupCommon builds layers and panels on it, and loadPrefs then reads saved values and
 * pushes them into the top panel bars. Money and experience change through addMoney and
 * addExperience. savePrefs writes them locally and, on request, through game services, while
 * checkLoadData merges the remote copy back by keeping the larger value of each field.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class SharedVariables {
	public PokerGame BasicGame;

	//pref data variables
	public long experience;
	/**
	 * Player level, held between 1 and 99 by levelUp; experience counts progress within the
	 * current level, not a lifetime total.
	 */
	public int level;

	public long totalmoney;
	public boolean leaving= false;
	public boolean paused= false;
	public boolean googlepopup = false;

	public boolean enablesound;
	public boolean showads;
	public int currentpage;

	public int width;
	public int height;
	public int screensize;
	/**
	 * True when screenSetUp scales the logical screen to resizevalue instead of using device
	 * pixels; alwaysresize is set true in the constructor, so the scaled branch is the one taken.
	 */
	public Boolean screenresize;

	public float wratio;
	public int overscanx;

	public OrthographicCamera camera;
	public SpriteBatch spritebatch;
	public Stage gamestage;

	public FreeBonusTimer bonus;
	public Group popuplayer;
	public static final int transitionin=2;
	public static final int transitionout=3;
	public static final float popupscaleinitial= 0.55f;
	public static final float popuptime= 0.8f;
	public int gamemode;
	public int sourcemode;
	public int destinationmode;
	public Group cursorlayer;

	private SaveVars savedata;

	//common fonts
	public static final float lfontx = 0.030f;
	public static final float lfonty = -0.030f;
	public static final float bfontx = 0.0722f;
	public static final float bfonty = -0.0585f;
	public static final float gfontx = 0.085f;
	public static final float gfonty = -0.065f;

	public int machineid;
	public static final int mainmenu=0;
	public static final int slotgame= 1;

	/**
	 * Seeded with 0, so it gives the same sequence on every run, while truerandom is seeded from
	 * the clock and differs per run.
	 */
	public Random fixedrandom;
	public Random truerandom;

	public PokerMachine machine;
	public PaymentPopUp payment;
	public boolean backbutton;
	public boolean showbanner;

	public boolean forcesignin;
	public boolean firsttimenoads;
	public boolean firstscreen;
	private int resizevalue;
	private Boolean alwaysresize;

	public ActionResolver gameservices;
	/**
	 * Ceiling for totalmoney; it is beyond the int range, hence a long.
	 */
	public static final long maxmoney= 9999999999l;	
	public static final int levelupmultiplier= 200;
	public PokerData[] slotdata;
	/**
	 * Machine ids are array indices into slotdata; initMachines assigns unlock levels by this
	 * numeric order, not by the order of these declarations.
	 */
	public static final int acesandfaces= 7;
	public static final int jacksorbetter= 1;
	public static final int acesandeights= 2;
	public static final int sevenswild= 9;
	public static final int bigwinpoker= 10;
	public static final int deuceswild= 0;
	public static final int allamerican= 4;
	public static final int superdoublebonus= 3;
	public static final int supertriplebonus= 5;
	public static final int whitehotaces= 6;
	public static final int bonuspoker= 8;
	public static final int ultrabonuspoker= 11;
	public static final int lastmachine= ultrabonuspoker;

	public ShadeClass shade;
	/**
	 * Ids run 0 to 11 without gaps, so lastmachine+1 = 12 sizes slotdata and every per-machine
	 * loop.
	 */
	public static final int slotmachines= lastmachine+1;
	public TopPanel tpanel;
	private Group toppanelgroup;
	private Image[] ttop;
	public CardDeck deck;
	public GameLang lang;

	public GameBuild build;
	public GameCursor cursor;
	public long rewardtimer;
	public Group bonuscollectgroup;
	public Group bonustimergroup;
	public Group bonustimertouchgroup;
	private String wheeldate;
	public boolean spinwheel;
	public boolean dotutorial;
	public WheelOfFortune wheel;
	public TutorialStep tutorial;
	public ExitClass exitgame;
	public SurroundSounds ssounds;
	public Group tutorialgroup;
	public boolean ingamead;
	public RewardPopup rewardvideopopup;

	public Group rewardgroup;

	public BuyItem[] buy;

	public PurchaseScroller purchase;

	public Group purchasegroup;

	public Group exitgamegroup;

	public boolean skipad;

	private String prefName;

	public static final float carddelay= 0.4f;
	/**
	 * passIAP fills all buyitemsmax slots on some device types and only the first buyitems slots
	 * on the rest.
	 */
	public static final int buyitems= 4;
	public static final int buyitemsmax= 8;

	public Group coingroup;
	public Group cardgroup;

	public Group bigwinlayer;
	public Preferences prefs;

	public static final float leftsound= -1f;
	public static final float rightsound=1f;
	public static final int cardsperdeck = 52;

	public SharedFiles file;

	/**
	 * Builds only what needs no stage or preferences: build settings, cursor, random sources and
	 * the machine. The stage, layers and saved values come later through setupKeys,
	 * continueSetupCommon and loadPrefs.
	 */
	public SharedVariables(int mydevice) {
		skipad=false;
		buy= new BuyItem[buyitemsmax];
		ttop =new Image[2];
		// Logical length of the shorter screen side that screenSetUp scales to.
		resizevalue= 1200;
		alwaysresize=true;
		forcesignin=true;
		firstscreen=true;
		slotdata= new PokerData[slotmachines];
		fixedrandom= new Random(0);
		truerandom= new Random(System.currentTimeMillis());
		build= new GameBuild(mydevice);
		cursor= new GameCursor(build.forcecursor);
		ingamead=false;
		prefName= build.preferencesname;

		machine= new PokerMachine(this);
	}
	/**
	 * lang must already be set for the first branch, which copies every lang.iap entry. Other
	 * device types get four fixed entries, and the device type tested in the nested branch gets a
	 * different price for the first one.
	 */
	public void passIAP(){
		if ((build.mydevice==GameBuild.genericAndroid)||(build.mydevice==GameBuild.PC)){
			for(int i=0; i<buyitemsmax; i++){
				buy[i]= new BuyItem(lang.iap[i].pricetext, lang.iap[i].chipstext, (int) lang.iap[i].chipsamount, lang.iap[i].sku, lang.iap[i].percentage);
			}			
		} else {
			if (build.mydevice==GameBuild.NookDevice){
				buy[0]= new BuyItem("$1.99","5 000",5000,"videopoker099"," ");
			} else {
				buy[0]= new BuyItem("$0.99","5 000",5000,"videopoker099"," ");
			}
			buy[1]= new BuyItem("$4.99","50 000",50000,"videopoker499","+100%");
			buy[2]= new BuyItem("$9.99","150 000",150000,"videopoker999","+200%");
			buy[3]= new BuyItem("$24.99","500 000",500000,"videopoker2499","+300%");
		}
	}
	/**
	 * Creates one PokerData per machine under aboveslots, names it, sets its unlock level and
	 * places its icon; width and height must already be set by screenSetUp.
	 */
	public void initMachines(Group aboveslots){
		for(int i=0; i<slotmachines; i++){
			slotdata[i]= new PokerData(this, aboveslots);
		}
		slotdata[acesandfaces].name="acesandfaces";
		slotdata[jacksorbetter].name="jacksorbetter";
		slotdata[acesandeights].name="acesandeights";
		slotdata[sevenswild].name="sevenswild";
		slotdata[bigwinpoker].name="bigwinpoker";
		slotdata[deuceswild].name="deuceswild";
		slotdata[allamerican].name="allamerican";
		slotdata[superdoublebonus].name="superdoublebonus";
		slotdata[supertriplebonus].name="supertriplebonus";
		slotdata[whitehotaces].name="whitehotaces";
		slotdata[bonuspoker].name="bonuspoker";
		slotdata[ultrabonuspoker].name="ultrabonuspoker";

		// Unlock levels go by index: 0 deuceswild and 1 jacksorbetter need 0, 2 acesandeights
		// needs 2, 3 superdoublebonus needs 5, and so on up to 11 ultrabonuspoker at 75.
		int i=0;
		slotdata[i++].levelrequired=0;
		slotdata[i++].levelrequired=0;
		slotdata[i++].levelrequired=2;
		slotdata[i++].levelrequired=5;
		slotdata[i++].levelrequired=10;
		slotdata[i++].levelrequired=15;
		slotdata[i++].levelrequired=20;
		slotdata[i++].levelrequired=25;
		slotdata[i++].levelrequired=35;
		slotdata[i++].levelrequired=50;
		slotdata[i++].levelrequired=60;
		slotdata[i++].levelrequired=75;
		float floater;
		for(i=0; i<slotmachines; i++){
			slotdata[i].makeIcon();
			// The icon's bottom sits 0.425 icon heights below height/2, so its centre ends 0.075
			// icon heights above the screen middle.
			slotdata[i].setY( (int)((float)(height/2)-((float)slotdata[i].icon.getHeight()*0.425f)) );
			floater= 0.125f;
			// widen the icon spacing on screens wider than 16:10
			float aspect= (float)width/height;
			float stretch;
			// Example: at 2133x1200 the aspect is about 1.78, so stretch is 1+0.18/2, about 1.09;
			// at 1.6 or narrower it stays 1.
			if (aspect>1.6f){
				stretch= 1f+(aspect-1.6f)/2f;
			} else {
				stretch= 1f;
			}
			// leftspot and leftedge are chosen so the middle column (i%3 == 1) starts at width/2
			// minus half an icon, which centres it; columns 0 and 2 sit one spaced step to either
			// side.
			int leftspot= (int)((float)(width/2) - (float)slotdata[i].icon.getWidth()*(1+floater)*stretch);
			int leftedge= leftspot-(slotdata[i].icon.getWidth()/2);
			// Three icons per page: i%3 picks the column and i/3 shifts by whole screen widths, so
			// machines 3 to 5 sit one width right of 0 to 2 and the 12 machines span four pages.
			slotdata[i].setX( (int)((leftedge+(i%3)*((float)slotdata[i].icon.getWidth()*(1+floater)*stretch))+(width*Math.floor(i/3))) );
		}
	}

	/**
	 * Does nothing until loadPrefs has opened prefs; bonus and wheel are read without checks, so
	 * both must exist.
	 */
	public void savePrefs(boolean tocloud){
		if (prefs!=null){
			prefs.putBoolean("showads", showads);
			prefs.putBoolean("enablesound", enablesound);
			prefs.putLong("totalmoney", totalmoney);
			prefs.putInteger("level", level);
			prefs.putLong("experience", experience);
			prefs.putLong("bonustimer", bonus.bonustimer);
			// Today's date is stored only when no wheel is pending or it has been spun, so an
			// unspun wheel is offered again after a restart, because newDate still sees the old
			// date.
			if ((!wheel.active)||(wheel.spun)) {
				prefs.putString("wheeldate",new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance()
						.getTime()));
			}
			prefs.putLong("rewardtimer", rewardtimer);
			// Once any save has happened these read false on later loads, so first-run behaviour
			// happens once.
			prefs.putBoolean("firsttimenoads", false);
			prefs.putBoolean("forcesignin", false);
			prefs.putInteger("currentpage", currentpage);
			prefs.putBoolean("tutorial", dotutorial);
			prefs.flush();	
			if (tocloud){
				sendToCloud();
			}
		}
	}

	/**
	 * Only chips, level, experience and the ads flag are sent; timers, sound and page stay local.
	 */
	private void sendToCloud() {
		savedata= new SaveVars();
		savedata.totalmoney=totalmoney;
		savedata.level=level;
		savedata.experience= experience;
		savedata.showads=showads;
		gameservices.saveGame(savedata);
	}

	/**
	 * Order matters: bonus must exist before its timer is set, wheeldate is read before newDate
	 * compares it, level and experience are read before levelUp normalises them, and setBars needs
	 * tpanel from continueSetupCommon.
	 */
	public void loadPrefs(){
		if (prefs==null){
			prefs=Gdx.app.getPreferences(prefName);
		}

		firsttimenoads= prefs.getBoolean("firsttimenoads", true);
		forcesignin=prefs.getBoolean("forcesignin", true);
		wheeldate=prefs.getString("wheeldate", new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance()
				.getTime()));
		bonus.bonustimer=prefs.getLong("bonustimer",System.currentTimeMillis());
		spinwheel=newDate();
		enablesound = prefs.getBoolean("enablesound",true);
		showads = prefs.getBoolean("showads", build.ads);
		totalmoney= prefs.getLong("totalmoney",build.startermoney);
		level = prefs.getInteger("level", 1);
		experience = prefs.getLong("experience", 0);
		// Carries any surplus stored experience into levels before the bars show it.
		levelUp();
		rewardtimer=prefs.getLong("rewardtimer", 0);
		dotutorial=prefs.getBoolean("tutorial", true);
		currentpage=prefs.getInteger("currentpage", 0);
		setBars();
	}
	public void setBars() {
		tpanel.mbar.setAmount(totalmoney);
		tpanel.ebar.updateLevelLabel(level);
		tpanel.ebar.updateExpLabel(experience,level);
		// Fill fraction is experience over this level's requirement, e.g. 150 of 300 at level 1
		// gives 0.5.
		tpanel.ebar.setBar(((float)experience/(float)expPerLevel(level)));
	}
	/**
	 * Spends experience while it strictly exceeds the requirement, so an exact match stays at the
	 * current level. Example: level 1 with 350 pays 300 and ends at level 2 with 50, below 700.
	 * Level is held at 99, and surplus above that is still subtracted.
	 */
	public void levelUp() {
		while(experience>expPerLevel(level)){
			experience-=expPerLevel(level);
			level++;
			if (level>=100){
				level=99;
			}
		}
		
	}
	/**
	 * The requirement is 100 plus 200 times the triangular number l(l+1)/2: level 1 needs 300,
	 * level 2 needs 700, level 10 needs 11100. The product of consecutive ints is even, so the
	 * integer halving loses nothing.
	 */
	public long expPerLevel(int l)
	{
		float x= (l+1)*(l)/2;
		return (int) (100+levelupmultiplier*x);
	}
	/**
	 * Any difference from today's yyyyMMdd string, earlier or later, counts as a new day.
	 */
	public boolean newDate() {
		String newdate= new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		if (wheeldate.equals(newdate)){
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Each branch's ladder picks a standard size from the shorter side, but the resize branch then
	 * sets that side to resizevalue and scales the other by the same ratio. Example: 1920x1080
	 * landscape gives height 1200 and width 1920*1200/1080 = 2133.
	 */
	@SuppressWarnings("deprecation")
	public void screenSetUp(){
		float nw= Gdx.graphics.getWidth();
		float nh= Gdx.graphics.getHeight();
		float resizemargin= 1.25f; 
		if (nh>nw){
			screensize= 240;
			if (nw>288){
				screensize= 320;
			}
			if (nw>440){
				screensize= 480;
			}
			if (nw>550){
				screensize= 600;
			}
			if (nw>660){
				screensize= 720;
			}
			if (nw>740){ 
				screensize= 800;
			}
			if (nw>924){ 
				screensize= 1024;
			}
			if (nw>1084){
				screensize= 1200;
			}
			if ((nw>resizevalue*resizemargin)||alwaysresize){
				screenresize=true;
				screensize= resizevalue;
				height= (int) (Gdx.graphics.getHeight()*((float)screensize/(float)Gdx.graphics.getWidth()));
				width= screensize;
			} else {
				screenresize= false;
				width= Gdx.graphics.getWidth();
				height= Gdx.graphics.getHeight();
			}
		} else {
			screensize= 240;
			if (nh>288){
				screensize= 320;
			}
			if (nh>440){
				screensize=  480;
			}
			if (nh>550){
				screensize= 600;
			}
			if (nh>660){
				screensize=720;
			}
			if (nh>740){ 
				screensize= 800;
			}
			if (nh>924){
				screensize= 1024;
			}
			if (nh>1084){
				screensize= 1200;
			}
			if ((nh>resizevalue*resizemargin)||alwaysresize){
				screenresize=true;
				screensize= resizevalue;
				width= (int) (Gdx.graphics.getWidth()*((float)screensize/(float)Gdx.graphics.getHeight()));
				height= screensize;
			} else {
				screenresize= false;
				width= Gdx.graphics.getWidth();
				height= Gdx.graphics.getHeight();
			}
		}

		// Cursor bounds follow the logical size; it starts at width/4*3.15, about 79% across, and
		// a third of the way up.
		cursor.setMax(width,height);
		cursor.setCoords((int)((width/4f)*(3+0.15f)),height/3);

		// Overscan builds keep 3.5% of width as a horizontal margin, e.g. 74 units at width 2133.
		if (build.overscan){
			overscanx= (int)(0.035f*(float)width);
		}else {
			overscanx=0;
		}
	}
	public void setupCommon() {

	}


	/**
	 * Needs gamestage from setupKeys, plus file, lang and bonus. Groups draw in the order they are
	 * added, so among these the top panel is lowest, then coins, bonus, tutorial, reward and
	 * purchase groups, with the exit group on top.
	 */
	void continueSetupCommon(){
		toppanelgroup= new Group();
		gamestage.addActor(toppanelgroup);
		coingroup= new Group();
		gamestage.addActor(coingroup);

		bonustimergroup= new Group();
		gamestage.addActor(bonustimergroup);
		bonuscollectgroup= new Group();
		gamestage.addActor(bonuscollectgroup);

		// Scaling by 1.5 about (width/2, 0) enlarges the collect group outward from the bottom
		// centre.
		bonuscollectgroup.setOrigin(width/2, 0);
		bonuscollectgroup.setScale(1.5f, 1.5f);

		bonustimertouchgroup= new Group();
		gamestage.addActor(bonustimertouchgroup);
		bonus.setCollect();

		tpanel= new TopPanel(this, toppanelgroup);
		shade= new ShadeClass(file.gameatlas.findRegion("shade"), gamestage, this);

		payment= new PaymentPopUp(this);
		wheel= new WheelOfFortune(this);
		tutorialgroup= new Group();
		gamestage.addActor(tutorialgroup);

		rewardgroup= new Group();
		gamestage.addActor(rewardgroup);

		purchasegroup= new Group();
		gamestage.addActor(purchasegroup);
		exitgamegroup= new Group();
		gamestage.addActor(exitgamegroup);

		rewardvideopopup= new RewardPopup(this, rewardgroup, lang.viewvideo, lang.reward+" : +"+lang.rewardamount , height/2);
		purchase= new PurchaseScroller(this, purchasegroup);
		tutorial= new TutorialStep(this, tutorialgroup, lang.placebet, (int)((float)height*0.4f));
		exitgame= new ExitClass(this, exitgamegroup, lang.leaveslots, (int)((float)height*0.6f));

		ssounds= new SurroundSounds(this);
	}

	public void showTableTop(boolean seeme) {
		ttop[0].setVisible(seeme);
		ttop[1].setVisible(seeme);
	}

	/**
	 * Each purchased index credits that item's chips with a bar update time of 2, turns ads off,
	 * saves locally and remotely, and shows the purchase popup.
	 */
	public void checkPurchases(){
		for(int i=0; i<buyitemsmax; i++){
			if (gameservices.hasPurchased(i)){
				addMoney(buy[i].gold, 2);
				showads=false;
				savePrefs(true);
				purchase.show(buy[i].gold, 2.5f);
			}
		}
	}
	/**
	 * Arrow presses activate the cursor and set direction flags, releases clear them, and centre
	 * or enter map to cursor press and release.
	 */
	public void setupKeys() {
		gamestage= new Stage() {
			@SuppressWarnings("incomplete-switch")
			@Override
            public boolean keyUp (int keyCode) {
		         switch (keyCode) {
		            case Input.Keys.LEFT: 
		               cursor.left = false;
		               break;
		            case Input.Keys.RIGHT: 
		               cursor.right = false;
		               break;
		            case Input.Keys.UP: 
		               cursor.up = false;
		               break;
		            case Input.Keys.DOWN: 
		               cursor.down = false;
		               break;
		            case Input.Keys.CENTER: 
		               cursor.centerUp();
		               break;
		            case Input.Keys.ENTER: 
		               cursor.centerUp();
		               break;
		         }

				 // super is not called, so key releases never reach stage actors, and they are
				 // reported as unhandled.
				 return false;
            }
		    
		    @Override
            public boolean keyDown (int keyCode) {
		         // Back and escape only set backbutton; the key still goes through the switch and
		         // the stage's normal dispatch.
		         if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
		        	 handleBackButton();
		         }
		         switch (keyCode) {
		            case Input.Keys.LEFT: 
		               cursor.active=true;
		               cursor.left = true;
		               break;
		            case Input.Keys.RIGHT: 
		               cursor.active=true;
		               cursor.right = true;
		               break;
		            case Input.Keys.UP: 
		               cursor.active=true;
		               cursor.up = true;
		               break;
		            case Input.Keys.DOWN: 
		               cursor.active=true;
		               cursor.down = true;
		               break;
		            case Input.Keys.CENTER: 
		               cursor.centerDown();
		               break;
		            case Input.Keys.ENTER: 
		               cursor.centerDown();
		               break;
		         }

		         return super.keyDown(keyCode);
            }
		};
	}
	public boolean isTouched() {
		// A held cursor press counts the same as a touch.
		if (Gdx.input.isTouched()||(cursor.touchd)) {
			return true;
		}
		else {
			return false;
		}
	}
	public int getTouchX() {
		int touchx;
		// An active cursor's position wins over the pointer; otherwise the pointer's screen
		// pixels, with y pointing down, are converted to stage coordinates.
		if (cursor.active) {
			touchx= cursor.x;
		}
		else {
			Vector2 tempvec2= new Vector2();
			tempvec2.x=Gdx.input.getX();
			tempvec2.y=Gdx.input.getY();
			tempvec2= gamestage.screenToStageCoordinates(tempvec2);
			touchx=(int) tempvec2.x;
		}

		return touchx;
	}
	public int getTouchY() {
		int touchy;
		if (cursor.active) {
			touchy= cursor.y;
		}
		else {
			Vector2 tempvec2= new Vector2();
			tempvec2.x=Gdx.input.getX();
			tempvec2.y=Gdx.input.getY();
			tempvec2= gamestage.screenToStageCoordinates(tempvec2);
			touchy=(int) tempvec2.y;
		}
		return touchy;
	}
	public boolean justTouched() {
		boolean cursortouch= false;
		if (Gdx.input.justTouched()){
			cursortouch=true;
		} else {
			// A cursor click counts once: both flags must be set, and clearing them makes later
			// calls false until a new press and release.
			if ((cursor.touchd)&&(cursor.touchu)){
				cursor.touchd= false;
				cursor.touchu=false;
				cursortouch=true;
			}
		}
		return cursortouch;
	}
	public void handleBackButton(){
		backbutton=true;
	}
	/**
	 * Keeps the larger value of each field separately, so chips, level and experience never drop,
	 * and the remote copy can turn ads off but never back on. Saves only locally, so the merge is
	 * not sent straight back, and a null load changes nothing.
	 */
	public void checkLoadData() {
		SaveVars saveVarsTemp = gameservices.loadGamedata();
		if (saveVarsTemp!=null) {
			if (saveVarsTemp.totalmoney>totalmoney){
				totalmoney=saveVarsTemp.totalmoney;
			}
			if (saveVarsTemp.level>level){
				level=saveVarsTemp.level;
			}
			if (saveVarsTemp.experience>experience){
				experience=saveVarsTemp.experience;
			}
			if (saveVarsTemp.showads==false){
				showads=false;
			}
			savePrefs(false);
			setBars();
		}
	}
	/**
	 * Bars are not refreshed here; levelUp only carries the overflow into levels.
	 */
	public void addExperience(long bonusexp) {
		experience=experience+bonusexp;
		levelUp();
	}
	/**
	 * The bar update starts before the total changes. Negative amounts go through the same capped
	 * sum, and only positive ones submit a score.
	 */
	public void addMoney(long bonus, float time) {
		tpanel.mbar.startUpdate(time);
		if ((totalmoney+bonus)<maxmoney){
			totalmoney=totalmoney+bonus;
		} else {
			totalmoney= maxmoney;
		}
		if (bonus>0L){
			gameservices.submitScoreGPGS(totalmoney);
		}
	}
}
