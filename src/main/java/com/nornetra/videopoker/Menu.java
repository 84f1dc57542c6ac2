/*
 * Builds and drives the main menu screen on a libGDX scene2d stage. The constructor puts the
 * background quarters, bottom bar, sound toggle, services button, page arrows, bonus timer and
 * privacy link into one group. initgoogle adds the services popup and exit dialog to the shared
 * popup layer. Logic runs each frame: it shows the menu, then sends input to whichever overlay is
 * open (services popup, exit dialog, prize wheel), to the back-button path, or else to the normal
 * controls and slot selection. initgoogle must run before Logic or HideAll, since both use the
 * actors it creates.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Menu {
/**
 * Slides horizontally by whole screen widths to switch pages; both the arrows and setMachineGroup
 * place it at -(page*width).
 */
public Group machinegroup;
private MenuOption mainmenu;
private ExitClass exitapp;
public Group arrowgroup;
/**
 * Sized by googleitems, a compile-time constant of 3. Index 0 is sign out, 1 achievements and 2
 * leaderboard.
 */
private TouchImage[] googleplusimages=new TouchImage[googleitems];
private MenuOptionSplit[] googleplustext=new MenuOptionSplit[googleitems];
/**
 * Four popup background pieces: two bottom and two top, with the second of each pair mirrored.
 */
private Image[] gpanel=new Image[4];
/**
 * Screen quarters, each half the screen in both directions, placed bottom-left, bottom-right,
 * top-left and top-right.
 */
private Image[] back=new Image[4];
private Image[] bottom = new Image[2];
private final static int googleitems = 3;
public SharedVariables var;
/**
 * True while the exit confirmation dialog is up; Logic then sends input to HandleExit instead of
 * the menu.
 */
private boolean gameexit;
private Group group;
private TouchImage soundon, soundoff;
private TouchImage googlebutton;
private Image middle;
private TouchImage menuup,menudown;
private StrokeLabel privacy;

public Menu(SharedVariables mvar){
	var=mvar;
	gameexit=false;
	group=new Group();
	var.gamestage.addActor(group);
	
	back[0]=new Image(var.file.gameatlas.findRegion("bottomleft"));
	back[1]=new Image(var.file.gameatlas.findRegion("bottomright"));
	back[2]=new Image(var.file.gameatlas.findRegion("topleft"));
	back[3]=new Image(var.file.gameatlas.findRegion("topright"));
	for(int bi=0;bi<4;bi++){
	group.addActor(back[bi]);
	back[bi].setVisible(false);
	back[bi].setWidth(var.width/2);
	back[bi].setHeight(var.height/2);
	back[bi].setZIndex(1);
	}
	back[0].setX(0);back[0].setY(0);
	back[1].setX(var.width/2); back[1].setY(0);
	back[2].setX(0); back[2].setY(var.height/2);
	back[3].setX(var.width/2); back[3].setY(var.height/2);
	
	bottom[0] = new Image(var.file.gameatlas.findRegion("bottom"));
	group.addActor(bottom[0]);
	bottom[0].setOrigin(bottom[0].getWidth()/2, bottom[0].getHeight()/2);
	
	bottom[1]=new Image(var.file.gameatlas.findRegion("bottom"));
	group.addActor(bottom[1]);
	var.wratio=0;
	// var.wratio stays 0 unless half the screen is wider than the bar art. In that case both
	// halves are stretched to half the screen and wratio records the stretch, e.g. width 1280 with
	// a 512-wide bar gives 640/512 = 1.25.
	if((var.width/2)>bottom[0].getWidth()){
		var.wratio = (var.width/2)/bottom[0].getWidth();
		bottom[0].setWidth((var.width/2));
		bottom[1].setWidth((var.width/2));
	}
	// The origin is taken after any stretch, so the -1 X scale mirrors bottom[1] about its own
	// centre, making it a reflection of the left half.
	bottom[1].setOrigin(bottom[1].getWidth()/2, bottom[1].getHeight()/2);
	bottom[1].setScale(-1, 1);
	bottom[0].setVisible(false);
	bottom[0].setY(0);
	// The left half's right edge meets the screen centre; in the 1280 example both halves are 640
	// wide, at X 0 and 640.
	bottom[0].setX((var.width/2)-bottom[0].getWidth());
	bottom[0].setZIndex(7);
	bottom[1].setVisible(false);
	bottom[1].setY(0);
	bottom[1].setX((var.width/2));
	bottom[1].setZIndex(7);
	
	
	soundon= new TouchImage(var.file.gameatlas.findRegion("soundon"),var.file.gameatlas.findRegion("white"),group,var.cursor);
	soundon.setZIndex(15);
	soundon.orix=0;
	soundoff= new TouchImage(var.file.gameatlas.findRegion("soundoff"),var.file.gameatlas.findRegion("white"),group,var.cursor);
	soundoff.setZIndex(15);
	soundoff.orix=0;
	//Game Circle builds use their own button image
	if(var.build.gamecircle==false)
		googlebutton= new TouchImage(var.file.gameatlas.findRegion("googleplus"),var.file.gameatlas.findRegion("white"),group,var.cursor);
	else
		googlebutton= new TouchImage(var.file.gameatlas.findRegion("gamecircle"),var.file.gameatlas.findRegion("white"),group,var.cursor);
    googlebutton.setZIndex(15);
	googlebutton.orix=googlebutton.getWidth();
	
	middle = new Image(var.file.gameatlas.findRegion("middle"));
	group.addActor(middle);
	middle.setVisible(false);
	middle.setZIndex(15);
	middle.setY(0);
	middle.setX((int)(var.width-middle.getWidth())/2);
	
	machinegroup=new Group();
	group.addActor(machinegroup);
	
	arrowgroup = new Group();
	group.addActor(arrowgroup);
	
	menuup= new TouchImage(var.file.gameatlas.findRegion("menuup"), var.file.gameatlas.findRegion("white"), arrowgroup, var.cursor);
	// Vertically centred on the screen, using half the image's width as the offset.
	menuup.setY((var.height/2)-(menuup.getWidth()/2));
	menuup.setVisible(false);
	menuup.setZIndex(15);
	// Sits at the right edge with a gap of one eighth of its width; menudown mirrors that gap on
	// the left.
	menuup.setX((int)(var.width-(menuup.getWidth()*1.125f)));
	menuup.setEffectScale(.8f,.8f);
	menuup.setColorEffect(.75f);
	
	menudown= new TouchImage(var.file.gameatlas.findRegion("menudown"), var.file.gameatlas.findRegion("white"), arrowgroup, var.cursor);
	menudown.setY((var.height/2)-(menudown.getWidth()/2));
	menudown.setVisible(false);
	menudown.setZIndex(15);
	menudown.setX((int)((menuup.getWidth()*.125f)));
	menudown.setEffectScale(.8f,.8f);
	menudown.setColorEffect(.75f);
	
	// The bonus timer is created here and stored on var, inside this menu's group, centred
	// horizontally and raised by 4% of the middle image's height.
	var.bonus=new FreeBonusTimer(var,group);
    var.bonus.setX((var.width/2)-(var.bonus.getWidth()/2));
    var.bonus.setY((int)(middle.getHeight()*.04f));
    

	privacy = new StrokeLabel("Privacy Policy ",var.file.smallfontatlas,group);
	privacy.setUpTouch(var.file.gameatlas.findRegion("white"),group,var.cursor);
	privacy.setColor(1,251/255f,164/255f,1);
	privacy.setStrokeColor(10/255f, 10/255f, 10/255f, 1);
	privacy.setVisible(false);
	privacy.setZIndex(15);
	// Right-aligned and resting on top of the bottom bar.
	privacy.setX((int)(var.width-privacy.getWidth()));
	privacy.setY(bottom[0].getHeight());
    
}
/**
 * Logic calls this only on normal menu frames, when no overlay is open and back wasn't pressed.
 */
public void checkSlots(){
    // Every slot entry is polled; a touched icon selects that machine and starts leaving toward
    // mode 1. If several report a touch in one frame, the highest index wins.
    for(int ci=0;ci<SharedVariables.slotmachines;ci++){
    if(var.slotdata[ci].icon.touched()){
    	var.machineid=ci;
    	var.leaving=true;
    	var.destinationmode=SharedVariables.slotgame;
    	var.file.playSound("togame");
    }
    }
  }
/**
 * Creates the popup actors on var.popuplayer, not this menu's group, all hidden, and clears
 * var.googlepopup; ShowPopUp later positions them and HideGPlus hides them again.
 */
public void initgoogle(){ 
	
	gpanel[0]=new Image(var.file.gameatlas.findRegion("googlebgbottom"));
	gpanel[1]=new Image(var.file.gameatlas.findRegion("googlebgbottom"));
	gpanel[2]=new Image(var.file.gameatlas.findRegion("googlebgtop"));
	gpanel[3]=new Image(var.file.gameatlas.findRegion("googlebgtop"));
	
	for(int mi=0;mi<4;mi++){
		gpanel[mi].setVisible(false);
		gpanel[mi].setZIndex(5);
		gpanel[mi].setOrigin(gpanel[mi].getWidth()/2, gpanel[mi].getHeight()/2);
		var.popuplayer.addActor(gpanel[mi]);
	}
	var.googlepopup=false;
	// The right-hand pieces flip about their centre origins, so one bottom image and one top image
	// form a symmetric panel.
	gpanel[1].setScale(-1, 1);
	gpanel[3].setScale(-1, 1);
	
	googleplusimages[2]= new TouchImage(var.file.gameatlas.findRegion("leaderboard"),var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplusimages[1]= new TouchImage(var.file.gameatlas.findRegion("achievements"),var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplusimages[0]= new TouchImage(var.file.gameatlas.findRegion("signout"),var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplustext[2]= new MenuOptionSplit(var.file.gameatlas.findRegion("gtextbg"),var.lang.leaderboard,
	var.file.buttonfontatlas,var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplustext[2].setVisible(false);
	googleplustext[1]= new MenuOptionSplit(var.file.gameatlas.findRegion("gtextbg"),var.lang.achievements,
	var.file.buttonfontatlas,var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplustext[1].setVisible(false);
	googleplustext[0]= new MenuOptionSplit(var.file.gameatlas.findRegion("gtextbg"),var.lang.signout,
	var.file.buttonfontatlas,var.file.gameatlas.findRegion("white"),var.popuplayer,var.cursor);
	googleplustext[0].setVisible(false);
	for(int mi=0;mi<googleitems;mi++)
	{
		googleplustext[mi].setZIndex(15);
		// fontfix is minus 5% of the label height, truncated toward zero.
		googleplustext[mi].fontfix=(int)-(googleplustext[mi].label.getHeight() * .05f);
		googleplustext[mi].label.setAdjustX(SharedVariables.bfontx);
		googleplustext[mi].label.setAdjustY(SharedVariables.bfonty);
		googleplustext[mi].setColor(239/255f, 207/255f, 132/255f, 1);
		googleplustext[mi].setStrokeColor(0,40f/255,26f/255,1);
	}
	// Standard language 0 uses a different background with a blank label; otherwise the translated
	// main menu text is drawn.
	if(var.lang.standard==0)
    	mainmenu= new MenuOption(var.file.gameatlas.findRegion("gmainmenubgus")," ",var.file.buttonfontatlas, var.file.gameatlas.findRegion("white"), var.popuplayer,var.cursor);
    else
    	mainmenu= new MenuOption(var.file.gameatlas.findRegion("gmainmenubg"),var.lang.mainmenu, var.file.buttonfontatlas, var.file.gameatlas.findRegion("white"), var.popuplayer,var.cursor);
	mainmenu.setZIndex(115);
	mainmenu.fontfix=(int)-(mainmenu.label.getHeight() * .05f);
	mainmenu.label.setAdjustX(SharedVariables.bfontx);
	mainmenu.label.setAdjustY(SharedVariables.bfonty);
	mainmenu.setVisible(false);

	mainmenu.setColor(252/255f, 224/255f, 161/255f, 1);
	mainmenu.setStrokeColor(20/255f, 7/255f, 61/255f, 1);
	// The exit dialog also lives on the popup layer and is driven by StartExit and HandleExit.
	exitapp = new ExitClass(var, var.popuplayer, var.lang.exitgame, (int) (var.height * .6f));
	
	
   
}

/**
 * Logic calls this only when the build enables a services backend and isPlusAvailable is true. On
 * a Google Plus build while signed in, a touch fades the shade in and grows the popup layer about
 * the screen centre, from popupscaleinitial to full size with an elastic ease.
 */
private void drawGoogle(){
// The layer is made visible on each call; its children stay hidden until ShowPopUp.
var.popuplayer.setVisible(true);
if(googlebutton.touched()){
	if(var.gameservices.getSignedInGPGS() && var.build.gamecircle==true)
        var.gameservices.getLeaderboardGPGS();
	
		// When not signed in, the touch starts a sign-in instead of opening the popup.
		if(var.gameservices.getSignedInGPGS()&& var.build.googleplus==true){
            		var.gameservices.setScreenName("Google Plus");
            		var.file.playSound("buycoins");
                    var.googlepopup=true;
            		var.shade.fadeIn(.75f);
                         var.popuplayer.setX(0);
                         var.popuplayer.setY(0);
           		     	 var.popuplayer.setOrigin(var.width/2, var.height/2);
                         var.popuplayer.setScale(SharedVariables.popupscaleinitial,SharedVariables.popupscaleinitial);
                         var.popuplayer.addAction(Actions.scaleTo(1 ,1 , SharedVariables.popuptime,Interpolation.elasticOut));
            }
            else
              var.gameservices.loginGPGS();
    }
}
/**
 * Arrows dim at the ends of the page range 0 to 3: up is dark on page 3, down on page 0.
 */
private void checkMenuItems(){
	if(var.currentpage>2)
		menuup.setDark();
	else
		menuup.resetColor();
	if(var.currentpage==0)
		menudown.setDark();
	else
		menudown.resetColor();
	
	
	if(var.gamemode==SharedVariables.mainmenu){
	// Turning sound off also stops anything playing; turning it on plays a confirming sound.
	if(soundon.touched())
	{  var.file.stopAllSound();
       var.enablesound=false;
    }       
    if(soundoff.touched())
    {  var.enablesound=true;
       var.file.playSound("sounds");
    }
	// A slide starts only when machinegroup has no running action, so quick taps can't stack
	// moves. The page is incremented first, and the target is -(page*width): page 2 on a 1280-wide
	// screen slides to -2560 over one second.
	if(menuup.touched() && machinegroup.getActions().size==0 && var.currentpage<=2)
	{
		var.currentpage++;
		machinegroup.addAction(Actions.moveTo(-(var.currentpage*var.width),0, 1 ,Interpolation.swingOut));
		var.file.playSound("menuupdown");
	}
	// Reverses the up step and never goes below page 0.
	if(menudown.touched() && machinegroup.getActions().size==0 && var.currentpage!=0)
	{
		var.currentpage--;
		machinegroup.addAction(Actions.moveTo(-(var.currentpage*var.width),0, 1 ,Interpolation.swingOut));
		var.file.playSound("menuupdown");
	}
	}else{
	// keep polling the buttons so their touch state stays current
	soundon.touched();
	soundoff.touched();
	menudown.touched();
	menuup.touched();
	}
}
/**
 * Jumps straight to the current page without animation.
 */
public void setMachineGroup(){
	machinegroup.setX(-(var.currentpage*var.width));
	machinegroup.setY(0);
}
/**
 * Re-applies positions every call, so layout follows var.width and var.height. Only the sound
 * toggle matching var.enablesound is shown, and both share one spot near the bottom-left corner.
 */
private void drawMenuItems(){
	soundon.setX(0);
	soundon.setY((int)(var.height*.01f));
	soundoff.setX(soundon.getX());
	soundoff.setY(soundon.getY());
	if(var.enablesound==true){
		soundon.setVisible(true);
		soundoff.setVisible(false);
	}else{
		soundon.setVisible(false);
		soundoff.setVisible(true);
	}
	googlebutton.setX(var.width-googlebutton.getWidth());
	googlebutton.setY(soundon.getY());
	// The services button shows only when Google Plus or Game Circle is enabled in the build.
	if(var.build.googleplus==true || var.build.gamecircle==true)
		googlebutton.setVisible(true);
	else
		googlebutton.setVisible(false);
    var.bonus.setX((var.width/2)-(var.bonus.getWidth()/2));
    var.bonus.setY((int)(middle.getHeight()*.04f));
}
/**
 * Re-shows the backgrounds, slot entries, panels and privacy link every frame, and updates the
 * bonus timer and top panel whatever overlay is open.
 */
public void Logic(){
	
	var.ssounds.update();

	for(int bi=0;bi<4;bi++){
	back[bi].setVisible(true);
	}
	for(int bi=0;bi<SharedVariables.slotmachines;bi++){
		var.slotdata[bi].setVisible(true);
	}
	var.tpanel.setVisible(true);
	bottom[0].setVisible(true);
	bottom[1].setVisible(true);
	middle.setVisible(true);
	privacy.setVisible(true);
	drawArrows();
	var.bonus.update();
	var.tpanel.update();

    if(privacy.touched())
      Gdx.net.openURI(var.lang.privurl);
	
	// Overlays take priority: while any is active, only its handler runs, and the menu controls,
	// slot selection and back-button path are skipped. Several overlays can be handled in one
	// frame.
	if(var.googlepopup==true || gameexit==true || var.wheel.active==true){
   	 if(var.googlepopup==true){ShowPopUp();CheckGPlus();}
   	 if(gameexit==true){HandleExit();}
 	 if(var.wheel.active==true)
 		var.wheel.check();
		}
	else
		if(var.backbutton==true)
		{
			if(var.lang.exitad && var.showads == true){
			StartExit();
		}
			else
				Gdx.app.exit();
		}
	else{
		// Normal frame: popup actors are hidden first, then layout, arrows and sound, slot
		// selection and the services button, in that order.
		HideGPlus();
		drawMenuItems();
		checkMenuItems();
		checkSlots();
		if((var.build.googleplus&&var.gameservices.isPlusAvailable())||(var.build.gamecircle&&var.gameservices.isPlusAvailable()))
			drawGoogle();
		
	}
	
	// A wheel request is taken only when the wheel is idle and not yet spun; spinwheel is cleared
	// so it fires once, and the title Y uses googleplustext[0], which initgoogle creates.
	if(var.wheel.spun==false && var.wheel.active==false && var.spinwheel==true){
	var.wheel.setTitleY((int)(var.wheel.wheelback.getY()+var.wheel.wheelback.getHeight()-(googleplustext[0].getHeight()*.0325f)));
	var.wheel.setVisible(true);
	var.wheel.active=true;
	var.spinwheel=false;
	}
	
	
}
private void drawArrows(){
	menudown.setVisible(true);
	menuup.setVisible(true);
}

/**
 * Lays out the four pieces as a 2x2 block whose inner corner is the screen centre, then stacks the
 * three icon-and-label rows upward with sign out lowest; the main menu button is centred near the
 * panel bottom.
 */
private void ShowPopUp(){
	 int gx;
	 int gy;
	 float gyoff;
	 float backoffset=1.2f;
     int panelx= (int) ((var.width/2)-(gpanel[0].getWidth()));
     int panely= (int) ((var.height/2)-(gpanel[0].getHeight()));
     gpanel[0].setX(panelx);
     gpanel[0].setY(panely);
     gpanel[0].setVisible(true);
     gpanel[1].setX(panelx+gpanel[0].getWidth());
     gpanel[1].setY(panely);
     gpanel[1].setVisible(true);
     gpanel[2].setX(panelx);
     gpanel[2].setY(panely+gpanel[0].getHeight());
     gpanel[2].setVisible(true);
     gpanel[3].setX(panelx+gpanel[2].getWidth());
     gpanel[3].setY(panely+gpanel[0].getHeight());
     gpanel[3].setVisible(true);
     
     // Centres each row: the row width is 1.2 icon widths plus the label width, and half of it is
     // taken off the centre X.
     gx=(int) ((panelx+gpanel[0].getWidth())-((googleplusimages[0].getWidth()*backoffset)+(googleplustext[0].getWidth()))/2);
     gyoff=(int) (googleplusimages[0].getHeight()*.5f);
     // With a 100-high icon, gyoff is 50 and the first row lands at panel Y + 97 + 75 = 172. gyoff
     // then becomes 58.75, so the rows sit 117.5 apart, at offsets 172, 289 and 407.
     gy=(int) ((gpanel[0].getY()+(gyoff*(1.95f))));
     mainmenu.setY((int)(gpanel[0].getY()+mainmenu.getHeight()*.55f));
     gy=(int)(gy+(gyoff*(1.5f)));
     gyoff=gyoff*(1.175f);
     for(int gi=0;gi<googleitems;gi++){
     googleplusimages[gi].setX(gx);
     googleplusimages[gi].setY((int)(gy+(gi*gyoff*2)));
     googleplusimages[gi].setVisible(true);
     googleplustext[gi].setX((int)(gx+(googleplusimages[gi].getWidth()*backoffset)));
     // Labels are centred vertically against their icon.
     googleplustext[gi].setY((int)(gy+(gi*gyoff*2)+((googleplusimages[gi].getHeight()-googleplustext[gi].getHeight())/2)));
     googleplustext[gi].setVisible(true);
     }
    mainmenu.setX((int)((gpanel[0].getX()+gpanel[0].getWidth())-(mainmenu.getWidth()/2)));
    mainmenu.setVisible(true); 
}
/**
 * OK quits the app. The other button closes the dialog, hides the banner and clears
 * var.backbutton, so the same press isn't taken as a new exit request.
 */
private void HandleExit(){
	if(exitapp.ok.touched()){
	    Gdx.app.exit();
	}
	if(exitapp.reset.touched()){
       var.file.playSound("backtogame");
	   gameexit=false;
	   exitapp.setVisible(false);
	   var.showbanner=false;    	   
	   var.backbutton=false;
	}
}
/**
 * Clears var.backbutton so the press is used up, then shows the dialog and banner; while gameexit
 * stays true, Logic sends later frames to HandleExit.
 */
private void StartExit(){
	var.backbutton=false;
	gameexit=true;
	exitapp.setVisible(true);
	var.showbanner=true;
	var.gameservices.setScreenName("Exit Screen");
	}
/**
 * Each row answers a touch on its icon or its label. Leaderboard and achievements open their
 * screen when signed in and otherwise start a sign-in. Sign out logs out only if signed in, but
 * closes the popup either way.
 */
private void CheckGPlus(){
	  if(googleplusimages[2].touched()||googleplustext[2].touched()){
          var.file.playSound("sounds");
          if(var.gameservices.getSignedInGPGS()){
              		var.gameservices.getLeaderboardGPGS();
              		var.gameservices.setScreenName("Leaderboard");
                   }
                  else
                 	 var.gameservices.loginGPGS();
              }
          if(googleplusimages[1].touched()||googleplustext[1].touched()){
           var.file.playSound("sounds");
              if(var.gameservices.getSignedInGPGS()){
              		var.gameservices.getAchievementsGPGS();
              		var.gameservices.setScreenName("Achievements");
                   }
		      else
              	var.gameservices.loginGPGS();
               }
        if(googleplusimages[0].touched()||googleplustext[0].touched()){
           var.file.playSound("sounds");
              if(var.gameservices.getSignedInGPGS())
         	 var.gameservices.logoutGPGS();
              var.googlepopup=false;
              var.shade.fadeOut(.75f);
               }
        // Back closes the popup here because, while the popup is open, Logic sends back presses to
        // this handler instead of the exit path; the flag is then cleared.
        if(mainmenu.touched()==true||var.backbutton==true){
              var.gameservices.setScreenName("Main Menu");
         	 var.shade.fadeOut(.75f);
        	 var.file.playSound("backtogame");
              var.googlepopup=false;
              if(var.backbutton==true)
              var.backbutton=false;
         }

}
/**
 * Hides the popup actors, but not var.popuplayer itself or the exit dialog.
 */
private void HideGPlus(){
	for(int hi=0;hi<4;hi++)
		gpanel[hi].setVisible(false);
	for(int hi=0;hi<googleitems;hi++){
		googleplusimages[hi].setVisible(false);
		googleplustext[hi].setVisible(false);
	}
	mainmenu.setVisible(false);
}
/**
 * Hides every actor this menu shows, the popup and exit dialog included, and clears the banner
 * flag; gameexit and var.googlepopup are left as they are.
 */
public void HideAll(){
	for(int bi=0;bi<4;bi++)
		back[bi].setVisible(false);
	
	for(int bi=0;bi<SharedVariables.slotmachines;bi++){
		var.slotdata[bi].setVisible(false);
	}
	soundon.setVisible(false);
	soundoff.setVisible(false);
	googlebutton.setVisible(false);
	bottom[0].setVisible(false);
	bottom[1].setVisible(false);
	var.tpanel.setVisible(false);
	middle.setVisible(false);
	var.bonus.setVisible(false);
	menuup.setVisible(false);
	menudown.setVisible(false);
	privacy.setVisible(false);
	HideGPlus();
	exitapp.setVis(false);
	var.showbanner=false;
	exitapp.onscreen=false;
}

}
