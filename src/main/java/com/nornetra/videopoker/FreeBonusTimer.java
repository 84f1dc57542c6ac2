/*
 * Shows a free-bonus countdown: a background image, a timer-mode FixedShadowLabel reading H:MM:SS
 * until the bonustimer deadline, a row of light and dark bar segments, and a transparent tap
 * target. update() is meant to be called repeatedly; each call rebuilds the label, repositions
 * everything, checks for a tap, then sets which segments are lit. Once the deadline passes, the
 * label reads " +1000 " and the bonus group pulses. A tap then moves the deadline forward by
 * bonusmaxtime, adds bonusmoney and starts the coin effect and the rising collect label.
 * setCollect must run before update or setVisible(false), because both use the objects it creates.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FreeBonusTimer {

    public final static long bonusmoney=1000;
    /**
     * Cooldown in seconds (7200), turned into milliseconds when the deadline is reset.
     */
    public final static long bonusmaxtime=2*60*60;
    /**
     * Deadline in System.currentTimeMillis() milliseconds; the countdown shows the time left until
     * it.
     */
    public long bonustimer;
    private final static int numlights=7;
    private SharedVariables var;
    private Group group;
    private Group labelgroup;
    private Image background;
    private FixedShadowLabel label;
    /**
     * Index 0 holds the left end piece, the last index the right end piece and the rest middle
     * pieces, in both a lit and an unlit set.
     */
    private Image[] light = new Image[numlights];
    private Image[] dark = new Image[numlights];
    private int x, y;
    private CoinEffect goldeffect;
    public Image touch;
    private StrokeLabel collect;
    public boolean touchd=false;
    public boolean touchu=false;
    public int fontfix;

    public FreeBonusTimer(SharedVariables mvar, Group mgroup) {
        var=mvar;
        group=new Group();
        mgroup.addActor(group);
        labelgroup=new Group();
        mgroup.addActor(labelgroup);
        background=new Image(var.file.gameatlas.findRegion("bonusback"));
        group.addActor(background);
        background.setZIndex(1);
        background.setVisible(false);
        // The label is created in labelgroup, but each update passes var.bonustimergroup to
        // setText, so the rebuilt glyphs live there.
        label=new FixedShadowLabel("0:00:00",var.file.gamefontatlas,labelgroup);
        label.timermode=true;
        label.setVisible(false);
        light[0]=new Image(var.file.gameatlas.findRegion("lightbarleft"));
        int bi=1;
        // After this loop bi equals numlights-1, so the right end piece fills the last slot.
        for(;bi<numlights-1;bi++){
            light[bi]=new Image(var.file.gameatlas.findRegion("lightbar"));
        }
        light[bi]=new Image(var.file.gameatlas.findRegion("lightbarright"));
        dark[0]=new Image(var.file.gameatlas.findRegion("darkbarleft"));
        bi=1;
        for(;bi<numlights-1;bi++){
            dark[bi]=new Image(var.file.gameatlas.findRegion("darkbar"));
        }
        dark[bi]=new Image(var.file.gameatlas.findRegion("darkbarright"));
        for(bi=0;bi<numlights;bi++){
            group.addActor(light[bi]);
            light[bi].setZIndex(10);
            light[bi].setVisible(false);
            group.addActor(dark[bi]);
            dark[bi].setZIndex(10);
            dark[bi].setVisible(false);
        }
    }

    public void setCollect() {
        collect=new StrokeLabel("+1000",var.file.gamefontatlas,var.bonuscollectgroup);
        collect.setAdjustX(SharedVariables.gfontx);
        collect.setAdjustY(SharedVariables.gfonty);
        collect.setY(-collect.getHeight()*2.0f);
        collect.setVisible(false);
        touch=new Image(var.file.gameatlas.findRegion("white"));
        touch.setVisible(false);
        // The tap target takes the label's size at this moment, the "0:00:00" text.
        touch.setWidth(label.getWidth());
        touch.setHeight(label.getHeight());
        touch.setColor(0,0,0,0);
        touch.setZIndex( 1000 );
        var.bonustimertouchgroup.addActor( touch );
        SetupTouch();
        goldeffect=new CoinEffect(var.file.gameatlas.findRegion("moneycoin"), var.bonustimergroup, var.width, var.height);
    }

    public void SetupTouch(){
        touch.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchd=true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touchu=true;
            }
        });
    }

    /**
     * Order matters: the text is built from the remaining time, the tap is handled, then the
     * remaining time is read again so the segments reflect a reset made by the tap.
     */
    public void update(){
        int hrs;
        int mins,secs;
        long otimer;
        String ostr;
        setVisible(true);
        if(goldeffect.active){
            goldeffect.update();
        }
        // remaining time in seconds
        otimer=((bonustimer-System.currentTimeMillis())/1000);
        if(otimer>0){
            ostr="";
            // Integer division does the work: 3725 seconds gives 1 hour; the loop takes 3600 away
            // to leave 125, so 2 minutes and 5 seconds, giving "1:02:05".
            hrs=(int)Math.floor(otimer/60/60);
            ostr=ostr+hrs+":";
            for(;otimer>3599;){
                otimer-=60*60;
            }
            mins=(int)Math.floor(otimer/60);
            if(mins<10){
                ostr=ostr+"0"+mins+":";
            } else {
                ostr = ostr + mins + ":";
            }
            secs=(int)(otimer%60);
            if(secs<10) {
                ostr = ostr + "0"+secs;
            } else {
                ostr = ostr + secs;
            }
        } else {
            ostr=" +1000 ";
            // bonus ready: start the pulsing animation once
            if(var.bonustimergroup.getActions().size==0){
                var.bonustimergroup.setScale(1,1);
                var.bonustimergroup.setX(0.0f);
                var.bonustimergroup.setY(0.0f);
                // Pulse origin is the label's horizontal centre at 70 percent of its height; the
                // animation repeats until cleared on collect or hide.
                var.bonustimergroup.setOrigin(label.getX()+label.getWidth()/2.0f, label.getY()+label.getHeight()*0.7f);
                var.bonustimergroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.0f,1.0f,0.8f, Interpolation.swingIn), Actions.scaleTo(1.25f,1.25f,1.6f, Interpolation.elasticOut))));
            }
        }
        label.setText(ostr, var.file.gamefontatlas, var.bonustimergroup);
        label.setColor(0.98823529411764705882352941176471f,0.88627450980392156862745098039216f,1.0f,1.0f);
        label.setShadowColor(0.0f,0.0f,0.0f,0.0f);
        label.setZIndex(5);
        setX(x);
        setY(y);
        // otimer still holds the value from before the tap, so a tap collects only if time had
        // already run out; otherwise only a sound plays.
        if(touched()){
            if(otimer<=0){
                var.bonustimergroup.clearActions();
                var.bonustimergroup.setScale(1,1);
                // New deadline is two hours from now, which also returns the label to the
                // countdown on the next update.
                bonustimer = System.currentTimeMillis()+(bonusmaxtime*1000);
                var.addMoney(bonusmoney, 2.0f);
                if(!goldeffect.active){
                    goldeffect.prepEffect((int)(label.getX()+(label.getWidth()/2)), (int)(label.getY()+(label.getHeight()/2)), label.getWidth()/2, 6.5f);
                }
                group.clearActions();
                group.setScale(1,1);
                collect.setVisible(true);
                collect.setX((var.width/2)-collect.getWidth()/2.0f);
                collect.setY(-collect.getHeight());
                collect.setColor(0.98823529411764705882352941176471f,0.88627450980392156862745098039216f,1.0f,1.0f);
                collect.setStrokeColor(0.09803921568627450980392156862745f,0.08627451f,0.09803921568627450980392156862745f,0.85f);
                collect.setZIndex(500);
                collect.moveFadeScale( (int)((var.width-collect.getWidth())/2.0f),
                        (int)(((var.height/1.5f)*0.75f)), 2.125f, 1.0f, 0.53333336f);
                var.file.playSound("freebonus");
            } else {
                var.file.playSound("sounds");
            }
        }
        // All segments start dark and are then lit by the rules below.
        for(int bi=0; bi<numlights; bi++){
            light[bi].setVisible(false);
            dark[bi].setVisible(true);
        }
        otimer=((bonustimer-System.currentTimeMillis())/1000);
        if(otimer>0){
            for(int bi=0; bi<numlights; bi++){
                // Segment bi lights when fewer than 1028*(6-bi) seconds remain: at 3000 seconds
                // the thresholds 6168, 5140, 4112 and 3084 light segments 0 to 3, and segment 6's
                // threshold of 0 is never met while time remains.
                if(otimer<(1028*(6-bi))){
                    light[bi].setVisible(true);
                    dark[bi].setVisible(false);
                }
            }
        } else {
            for(int bi=0; bi< numlights; bi++){
                light[bi].setVisible(true);
                dark[bi].setVisible(false);
            }
        }

    }

    public void setX( int mx ){
        x=mx;
        background.setX(x);
        // Label centred horizontally over the background; the tap target follows the label.
        label.setX((int) (x + (background.getWidth() - label.getWidth()) / 2));
        if(touch!=null){
            touch.setX(label.getX());
        }
        // Segments are chained left to right with a 1-pixel gap, starting 7 percent of the first
        // piece's width in from x.
        light[0].setX((int)(x+(light[0].getWidth()*0.07f)));
        dark[0].setX(light[0].getX());
        for(int bi=1; bi< numlights; bi++){
            light[bi].setX(light[bi-1].getX()+light[bi-1].getWidth()+1);
            dark[bi].setX(light[bi].getX());
        }
    }

    public void setY( int my ){
        y=my;
        background.setY(y);
        // Label sits 2.125 background heights above y, while each segment is centred vertically on
        // the background.
        label.setY((int)(y+(background.getHeight()*2.125f)));

        if(touch!=null){
            touch.setY(label.getY());
        }
        for(int bi=0; bi< numlights; bi++){
            light[bi].setY((int)(y+(background.getHeight()-light[bi].getHeight())/2.0f));
            dark[bi].setY(light[bi].getY());
        }
    }

    public int getWidth(){
        return (int) background.getWidth();
    }

    public void setVisible( boolean seeme ){
        background.setVisible(seeme);
        if(touch!=null){
            touch.setVisible(seeme);
        }

        if(label!=null){
            label.setVisible(seeme);
        }

        // Hiding also stops the pulse and resets its scale, so the next ready state starts it
        // afresh.
        if(!seeme){
            for(int bi=0; bi< numlights; bi++){
                light[bi].setVisible(false);
                dark[bi].setVisible(false);
            }
            var.bonustimergroup.clearActions();
            var.bonustimergroup.setScale(1,1);
        }
        if(!seeme){
            goldeffect.hideAll();
            collect.clearActions();
            collect.setVisible(false);
        }
    }

    public boolean touching(){
        return touchd;
    }

    /**
     * A completed press on the tap target counts first; failing that, a visible target is checked
     * against var.cursor.
     */
    public boolean touched() {
        boolean touched= true;
        if (touchd && touchu) {
            touchd=false;
            touchu=false;
        } else{
            if (touch.isVisible()) {
                touched=checkcursor();
            } else {
                touched=false;
            }
        }
        return touched;
    }

    /**
     * True only when var.cursor was pressed and released over the tap target, and then its flags
     * are cleared; a press still held over the target keeps them, and a press elsewhere returns
     * false.
     */
    private boolean checkcursor(){
        boolean touched=true;
        if (var.cursor!=null) {
            if (var.cursor.touchd) {
                if (var.cursor.isOver(touch)) {
                    if (var.cursor.touchu) {
                        var.cursor.touchu=false;
                        var.cursor.touchd=false;
                    } else{
                        touched=false;
                    }
                }else{
                    touched=false;
                }
            }else{
                touched=false;
            }
        }else{
            touched=false;
        }
        return touched;
    }
}
