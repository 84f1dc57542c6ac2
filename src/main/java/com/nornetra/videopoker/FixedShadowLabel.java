/*
 * Draws a text string as one atlas image per character, each paired with a second image of the
 * same region that serves as a drop shadow offset right and down from it. Every character sits in
 * a fixed-width cell (the widest digit) so changing digits do not shift their neighbours, with a
 * narrower cell for colons in timer mode. setText rebuilds all images and then re-applies the
 * stored position through setX and setY. The other methods walk the glyph array up to its first
 * null entry. setUpTouch adds an optional transparent overlay whose press and release flags
 * touched() consumes.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FixedShadowLabel{

    /**
     * Capacity of every per-character array below; the text is stored one slot per character, so
     * longer strings do not fit.
     */
    public final static int maxchars = 128;
    /**
     * actor holds glyph images and sactor the shadow image at the same index; slots are filled
     * from index 0 with no gaps, which is why every loop in this class stops at the first null
     * entry.
     */
    private Image actor[] = new Image[maxchars];
    private TextureRegion region[] = new TextureRegion[maxchars];
    private Image sactor[] = new Image[maxchars];
    private float lx[] = new float[maxchars];
    private float ly[] = new float[maxchars];
    /**
     * lw and lh record each glyph's size when it is built; getHeight reads lh.
     */
    private float lw[] = new float[maxchars];
    private float lh[] = new float[maxchars];

    private String text;
    /**
     * Cell width in whole pixels that setX and getWidth give every character, whatever the width
     * of its own glyph.
     */
    public int wide;
    /**
     * When true, a colon gets a cell 0.75 of the normal width and is drawn slightly higher, for
     * clock-style text.
     */
    public boolean timermode = false;
    float red;
    float green;
    float blue;
    float alpha;
    float shadowRed;
    float shadowGreen;
    float shadowBlue;
    float shadowAlpha;
    private float x;
    private float y;
    /**
     * Extra gap added between neighbouring cells but not after the last one.
     */
    public float kerf;
    /**
     * Shift of each shadow from its glyph; while shadowx is zero, setText derives both values from
     * the first glyph.
     */
    private float shadowx;
    private float shadowy;
    private Image wideimage;
    private Image touch;
    /**
     * Set by the overlay listener and cleared together only by touched().
     */
    private boolean touchd;
    private boolean touchu;
    private boolean docoloreffect;

    public FixedShadowLabel( String stext, TextureAtlas fontatlas, Group group ){
        text=stext;
        x=0;
        y=0;
        kerf=0;
        shadowx=0;
        shadowy=0;
        wide=0;
        // cell width is the widest digit glyph
        for (int cwi=0; cwi<10; cwi++) {
            if (wideimage!=null) {
                wideimage.remove();
                wideimage=null;
            }
            // Each digit image is built only to read its width; the int cast truncates, so a
            // widest digit of 37.6 gives wide 37.
            wideimage = new Image( fontatlas.findRegion( ""+cwi ) );
            if (wideimage.getWidth() > wide) {
                wide = (int) wideimage.getWidth();
            }
        }
        if (wideimage!=null) {
            wideimage.remove();
            wideimage=null;
        }
        for (int cwi=0; cwi<actor.length; cwi++) {
            lx[cwi]=0;
            ly[cwi]=0;
        }
        // setText runs only after wide is known, because its closing setX call centres glyphs
        // inside wide-sized cells.
        setText( text, fontatlas, group );
        docoloreffect=false;
    }

    /**
     * Removes the previous character images before building new ones. An empty string leaves
     * actor[0] null, so the shadow offset waits for the first text with a glyph.
     */
    public void setText( String stext, TextureAtlas fontatlas, Group group ){
        text=stext;
        // Removing and nulling every old image restores the no-gaps rule before the new text is
        // written from index 0.
        for(int mi=0;mi<actor.length;mi++){
            lw[mi]=0;
            lh[mi]=0;
            if(actor[mi]!=null){
                actor[mi].remove();
                actor[mi]=null;
                sactor[mi].remove();
                sactor[mi]=null;
            }
        }
        for (int mi=0; mi<text.length(); mi++) {
            String imagefile="";
            char letter=text.charAt(mi);
            // Lower-case letters and digits use the character itself as the region name, and
            // upper-case letters get a "u" prefix, so 'Q' looks up "uQ"; the checks run in
            // sequence and a later match overwrites imagefile.
            if((letter>='a'&&letter<='z')||(letter>='0'&&letter<='9')){
                imagefile=""+letter;
            }
            if(letter>='A'&&letter<='Z'){
                imagefile="u"+letter;
            }
            if(letter==' '){
                imagefile="space";
            }
            if(letter==':'){
                imagefile="colon";
            }
            if(letter=='.'){
                imagefile="dot";
            }
            if(letter=='-'){
                imagefile="dash";
            }
            if(letter=='?'){
                imagefile="qmark";
            }
            if(letter=='_'){
                imagefile="under";
            }
            if(letter=='#'){
                imagefile="pound";
            }
            if(letter=='!'){
                imagefile="excl";
            }
            if(letter=='+'){
                imagefile="plus";
            }
            if(letter=='-'){
                imagefile="dash";
            }
            if(letter=='%'){
                imagefile="perc";
            }
            if(letter==','){
                imagefile="comma";
            }
            if(letter=='\''){
                imagefile="apos";
            }
            if(letter=='$'){
                imagefile="dlr";
            }
            if(letter=='/'){
                imagefile="slash";
            }
            if(letter=='('){
                imagefile="bo";
            }
            if(letter==')'){
                imagefile="bc";
            }
            if(letter=='Á'){
                imagefile="uaa";
            }
            if(letter=='á'){
                imagefile="aa";
            }
            if(letter=='à'){
                imagefile="ag";
            }
            if(letter=='é'){
                imagefile="ea";
            }
            if(letter=='è'){
                imagefile="eg";
            }
            if(letter=='í'){
                imagefile="ia";
            }
            if(letter=='ò'){
                imagefile="og";
            }
            if(letter=='ó'){
                imagefile="oa";
            }
            if(letter=='ù'){
                imagefile="ug";
            }
            if(letter=='ú'){
                imagefile="ua";
            }
            if(letter=='ä'){
                imagefile="auml";
            }
            if(letter=='ü'){
                imagefile="uuml";
            }
            if(letter=='ö'){
                imagefile="ouml";
            }
            if(letter=='ñ'){
                imagefile="nsq";
            }
            if(letter=='ã'){
                imagefile="asq";
            }
            if(letter=='õ'){
                imagefile="osq";
            }
            if(letter=='ê'){
                imagefile="etr";
            }
            if(letter=='â'){
                imagefile="atr";
            }
            if(letter=='ç'){
                imagefile="cls";
            }
            if(letter=='Ø'){
                imagefile="cslzero";
            }
            if(letter=='ø'){
                imagefile="slzero";
            }
            if(letter=='å'){
                imagefile="adot";
            }
            if(letter=='Æ'){
                imagefile="uaande";
            }
            if(letter=='æ'){
                imagefile="aande";
            }
            if(letter=='¡'){
                imagefile="uexcl";
            }
            if(letter=='ß'){
                imagefile="ss";
            }
            if(letter=='ô'){
                imagefile="ocir";
            }
            if(letter=='¿'){
                imagefile="uqmark";
            }
            // The shadow shares the glyph's region and differs only by the colour and offset
            // applied later.
            region[mi] = fontatlas.findRegion( imagefile );
            actor[mi] = new Image( region[mi] );
            group.addActor( actor[mi] );
            lw[mi]=actor[mi].getWidth();
            lh[mi]=actor[mi].getHeight();
            sactor[mi] = new Image( region[mi] );
            group.addActor( sactor[mi] );
        }
        // With a first glyph 50 wide and 60 tall this gives shadowx 4 and shadowy 1.8; a non-zero
        // offset, set earlier or through setOffSets, is kept.
        if(shadowx==0 && actor[0]!=null){
            shadowx=actor[0].getWidth()*0.08f;
            shadowy=actor[0].getHeight()*0.03f;
        }
        // New images start at 0,0, so the stored position is applied again to lay them out.
        setX(x);
        setY(y);
    }

    /**
     * The overlay is transparent and stays hidden until setVisible(true); it is sized to the
     * current text only, so later setText calls do not resize it, and calling this again replaces
     * it.
     */
    public void setUpTouch( TextureRegion touchregion, Group group ){
        touchd=false;
        touchu=false;
        docoloreffect=true;
        if (touch!=null) {
            touch.remove();
        }
        touch = new Image( touchregion );
        touch.setWidth(getWidth());
        touch.setHeight(getHeight());
        touch.setVisible(false);
        touch.setColor(0,0,0,0);
        group.addActor( touch );
        touch.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchd=true;
                // While a press is held, glyph and shadow colours are halved from the stored
                // values; touchUp restores them.
                if (!touchu && docoloreffect) {
                    for (int ci=0; actor[ci]!=null; ci++) {
                        actor[ci].setColor(red/2,green/2,blue/2,alpha);
                        sactor[ci].setColor(shadowRed/2,shadowGreen/2,shadowBlue/2,shadowAlpha);
                    }
                }
                // Returning true makes scene2d send the matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touchu=true;
                if (touchd && docoloreffect) {
                    for (int ci=0; actor[ci]!=null; ci++) {
                        actor[ci].setColor(red,green,blue,alpha);
                        sactor[ci].setColor(shadowRed,shadowGreen,shadowBlue,shadowAlpha);
                    }
                }
            }
        });
    }

    /**
     * Returns true once per completed down-and-up pair and clears both flags; after a down with no
     * up yet it returns false and keeps the flags.
     */
    public boolean touched() {
        boolean touched= true;
        if (touchd && touchu) {
            touchd=false;
            touchu=false;
        } else{
            touched= false;
        }
        return touched;
    }

    /**
     * The shadows are not moved here; the new offsets take effect at the next setX, setY or
     * setText.
     */
    public void setOffSets( float sx, float sy ){
        shadowx=sx;
        shadowy=sy;
    }

    public void setVisible(boolean seeme){
        for(int vi=0; actor[vi]!=null; vi++){
            actor[vi].setVisible(seeme);
            sactor[vi].setVisible(seeme);
        }
        if( touch!=null ){
            touch.setVisible(seeme);
        }
    }

    /**
     * Each glyph is given a higher requested index than its shadow, and the overlay an index that
     * grows with the character count: 7 characters at zindex 5 put the overlay at 40.
     */
    public void setZIndex(int zindex) {
        int zi;
        for (zi=0; actor[zi]!=null; zi++) {
            sactor[zi].setZIndex(zindex);
            actor[zi].setZIndex(zindex + 4);
        }
        if( touch!=null ){
            touch.setZIndex(zindex+(zi*5));
        }
    }

    /**
     * Stored components are reused by fadeIn and the press effect to rebuild this colour.
     */
    public void setColor(float newRed, float newGreen, float newBlue, float newAlpha){
        alpha=newAlpha;
        red=newRed;
        blue=newBlue;
        green=newGreen;
        for(int ci=0; actor[ci]!=null; ci++){
            actor[ci].setColor(newRed, newGreen, newBlue, newAlpha);
        }
    }
    public void setShadowColor(float newRed, float newGreen, float newBlue, float newAlpha){
        shadowAlpha=newAlpha;
        shadowRed=newRed;
        shadowBlue=newBlue;
        shadowGreen=newGreen;
        for(int ci=0; actor[ci]!=null; ci++){
            sactor[ci].setColor(newRed, newGreen, newBlue, newAlpha);
        }
    }

    public void fadeOut(float t){
        for(int fi=0; actor[fi]!=null; fi++){
            actor[fi].addAction( Actions.fadeOut( t ) );
            sactor[fi].addAction( Actions.fadeOut( t ) );
        }
    }

    public void fadeIn(float t){
        for(int fi=0; actor[fi]!=null; fi++){
            // Alpha is zeroed first, keeping the stored colour, so each fade starts from fully
            // transparent.
            actor[fi].setColor(red, green, blue, 0);
            sactor[fi].setColor(shadowRed, shadowGreen, shadowBlue, 0);
            actor[fi].addAction( Actions.fadeIn( t ) );
            sactor[fi].addAction( Actions.fadeIn( t ) );
        }
    }

    /**
     * Reads actor[0] without a check, so at least one glyph must exist.
     */
    public int getActions(){
        return actor[0].getActions().size;
    }

    public void setX(float sx) {
        if( touch!=null ){
            touch.setX(sx);
        }
        x=sx;
        float currentx=sx;
        // Each glyph is centred in its cell and rounded up to whole pixels. With wide 40, a
        // 20-wide glyph and sx 100, it lands at 110, its shadow at 110 plus shadowx, and the next
        // cell starts at 140 plus kerf.
        for(int xi=0; actor[xi]!=null; xi++){
            actor[xi].setX((float)Math.ceil(currentx));
            sactor[xi].setX((float)Math.ceil(shadowx+currentx));
            // in timer mode a colon takes a narrower cell
            if (timermode && text.charAt(xi) == ':') {
                actor[xi].setX((int)Math.ceil(((wide*0.75f)-actor[xi].getWidth())/2.0f+currentx));
                sactor[xi].setX((int) Math.ceil(((wide * 0.75f) - actor[xi].getWidth()) / 2.0f + currentx) + shadowx);
                currentx=(wide*0.75f)+currentx+kerf;
            } else {
                actor[xi].setX((int)Math.ceil(((wide)-actor[xi].getWidth())/2.0f+currentx));
                sactor[xi].setX((int) Math.ceil(((wide) - actor[xi].getWidth()) / 2.0f + currentx) + shadowx);
                currentx=(wide)+currentx+kerf;
            }
        }
    }

    /**
     * Adds the same cell widths that setX steps through, minus the final kerf. "1:23" in timer
     * mode with wide 40 and kerf 2 gives 40+30+40+40+6 = 156; empty text gives 0.
     */
    public float getWidth() {
        float totalw=0;
        int wii=0;
        for(wii=0; actor[wii]!=null; wii++){
            if (timermode && text.charAt(wii) == ':') {
                totalw = totalw + (wide * 0.75f) + kerf;
            } else {
                totalw = totalw + (wide) + kerf;
            }
        }
        if (wii>0) {
            totalw = totalw - kerf;
        }
        return totalw;
    }

    public void setY(float sy) {
        if( touch!=null ){
            touch.setY(sy);
        }
        y=sy;
        // Glyph tops are aligned to sy plus the tallest height, so shorter glyphs hang from a
        // common top edge; a colon uses 0.9 of its height and so sits a tenth of its height
        // higher, and each shadow is lowered by shadowy.
        float maxh=getHeight();
        for(int yi=0; actor[yi]!=null; yi++){
            if (timermode && text.charAt(yi) == ':') {
                actor[yi].setY((float)Math.ceil(sy+maxh-actor[yi].getHeight()*0.9f));
                sactor[yi].setY((float)Math.ceil(sy+maxh-actor[yi].getHeight()*0.9f-shadowy));
            } else {
                actor[yi].setY((float)Math.ceil(sy+maxh-actor[yi].getHeight()));
                sactor[yi].setY((float)Math.ceil(sy+maxh-actor[yi].getHeight()-shadowy));
            }
        }
    }

    /**
     * Tallest glyph height from lh; 0 when there is no text.
     */
    public float getHeight() {
        float totalh=0;
        for(int ghi=0; actor[ghi]!=null; ghi++){
            if(lh[ghi]>totalh){
                totalh=lh[ghi];
            }
        }
        return totalh;
    }

    public void clearActions() {
        for(int ca=0; actor[ca]!=null; ca++){
            actor[ca].clearActions();
            sactor[ca].clearActions();
        }
    }

    public String getText(){
        return text;
    }

    public float getX(){
        return x;
    }

    public float getY(){
        return y;
    }

    public int maxChars(){
        return maxchars;
    }
}
