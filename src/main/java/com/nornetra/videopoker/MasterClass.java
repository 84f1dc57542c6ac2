/*
 * Drives the game's screens. It builds the shared state and files, puts the menu, poker game,
 * cursor and transition on one stage, then runs one frame per Draw call. Calls must come in the
 * order setUpShared, Init, setupClasses, then Draw each frame and CleanUp at the end. Screen
 * changes go through gamemode: when a screen sets leaving, the mode passes to transitionin, then
 * to transitionout, then to destinationmode, with ad and reward-video checks done midway.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MasterClass {
	
	public PokerGame BasicGame; 
	public SharedVariables var;
	public Transition GameTransition; 
	public Menu GameMenu;
	public SharedFiles file;
	
	public boolean showmyad;
	public long adtime;
	public int adcount;

	
	public MasterClass()
	{
		
	}
	
	public void setUpShared(int mydevice) {
		//create the shared variables and files and link them together
		var = new SharedVariables(mydevice);
		
		// The two objects hold references to each other, so both exist before any later setup uses
		// them.
		file = new SharedFiles();
		var.file = file;
		file.var = var;
	}
	
	public void Init()
	{

		showmyad = false;
		adcount = 0;
		adtime = System.currentTimeMillis();
	
		var.gamemode = SharedVariables.mainmenu;
		var.destinationmode = SharedVariables.mainmenu;
		var.backbutton = false;

		var.setupKeys();
	
		Gdx.input.setInputProcessor(var.gamestage); //the stage handles touch input
		Gdx.input.setCatchBackKey(true); //back button will always be caught by input from now on
		var.spritebatch = new SpriteBatch();

		var.screenSetUp();
		
		if (var.screenresize == true)
		{
			// Centring the camera on half the width and height puts world point (0,0) at the
			// screen's bottom-left corner.
			var.camera = new OrthographicCamera(var.width,var.height);
			var.camera.position.set(var.width / 2, var.height / 2, 0);
			var.gamestage.getViewport().setCamera(var.camera);
		}
				
	}
	
	public void setupClasses()
	{
		BasicGame = new PokerGame(var);	
		var.BasicGame = BasicGame;
		
		var.deck = new CardDeck(var); 
		
		GameMenu = new Menu(var);
		
		var.continueSetupCommon();

		// Scene2D draws actors in the order they were added, so the cursor layer added after the
		// popup layer is drawn above popups and screens.
		var.popuplayer = new Group();
		var.gamestage.addActor(var.popuplayer);
		GameMenu.initgoogle();
		
		var.cursorlayer = new Group();
		var.gamestage.addActor(var.cursorlayer);
		
		var.cursor.setImage(file.gameatlas.findRegion("cursor"), var.cursorlayer);
		// The speed is in pixels per second; on a 720-pixel-high screen it is 468.
		var.cursor.setSpeed(var.height*0.65f); //move at 0.65 screen height per second
		
		GameTransition = new Transition();
		GameTransition.Init(var); 
		
		// Saved preferences are read first, and then checkLoadData replaces invalid values with
		// defaults.
		var.loadPrefs();

		var.checkLoadData(); //check the data is ok and set default values if not
		
		var.payment.setAdText();
		
		BasicGame.setText();//update buy do you want coins etc. REMEMBER to do this if the chip amount changes

		var.initMachines(GameMenu.machinegroup);
		GameMenu.setMachineGroup();
		
		if (var.gameservices.isPlusAvailable() == false)
		{
			var.build.googleplus = false;
		}
		
		// A reward video is polled only when none is ready, reward videos are enabled and
		// rewarddelaymins has passed since rewardtimer; 5 minutes is 300000 ms.
		if (var.tpanel.rewardvidready == false)
		{
			if (System.currentTimeMillis() - var.rewardtimer > var.lang.rewarddelaymins*60*1000)
			{
				if (var.lang.enablerewardvideos == true)
				{
					var.tpanel.rewardvidready =  var.gameservices.isRewardVideoReady();
				}
			}
		}

	}
	
	public void showAd()
	{

		// An interstitial is considered only when leaving the slot game or when ingamead is set.
		// It never runs while firsttimenoads holds, and at most once per interstitialdelaysecs; 45
		// seconds is 45000 ms.
		if ((var.sourcemode == SharedVariables.slotgame) || (var.ingamead == true))
		{			
			if (var.firsttimenoads == false)
			{
				if (System.currentTimeMillis()-adtime > var.lang.interstitialdelaysecs*1000)
				{
					// The timer restarts and adcount rises even when ads are off or skipad is set,
					// so those cases still use up one of the maxinterstitials slots.
					adtime = System.currentTimeMillis();
					if (adcount < var.lang.maxinterstitials)
					{
						if ((var.showads) && (var.build.ads) && (var.skipad == false))
						{
							
							showmyad = true;
							var.gameservices.setScreenName("InterStitial");
	 	 	 	 	 	 	
						}
						adcount++;
						var.skipad = false;
					}
				}
			}
		}
		
		// The request is consumed on every call, so one request leads to at most one check.
		var.ingamead = false;
		
		if (showmyad == false)
		{
			var.lang.showingad = false;
		}
		
		
	}
	
	
	private void changeScreenName()
	{
		if (var.gamemode == SharedVariables.mainmenu)
		{
			var.gameservices.setScreenName("Main Menu");
		}
		if (var.gamemode == SharedVariables.slotgame)
		{
			var.gameservices.setScreenName("Game "+var.machineid);
		}
		
		// Clearing this flag means Draw reports the screen name only on the first frame.
		var.firstscreen = false;
		
	}
	
	public void Draw()
	{

		if (var.firstscreen == true)
		{
			changeScreenName();
		}
		
		var.cursor.show();

		var.checkPurchases();
		
		switch (var.gamemode)
		{
		case SharedVariables.mainmenu:
			GameMenu.Logic();
			break;
		case SharedVariables.slotgame:
			BasicGame.Logic();
			break;
		case SharedVariables.transitionin:
			GameTransition.LogicIn();
			break;
		case SharedVariables.transitionout:
			GameTransition.LogicOut();
			break;
		}

		if (var.camera != null)
		{
			var.camera.update();
		}
		
		Gdx.gl.glClearColor( 0, 0, 0, 1 );
    	Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
	
    	//gamestage.act() and gamestage.draw() are used to update actors in the current stage.
        var.gamestage.act( Gdx.graphics.getDeltaTime() ); 
		var.gamestage.draw();
		
		//spritebatch used for elements that can't go into Scene2D, like they arent an actor
		var.spritebatch.begin();
		
		var.spritebatch.end();
		
		
		// The mode switch runs after drawing so the current screen finishes its frame. An in-game
		// ad request waits for a frame with no mode change.
		if (var.leaving == true) //mode change is done after drawing
		{
			ChangeGameMode();
		}else{
			if (var.ingamead == true)
			{
				showAd();
			}
		}
		
	}
	
	private void ChangeGameMode()
	{
		var.checkLoadData(); //check for valid data and replace with default if not
		
		switch (var.gamemode)
		{
		case SharedVariables.mainmenu:
			var.gamemode = SharedVariables.transitionin; //transition
			var.sourcemode = SharedVariables.mainmenu;
			break;
		case SharedVariables.slotgame:
			var.gamemode = SharedVariables.transitionin; //transition	
			var.sourcemode = SharedVariables.slotgame;
			break;
		case SharedVariables.transitionin:
			var.gamemode = SharedVariables.transitionout; //transition in complete, transition out
			// When the transition in finishes, the old screen is hidden, the ad and reward checks
			// run, and the destination gets one Logic call before the transition out begins.
			if (var.sourcemode == SharedVariables.mainmenu)
			{
				GameMenu.HideAll();
				adtime = System.currentTimeMillis();

				
			}			
			if (var.sourcemode == SharedVariables.slotgame)
			{
				BasicGame.HideAll();
				
			}	
			
			showAd();
			
			if (var.tpanel.rewardvidready == false)
			{
				if (System.currentTimeMillis() - var.rewardtimer > var.lang.rewarddelaymins*60*1000)
				{
					if (var.lang.enablerewardvideos == true)
					{
						var.tpanel.rewardvidready =  var.gameservices.isRewardVideoReady();
					}
				}
			}
			
			
			if (var.destinationmode == SharedVariables.mainmenu)
			{
				var.spinwheel = var.newDate();
				GameMenu.Logic();
			}
			if (var.destinationmode == SharedVariables.slotgame)
			{
				BasicGame.reset();
				BasicGame.Logic();
			}
			break;
		case SharedVariables.transitionout:
			// Preferences are saved once the transition out ends, and then control passes to the
			// destination screen.
			var.savePrefs(false);
			var.gamemode = var.destinationmode;
			break;
		}

		changeScreenName();

		var.leaving = false;
	}

	
	public void CleanUp()
	{

		var.gamestage.dispose();

		var.spritebatch.dispose();

		
		file.cleanUp();

		
	}

	
}
