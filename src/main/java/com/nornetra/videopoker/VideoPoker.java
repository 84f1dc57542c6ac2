/*
 * Application entry point that builds the MasterClass game object with its shared state, shows a
 * splash image with a progress bar while assets load, then hands every frame to the game. render
 * runs a state machine in inSplash: 0 starts loading, 1 draws the splash until loading reports
 * done, and 2 runs the game. Each frame it polls the game-services focus flag to pause or resume.
 * In the game state it forwards ad and banner requests from the game to the platform handlers.
 * Pausing saves preferences and stops all sound once per pause.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class VideoPoker implements ApplicationListener {
	private IActivityRequestHandler myRequestHandler;
	private IBannerRequestHandler bannerRequestHandler;
    MasterClass MainLoop;
    public static final String LOG = VideoPoker.class.getSimpleName();
    
    int deviceID;
    
    OrthographicCamera camera;
    boolean showingbanner=false;
    
    Stage splashStage;
    SpriteBatch splashbatch;
    Image splashactor,splashbaractor;
    /**
     * inSplash is 0 before loading, 1 while loading and 2 in game; SW and SH are integer screen
     * sizes used for centring.
     */
    int inSplash,SW,SH;
    float sw,sh,progress;
    Color splashbackgroundcolor=new Color(0.07450980392f,0.007843137255f,0.18039215686f,1f);
    Color splashbarcolor=new Color(0.96862745098f,0.76470588235f,0.12941176470f,1f);
    long starttime,pausetime;
    ScalingViewport viewport;
    public VideoPoker(ActionResolver actionresolver,IActivityRequestHandler handler,IBannerRequestHandler bhandler,GameLang lang, int mydevice) {
    	myRequestHandler=handler;
    	bannerRequestHandler=bhandler;
    	deviceID=mydevice;
    	MainLoop=new MasterClass();
    	MainLoop.setUpShared(mydevice);
    	MainLoop.var.paused=false;
    	MainLoop.var.lang=lang;
    	MainLoop.var.passIAP();
    	MainLoop.var.gameservices=actionresolver;
    }
    @Override
    public void create() {
    	inSplash=0;
    	sw=(float)Gdx.graphics.getWidth();
    	sh=(float)Gdx.graphics.getHeight();
    	SW=(int)sw;
    	SH=(int)sh;
    	camera=new OrthographicCamera(sw,sh);
    	// Stretch scaling with a world the size of the screen gives one stage unit per pixel. The
    	// true argument centres the camera so (0,0) is the bottom-left corner.
    	viewport=new ScalingViewport(Scaling.stretch,Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),camera);
    	viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
    	splashbatch = new SpriteBatch();
        splashStage = new Stage(viewport,splashbatch);
        MainLoop.file.loadSplash();
        splashactor=new Image(MainLoop.file.splashregion);
        splashactor.setOrigin(0,0);
        splashactor.setVisible(true);
        splashactor.setX(SW/2-splashactor.getWidth()/2);
        splashactor.setY(SH/2-splashactor.getHeight()/2);
        splashStage.addActor(splashactor);
    }

    @Override
    public void dispose() {
    		if(MainLoop!=null)MainLoop.CleanUp();
    		
    }

    @Override
    public void render() {
    		checkFocus();
            switch(inSplash){
            case 0:
     
            	// There is no break after this case, so the first frame falls through into case 1
            	// and draws the splash on the same frame that loading starts.
            	MainLoop.Init();
            	MainLoop.file.loadFiles();
            	inSplash++;
            case 1:
            	progress=MainLoop.file.checkProgress();
            	// Only a value above 1 ends loading; it is then clamped so the bar draws at full
            	// width on the last splash frame.
            	if(progress>1.0f){
            		inSplash++;
            		progress=1f;
            	}
            	// The bar is rebuilt each frame with width progress times splash width (0.4 of a
            	// 512-wide splash gives 204.8). It shares the splash's left edge and sits two bar
            	// heights below it.
            	if(splashbaractor!=null)splashbaractor.remove();
        		splashbaractor=new Image(MainLoop.file.splashbarregion);
        		splashbaractor.setWidth(progress*splashactor.getWidth());
        		splashbaractor.setVisible(true);
        		splashbaractor.setColor(splashbarcolor);
        		splashbaractor.setX(SW/2-splashactor.getWidth()/2);
        		splashbaractor.setY(SH/2-splashactor.getHeight()/2-splashbaractor.getHeight()*2);
        		splashStage.addActor(splashbaractor);
        		Gdx.gl.glClearColor(splashbackgroundcolor.r,splashbackgroundcolor.g,splashbackgroundcolor.b,splashbackgroundcolor.a);
            	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            	splashStage.act(Gdx.graphics.getDeltaTime());
            splashStage.draw();
            splashbatch.begin();
            splashbatch.end();
            // Runs once, on the frame loading completes: the game classes are set up and the
            // splash textures and batch are freed, since case 1 is not entered again.
            if(inSplash==2){
            		MainLoop.setupClasses();
            		MainLoop.file.splashregion.dispose();
            		MainLoop.file.splashbarregion.dispose();
            		splashbatch.dispose();
            }
            break;
            case 2:
            	// A full ad request is forwarded once, and the flag is cleared so it does not
            	// repeat next frame.
            	if(MainLoop.showmyad){
            		myRequestHandler.showAds(true);
            		MainLoop.showmyad=false;
            	}
            	// The banner handler is called only when the requested state differs from the last
            	// one sent, while ads are on and the first-run no-ads flag is off.
            	if(MainLoop.var.showbanner!=showingbanner && MainLoop.var.showads && !MainLoop.var.firsttimenoads){
            		showingbanner=MainLoop.var.showbanner;
            		bannerRequestHandler.showBanner(showingbanner);
            	}
            	if(!MainLoop.var.paused)MainLoop.Draw();
            	break;
            default:
            	break;
            }
    }
    
    /**
     * Losing game-services focus pauses through setPaused; regaining it clears the paused flag.
     */
    private void checkFocus(){
    	boolean ourfocus=MainLoop.var.gameservices.haveFocus();
		if(!ourfocus && !MainLoop.var.paused)setPaused();
		if(ourfocus && MainLoop.var.paused)MainLoop.var.paused=false;
    }

    @Override
    public void resize(int width, int height) {
    }
    
    @Override
    public void pause() {
    	if(MainLoop!=null)setPaused();
    }
    /**
     * Saving and stopping sound run only on the change from running to paused, so a later pause()
     * after a focus loss does not repeat them.
     */
    private void setPaused(){
    	if(!MainLoop.var.paused){
    			pausetime=System.currentTimeMillis();
    			if(MainLoop!=null){
    				MainLoop.var.savePrefs(true);
    				MainLoop.file.stopAllSound();
    			}
    		
    	}
    	MainLoop.var.paused=true;
    }
    @Override
    public void resume() {
    	if(MainLoop!=null){
    		MainLoop.var.paused=false;
    		if(MainLoop.var!=null){
    		}
    	}
    }
}
