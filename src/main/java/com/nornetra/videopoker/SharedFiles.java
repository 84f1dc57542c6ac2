/*
 * Loads and holds the game's shared graphics and sound effects, then plays sounds by short name.
 * The splash textures are loaded directly and at once. The texture atlases and sounds are queued
 * on an AssetManager by loadFiles, which the caller then polls through checkProgress until loading
 * finishes. At that point copyFileData fetches each finished atlas into a public field and fills
 * the sound table. The play, loop, pan and stop helpers look sounds up in that table and do
 * nothing while it is empty or while sound is switched off in the shared variables.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SharedFiles {
	/**
	 * Owns every atlas and sound queued by loadFiles; it is created in loadFiles, so it stays null
	 * until that runs.
	 */
	public AssetManager assets;
	public TextureAtlas gameatlas;
	public TextureAtlas cardatlas;
	public Texture splashregion;
	public Texture splashbarregion;
	/**
	 * Must be assigned before loadFiles, since its screensize picks the atlas folders and its
	 * enablesound flag gates playback.
	 */
	public SharedVariables var;
	public TextureAtlas buttonfontatlas;
	public TextureAtlas gamefontatlas;
	public TextureAtlas moneyfontatlas;
	public TextureAtlas expfontatlas;
	public TextureAtlas smallfontatlas;
	public TextureAtlas betfontatlas;
	public TextureAtlas levelfontatlas;
	public TextureAtlas starlevelfontatlas;
	/**
	 * Equals the number of sounds queued in loadSoundAssets, 25, and sizes the table filled in
	 * loadSoundArray. Adding a sound there without raising this makes loadSoundArray write past
	 * the end of the array.
	 */
	public static final int maxsounds = 25;
	/**
	 * Name-to-sound table, filled in order from index 0. Until loadSoundArray runs every slot is
	 * null, so lookups return null and the sound helpers stay silent.
	 */
	private SoundEntry gamesound[] = new SoundEntry[maxsounds];
	public boolean donotload = false;
	/**
	 * Default volume for every call that takes no volume argument, and the volume passed to setPan
	 * by the pan helpers.
	 */
	public static final float soundvolume = 1f;
	
	/**
	 * These textures are created directly rather than through the asset manager, so they are
	 * usable before loadFiles starts and are not released by cleanUp.
	 */
	public void loadSplash () {
		splashregion = new Texture(Gdx.files.internal("data/splash.png"));
		splashbarregion = new Texture(Gdx.files.internal("data/splashbar.png"));
	}
	
	/**
	 * Only queues the loads; nothing is usable until checkProgress reports completion. Each path
	 * is built from var.screensize, so one set of atlases per screen size is expected under the
	 * data folders.
	 */
	public void loadFiles () {
		assets = new AssetManager();
		TextureLoader.TextureParameter loadparameter = new TextureLoader.TextureParameter();
		loadparameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
		loadparameter.magFilter = Texture.TextureFilter.Linear;
		loadparameter.genMipMaps = true;
		assets.load("data/images/"+var.screensize+"/pack", TextureAtlas.class);
        assets.load("data/buttonfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/gamefont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/moneyfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/expfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/smallfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/betfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/levelfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        assets.load("data/starlevelfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
		assets.load("data/cards/"+var.screensize+"/pack", TextureAtlas.class);
		loadSoundAssets();
	}
	
	/**
	 * Call repeatedly, for example once per frame, since each update call advances loading by a
	 * step. Until loading is done it returns the manager's fraction in the range 0 to 1. Once
	 * everything is loaded it copies the assets out and returns 1.1, a value above any real
	 * fraction, so a caller can test for a result greater than 1 to detect completion. Every later
	 * call that finds loading complete repeats the copy.
	 */
	public float checkProgress () {
		float progress;
		if (assets.update()) {
			copyFileData();
			progress =  1.1f;
		}
		else {
			progress =  assets.getProgress();
		}
		return progress;
	}
	
	/**
	 * Each key must match the string passed to load in loadFiles exactly, including screensize.
	 * AssetManager.get throws for an asset that was never queued or has not finished loading.
	 */
	private void copyFileData() {
        gameatlas = assets.get("data/images/"+var.screensize+"/pack", TextureAtlas.class);
        cardatlas = assets.get("data/cards/"+var.screensize+"/pack", TextureAtlas.class);
        buttonfontatlas = assets.get("data/buttonfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        gamefontatlas = assets.get("data/gamefont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        moneyfontatlas = assets.get("data/moneyfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        expfontatlas = assets.get("data/expfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        betfontatlas = assets.get("data/betfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        levelfontatlas = assets.get("data/levelfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        starlevelfontatlas = assets.get("data/starlevelfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        smallfontatlas = assets.get("data/smallfont/"+var.screensize+"/pack.atlas", TextureAtlas.class);
        loadSoundArray();
    }
	
	//queue every sound effect in the sound folder for loading
    public void loadSoundAssets () {
    	assets.load("data/sounds/backtogame.mp3", Sound.class);
    	assets.load("data/sounds/betupdown.mp3", Sound.class);
    	assets.load("data/sounds/bigcoinwin.mp3", Sound.class);
    	assets.load("data/sounds/bigwin.mp3", Sound.class);
    	assets.load("data/sounds/buycoins.mp3", Sound.class);
    	assets.load("data/sounds/coinwin.mp3", Sound.class);
    	assets.load("data/sounds/experience.mp3", Sound.class);
    	assets.load("data/sounds/freebonus.mp3", Sound.class);
    	assets.load("data/sounds/hold.mp3", Sound.class);
    	assets.load("data/sounds/levelup.mp3", Sound.class);
    	assets.load("data/sounds/linematch.mp3", Sound.class);
    	assets.load("data/sounds/menuupdown.mp3", Sound.class);
    	assets.load("data/sounds/newgame.mp3", Sound.class);
    	assets.load("data/sounds/noprice.mp3", Sound.class);
    	assets.load("data/sounds/notenough.mp3", Sound.class);
    	assets.load("data/sounds/sounds.mp3", Sound.class);
    	assets.load("data/sounds/spin.mp3", Sound.class);
    	assets.load("data/sounds/surround0.mp3", Sound.class);
    	assets.load("data/sounds/surround1.mp3", Sound.class);
    	assets.load("data/sounds/surround2.mp3", Sound.class);
    	assets.load("data/sounds/surround3.mp3", Sound.class);
    	assets.load("data/sounds/surround4.mp3", Sound.class);
    	assets.load("data/sounds/togame.mp3", Sound.class);
    	assets.load("data/sounds/wheel.mp3", Sound.class);
    	assets.load("data/sounds/winner.mp3", Sound.class);
    }
	
	//fill the table of named sound effects from the loaded assets
    public void loadSoundArray () {
    	// Fills slots 0 to 24 with one entry each. The index is not advanced after the last entry,
    	// so it finishes at 24. The names are the file names without the folder or extension, and
    	// these are the strings the play and stop methods expect.
    	int soundi=0;
    	
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "backtogame";
    	gamesound[soundi].sample = assets.get("data/sounds/backtogame.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "betupdown";
    	gamesound[soundi].sample = assets.get("data/sounds/betupdown.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "bigcoinwin";
    	gamesound[soundi].sample = assets.get("data/sounds/bigcoinwin.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "bigwin";
    	gamesound[soundi].sample = assets.get("data/sounds/bigwin.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "buycoins";
    	gamesound[soundi].sample = assets.get("data/sounds/buycoins.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "coinwin";
    	gamesound[soundi].sample = assets.get("data/sounds/coinwin.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "experience";
    	gamesound[soundi].sample = assets.get("data/sounds/experience.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "freebonus";
    	gamesound[soundi].sample = assets.get("data/sounds/freebonus.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "hold";
    	gamesound[soundi].sample = assets.get("data/sounds/hold.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "levelup";
    	gamesound[soundi].sample = assets.get("data/sounds/levelup.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "linematch";
    	gamesound[soundi].sample = assets.get("data/sounds/linematch.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "menuupdown";
    	gamesound[soundi].sample = assets.get("data/sounds/menuupdown.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "newgame";
    	gamesound[soundi].sample = assets.get("data/sounds/newgame.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "noprice";
    	gamesound[soundi].sample = assets.get("data/sounds/noprice.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "notenough";
    	gamesound[soundi].sample = assets.get("data/sounds/notenough.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "sounds";
    	gamesound[soundi].sample = assets.get("data/sounds/sounds.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "spin";
    	gamesound[soundi].sample = assets.get("data/sounds/spin.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "surround0";
    	gamesound[soundi].sample = assets.get("data/sounds/surround0.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "surround1";
    	gamesound[soundi].sample = assets.get("data/sounds/surround1.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "surround2";
    	gamesound[soundi].sample = assets.get("data/sounds/surround2.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "surround3";
    	gamesound[soundi].sample = assets.get("data/sounds/surround3.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "surround4";
    	gamesound[soundi].sample = assets.get("data/sounds/surround4.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "togame";
    	gamesound[soundi].sample = assets.get("data/sounds/togame.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "wheel";
    	gamesound[soundi].sample = assets.get("data/sounds/wheel.mp3", Sound.class);
    	soundi++;
    	gamesound[soundi] = new SoundEntry();
    	gamesound[soundi].string = "winner";
    	gamesound[soundi].sample = assets.get("data/sounds/winner.mp3", Sound.class);
    }
    
    /**
     * Linear search that skips null slots and stops at the first entry whose name equals the
     * argument. It returns null when no entry matches, when the matching entry has no sample, or
     * when the table is still empty. A null argument matches nothing, because it is passed to
     * equals rather than calling it.
     */
    public Sound findSound (String soundstring) {
    	Sound mysound = null;
    	boolean foundsound=false;
    	int soundi=0;
    	
    	while ((soundi < maxsounds) && (!foundsound)) {
    		if (gamesound[soundi] != null) {
    			if (gamesound[soundi].string.equals(soundstring)) {
    				if (gamesound[soundi].sample != null) {
    					mysound = gamesound[soundi].sample;
    				}
    				foundsound = true;
    			}
    			else {
    				soundi++;
    			}
    		}
    		else {
    			soundi++;
    		}
    	}
    	return mysound;
    }
    
    /**
     * Plays once at the default volume. Unknown names and disabled sound are silently ignored.
     */
    public void playSound (String soundstring) {  	
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			mysound.play(soundvolume);
    		}
    	}
    }
    
    /**
     * Loops the sound until it is stopped by stopSound, stopSoundID or stopAllSound.
     */
    public void loopSound (String soundstring) {  	
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			mysound.loop(soundvolume);
    		}
    	}
    }
    
    public void playSound (String soundstring, float myvolume) {
    	
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			mysound.play(myvolume);
    		}
    	}
    }
    
    /**
     * Pan is applied to the instance id returned by play, so only this playback is panned. In
     * libGDX pan runs from -1, full left, to 1, full right.
     */
    public void playSoundPan (String soundstring, float pan) {
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			long soundid = mysound.play(soundvolume);
    			mysound.setPan(soundid, pan,soundvolume);
    		}
    	}
    }
    
    /**
     * Returns 0 when sound is off or the name is unknown. Otherwise it returns the id from play,
     * which can be passed to panSoundID or stopSoundID to act on this one instance.
     */
    public long playSoundID (String soundstring) {
    	long soundid = 0;
    	
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			soundid = mysound.play(soundvolume);
    		}
    	}
    	return soundid;
    }
    
    /**
     * Same as the single-argument form, but sets the volume and pan of the new instance. The
     * volume is passed again to setPan because libGDX's setPan takes a volume as well.
     */
    public long playSoundID (String soundstring, float myvolume, float mypan) {
    	long soundid = 0;
    	
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			soundid = mysound.play(myvolume);
    			mysound.setPan(soundid,mypan,myvolume);
    		}
    	}
    	return soundid;
    }
    
    /**
     * An id of 0, the value playSoundID returns when nothing was played, is skipped without a
     * lookup. The name must be the one the id was played under, because the id is applied to that
     * Sound.
     */
    public void panSoundID (String soundstring, long soundid, float pan) {
    	if (var.enablesound) {
        	if (soundid != 0) {
        		Sound mysound = findSound(soundstring);
        		if (mysound != null) {
        			mysound.setPan(soundid, pan, soundvolume);
        		}
        	}
    	}
    }
    
    /**
     * Unlike the other helpers this ignores enablesound, so sounds that were started before sound
     * was switched off can still be silenced.
     */
    public void stopAllSound () {
    	for (int si=0;si<maxsounds;si++) {
    		if (gamesound[si] != null) {
    			if (gamesound[si].sample != null) {
    				gamesound[si].sample.stop();
    			}
    		}
    	}
    }
    
    /**
     * Stops every playing instance of the named sound. It is gated on enablesound, so while sound
     * is off this does nothing and stopAllSound is the way to silence anything still playing.
     */
    public void stopSound (String soundstring) {
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			mysound.stop();
    		}
    	}
    }
    
    /**
     * Stops only the instance with the given id, such as one returned by playSoundID.
     */
    public void stopSoundID (String soundstring, long soundid) {
    	if (var.enablesound) {
    		Sound mysound = findSound(soundstring);
    		if (mysound != null) {
    			mysound.stop(soundid);
    		}
    	}
    }
    
	/**
	 * Releases everything the manager loaded, including all atlases and sounds. The atlas fields
	 * and the sound table still refer to those objects afterwards, so they must not be used after
	 * this call.
	 */
	public void cleanUp () {
		assets.dispose();
	}
	
}
