/*
 * Runs one five-card draw poker machine screen: the constructor builds the stage layers and
 * controls, and Logic is then called once per frame to poll input, advance animations and move a
 * round through its phases. A round is dealt face down by reset, the first spin takes the stake
 * and flips the cards, touch pads toggle holds, and the second spin redraws unheld cards through
 * dealCards. checkWins then scores the hand against the machine's 22 rules, pays coins or awards
 * experience, waits betweengametime, flips the cards back and calls reset. The flags flipfirst,
 * flipsecond, flipreverse and rewarding are the phase state that every per-frame check reads. The
 * deck, machine, tpanel and lang objects in SharedVariables are shared with the rest of the game.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Arrays;

public class PokerGame {

    public static final int maxcards = 5;
    public static final float winpoptime = 1.5f;
    /**
     * Delay before win sounds and card effects start: 1.5 / (5 * 1.4) = 1.5 / 7, about 0.214
     * seconds.
     */
    public static final float winpopdelay = winpoptime / (maxcards * 1.4f);
    public static final float explodeeffecttime = 1.35f;
    public static final float betweengametime = 2.5f;
    public static final float wineffecttime = 3.0f;
    public static final float coinswonscale = 1.5f;
    public static final float glowin = 0.32f;

    /**
     * Card glow timing: fade in 0.32, hold 2.36, fade out 0.32, which adds up to 3.0 seconds, the
     * same as wineffecttime and the win counter duration.
     */
    public static final float glowmiddle = 2.3600001f;
    public static final float glowout = 0.32f;

    /**
     * Makes the automatic hold of the best hand after the first flip run only once per round;
     * reset clears it.
     */
    private boolean checkfirstwin;
    /**
     * Two copies of the same bottom art; the second is mirrored so the pair forms one bar split at
     * the screen centre.
     */
    private Image bottom[] = new Image[2];

    /**
     * One invisible hit area per card slot, created on the first deal and reused for every later
     * hand.
     */
    private TouchPad touch[] = new TouchPad[maxcards];
    /**
     * One effect per card slot; while any effect is active, checkRewarding keeps rewarding true.
     */
    private MatchEffect mfx[] = new MatchEffect[maxcards];

    /**
     * Snapshot of the hand taken just before the draw replaces cards; dealNewGame clears it.
     */
    public Card currentcards[] = new Card[maxcards];
    public Card cards[] = new Card[maxcards];
    public SharedVariables var;
    private WinClass windata;

    /**
     * Starting value for the animated win counter; it is set to zero on every spin.
     */
    private long freebonusbetwon;
    private Group backgroup;
    private RulePanel rulep;
    private Group actiongroup;
    private Group bonusgroup;
    private Group effectgroup;
    private Group coinswongroup;

    private Group group;
    private BigWin bigwin;
    private BottomCover bcover;

    private TouchImage spin;
    private Image betbox, bet;
    private TouchImage betless, betmore;
    private Image winbox, win;
    private float selecttimer;
    private FixedShadowLabel betlabel;
    private FixedShadowLabel winlabel;
    private StrokeLabel notenough;
    private StrokeLabel coinswonlabel;
    private boolean justwon;
    private StrokeLabel commentlabel;

    /**
     * True while star or gold effects run; it blocks spin handling and stops checkWins from moving
     * on.
     */
    private boolean rewarding;
    private Image back;
    /**
     * Target value of the win counter; it stays set across rounds until the next win and is zeroed
     * when leaving or hiding.
     */
    private long totalbetwon;

    /**
     * Seconds since the second flip finished; a value of exactly zero marks the single frame on
     * which the hand is scored.
     */
    private float betweentimer;

    /**
     * Millisecond timestamp taken by the first reset after HideAll and again by each ad request;
     * zero means not yet started, and doAd measures the interstitial interval from it.
     */
    private long adtimer;

    /**
     * duration, deltat and currentwin drive the linear win counter animation in updateWin.
     */
    private float duration;
    private float deltat;
    private long currentwin;
    private boolean doupdate;
    private boolean flipfirst;
    private boolean flipsecond;
    private boolean flipreverse;
    /**
     * Tutorial step: 0 shows the bet hint, 1 shows the hold hint; OK on the tutorial advances it.
     */
    private int tutorialindex;

    public PokerGame(SharedVariables sharedvars) {
        var = sharedvars;
        windata = new WinClass();

        // Groups are added in draw order, so each later group renders above the earlier ones:
        // background, cards, actions, bonus, effects, coin text, then controls.
        backgroup = new Group();
        var.gamestage.addActor(backgroup);
        var.cardgroup = new Group();
        var.gamestage.addActor(var.cardgroup);
        rulep = new RulePanel(var, var.cardgroup);
        rulep.setVisible(true);

        actiongroup = new Group();
        var.gamestage.addActor(actiongroup);
        bonusgroup = new Group();
        var.gamestage.addActor(bonusgroup);
        effectgroup = new Group();
        var.gamestage.addActor(effectgroup);

        coinswongroup = new Group();
        var.gamestage.addActor(coinswongroup);
        // Origin at bottom centre so the 1.5x scale grows the coin text outward from the middle of
        // the screen instead of from its left edge.
        coinswongroup.setOrigin(var.width / 2, 0);
        coinswongroup.setScale(coinswonscale, coinswonscale);

        group = new Group();
        var.gamestage.addActor(group);
        bigwin = new BigWin(var, group);
        bottom[0] = new Image(var.file.gameatlas.findRegion("gamebottom"));
        group.addActor(bottom[0]);
        bottom[0].setOrigin(bottom[0].getWidth() / 2, bottom[0].getHeight() / 2);
        bottom[0].setZIndex(5);
        bottom[1] = new Image(var.file.gameatlas.findRegion("gamebottom"));
        group.addActor(bottom[1]);
        bottom[1].setZIndex(5);
        // The cover height is 93.25% of the bottom art height.
        bcover = new BottomCover(var, var.gamestage,
                (int) (bottom[0].getHeight() * 0.9325f));
        // wratio stays 0 unless half the screen is wider than the art. For example, with a 1920
        // wide screen and 800 wide art, wratio = 960 / 800 = 1.2 and both halves are stretched to
        // 960.
        var.wratio = 0;
        if (var.width / 2 > bottom[0].getWidth()) {
            var.wratio = (var.width / 2) / bottom[0].getWidth();
            bottom[0].setWidth(var.width / 2);
            bottom[1].setWidth(var.width / 2);
        }
        // The origin is set after any stretching so the -1 x scale mirrors the right half about
        // its own centre.
        bottom[1].setOrigin(bottom[1].getWidth() / 2, bottom[1].getHeight() / 2);
        bottom[1].setScale(-1, 1);

        bottom[0].setVisible(false);
        bottom[0].setY(0);
        // The left half ends exactly at screen centre and the right half starts there.
        bottom[0].setX((var.width / 2) - bottom[0].getWidth());
        bottom[0].setZIndex(7);
        bottom[1].setVisible(false);
        bottom[1].setY(0);
        bottom[1].setX((var.width / 2));
        bottom[1].setZIndex(7);

        // Margin of 1.45% of screen height; the horizontal margin is used only on screens wider
        // than 3:2. For example, 1920x1080 (ratio 1.78) gives xoff = yoff, about 15.7.
        float yoff = var.height * 0.0145f;
        float xoff = 0;
        if (((float) var.width / (float) var.height) > 1.5f) xoff = yoff;
        spin = new TouchImage(var.file.gameatlas.findRegion("spin"), var.file.gameatlas
                .findRegion("white"), group, var.cursor);
        spin.setVisible(false);
        spin.setX((int) (var.width - xoff - spin.getWidth()));
        spin.setY((int) (yoff));
        spin.setZIndex(15);

        betbox = new Image(var.file.gameatlas.findRegion("winbox"));
        group.addActor(betbox);
        betbox.setZIndex(15);
        betbox.setVisible(false);
        bet = new Image(var.file.gameatlas.findRegion("bet"));
        group.addActor(bet);
        bet.setZIndex(15);
        bet.setVisible(false);

        betless = new TouchImage(var.file.gameatlas.findRegion("betmin"), var.file.gameatlas
                .findRegion("white"), group, var.cursor);
        betless.setZIndex(20);
        betless.setVisible(false);
        betmore = new TouchImage(var.file.gameatlas.findRegion("betplus"), var.file.gameatlas
                .findRegion("white"), group, var.cursor);
        betmore.setZIndex(20);
        betmore.setVisible(false);

        winbox = new Image(var.file.gameatlas.findRegion("winbox"));
        group.addActor(winbox);
        winbox.setZIndex(15);
        winbox.setVisible(false);
        // X position for the win box: the left edge of the centred rule panel plus 12.5% of the
        // win box width.
        float tw = (var.width / 2) - (rulep.getWidth() / 2) + (winbox.getWidth() * 0.125f);

        // Centres the bet box in the gap between the win box's right edge and the spin button's
        // left edge. For example, tw 300, box widths 200 and spin x 1000 give 500 + (1000 - 500 -
        // 200) / 2 = 650.
        betbox.setX((int) ((winbox.getWidth() + tw) + ((spin.getX() - (winbox.getWidth() + tw)
                - betbox.getWidth()) / 2f)));
        betbox.setY((int) (var.height * 0.025));
        bet.setX((int) (betbox.getX() + ((betbox.getWidth() - bet.getWidth()) / 2f)));
        bet.setY((int) (betbox.getY() + betbox.getHeight() + (var.height * 0.005833f)));

        // The minus and plus buttons sit just inside the bet box's left and right edges, centred
        // vertically.
        betless.setX((int) ((betbox.getX() + betbox.getWidth() * 0.01f)));
        betless.setY((int) (betbox.getY() + ((betbox.getHeight() - betless.getHeight()) / 2f)));
        betmore.setX((int) ((betbox.getX() + betbox.getWidth() * 0.99f - betmore.getWidth())));
        betmore.setY((int) (betbox.getY() + ((betbox.getHeight() - betmore.getHeight()) / 2f)));

        // Must come after betmore and betbox are placed, because the bet label is right-aligned
        // against them.
        resetBetLabel();

        winbox.setX((int) (tw));
        winbox.setY(betbox.getY());
        win = new Image(var.file.gameatlas.findRegion("win"));
        group.addActor(win);
        win.setZIndex(15);
        win.setX((int) (winbox.getX() + ((winbox.getWidth() - win.getWidth()) / 2f)));
        win.setY((int) (winbox.getY() + winbox.getHeight() + (var.height * 0.005833f)));
        win.setVisible(false);
        // The win label is right-aligned at 92.5% of the win box width.
        winlabel = new FixedShadowLabel("0", var.file.betfontatlas, group);
        winlabel.setColor(0.9137255f, 0.69803923f, 0.44705883f, 1f);
        winlabel.setShadowColor(0.40784314f, 0.73333335f, 1f, 0f);
        winlabel.setZIndex(25);
        winlabel.setX((int) (winbox.getX() + winbox.getWidth() * 0.925f - winlabel.getWidth()));
        winlabel.setY((int) (winbox.getY()));
        winlabel.setVisible(false);

        for (int g = 0; g < PokerGame.maxcards; g++)
            mfx[g] = new MatchEffect(var, effectgroup);

        coinswonlabel = new StrokeLabel(" ", var.file.gamefontatlas, group);
        coinswonlabel.setAdjustX(SharedVariables.gfontx);
        coinswonlabel.setAdjustY(SharedVariables.gfonty);
        coinswonlabel.setVisible(false);
        commentlabel = new StrokeLabel(" ", var.file.gamefontatlas, group);
        commentlabel.setAdjustX(SharedVariables.gfontx);
        commentlabel.setAdjustY(SharedVariables.gfonty);
        commentlabel.setVisible(false);
        rewarding = false;
        back = null;
        totalbetwon = 0;
        adtimer = 0;

        flipfirst = false;
        flipsecond = false;

        tutorialindex = 0;
    }

    /**
     * Starts a hand from a freshly shuffled deck: hides and drops all old cards, deals five new
     * ones and lays them out.
     */
    void dealNewGame() {

        var.deck.shuffle();

        for (int ci = 0; ci < maxcards; ci++) {
            currentcards[ci] = null;
            if (cards[ci] != null) cards[ci].hideAll();
            cards[ci] = null;
        }

        for (int ci = 0; ci < maxcards; ci++) {
            if (cards[ci] == null) cards[ci] = var.deck.dealCard();
            else {
                cards[ci].hideAll();
                cards[ci] = var.deck.dealCard();
            }
            // Pads are sized from the first hand's cards and then kept; this relies on all cards
            // having the same size.
            if (touch[ci] == null)

                touch[ci] = new TouchPad(var.file.gameatlas.findRegion("white"), var.cardgroup,
                        var.cursor, cards[ci].getWidth(), cards[ci].getHeight());
        }

        drawCards();
    }

    /**
     * The draw step: keeps every card with holdit set and replaces the rest from the same deck.
     * cards must already hold a full hand.
     */
    void dealCards() {

        for (int ci = 0; ci < maxcards; ci++)
            currentcards[ci] = cards[ci];

        for (int ci = 0; ci < maxcards; ci++) {
            if (cards[ci] == null) cards[ci] = var.deck.dealCard();
            else {
                if (!cards[ci].holdit) {
                    cards[ci].hideAll();
                    cards[ci] = var.deck.dealCard();
                }
            }
            if (touch[ci] == null)

                touch[ci] = new TouchPad(var.file.gameatlas.findRegion("white"), var.cardgroup,
                        var.cursor, cards[ci].getWidth(), cards[ci].getHeight());
        }

        drawCards();
    }

    /**
     * If no counter animation is running, it restarts from freebonusbetwon. A restart during an
     * animation keeps the earlier start value and only resets the clock.
     */
    public void startUpdateWin(float effecttime) {
        if (!doupdate) currentwin = freebonusbetwon;
        duration = effecttime;
        deltat = 0;
        doupdate = true;
    }

    /**
     * Moves the counter linearly from currentwin to totalbetwon. For example, 0 to 500 over 3 s
     * shows 0 + (1.2 / 3) * 500 = 200 at 1.2 s. After duration it shows the exact total.
     */
    public void updateWin() {
        if (doupdate) {
            deltat += Gdx.graphics.getDeltaTime();
            if (deltat > duration) {
                doupdate = false;
                setWinAmount(totalbetwon);
            } else {
                long tamount = (long) (currentwin + ((deltat / duration) * (totalbetwon - currentwin)));
                setWinAmount(tamount);
            }
        } else if (currentwin < totalbetwon) setWinAmount(totalbetwon);
    }

    /**
     * Colour, depth and right alignment are reapplied on every update because the label width
     * changes with the number of digits.
     */
    public void setWinAmount(long tempamount) {
        winlabel.setText("" + tempamount, var.file.betfontatlas, group);
        winlabel.setColor(0.9137255f, 0.69803923f, 0.44705883f, 1f);
        winlabel.setShadowColor(0.40784314f, 0.73333335f, 1f, 0f);
        winlabel.setZIndex(25);
        winlabel.setX((int) (winbox.getX() + winbox.getWidth() * 0.925f - winlabel.getWidth()));
        winlabel.setY((int) (winbox.getY()));
    }

    /**
     * Creates the label on the first call, hidden until showPanels reveals it, and on later calls
     * only updates its text and placement.
     */
    public void resetBetLabel() {
        if (betlabel == null) {
            betlabel = new FixedShadowLabel("" + var.machine.betamount[var.machine.betindex],
                    var.file.betfontatlas, group);
            betlabel.setVisible(false);
        } else
            betlabel.setText("" + var.machine.betamount[var.machine.betindex],
                    var.file.betfontatlas, group);

        betlabel.setColor(0.9137255f, 0.69803923f, 0.44705883f, 1f);
        betlabel.setShadowColor(0.40784314f, 0.73333335f, 1f, 0f);
        betlabel.setZIndex(25);
        betlabel.setX((int) (betmore.getX() - betbox.getWidth() * 0.01 - betlabel.getWidth()));
        betlabel.setY((int) (betbox.getY()));
    }

    public void setText() {
        // notenough is created here and not in the constructor, so this must run before
        // checkButton can handle a spin with too little money. It starts hidden below the screen.
        notenough = new StrokeLabel(var.lang.notenough, var.file.buttonfontatlas, effectgroup);
        notenough.setAdjustX(SharedVariables.bfontx);
        notenough.setAdjustY(SharedVariables.bfonty);
        notenough.setY(-notenough.getHeight() * 2f);
        notenough.setVisible(false);
    }

    /**
     * Per-frame driver. The spin button is handled only until the second spin, and scoring takes
     * over afterwards. Hold touches count only between the two spins. Cards are laid out again at
     * the end of every frame.
     */
    public void Logic() {
        var.ssounds.update();
        showPanels(true);
        var.tpanel.update();
        checkTutorial();
        checkExit();
        updateWin();
        if (!(flipsecond)) checkButton();
        else checkWins();
        checkBet();
        if (!(flipsecond) && flipfirst) checkTouch();

        if (rewarding) checkRewarding();

        if (var.tpanel.ebar.levelup) levelUpText();

        drawCards();
        if (var.leaving) totalbetwon = 0;
    }

    /**
     * Step 0 shows the bet hint before the first spin. Step 1 shows the hold hint once the first
     * flip has finished, then turns the tutorial off for good.
     */
    private void checkTutorial() {
        if (var.tutorial.onscreen) checkTutorialButtons();
        if (!flipfirst && var.dotutorial && tutorialindex == 0 && !var.tutorial.onscreen) {
            var.tutorial.setText(var.lang.placebet);
            var.tutorial.setVisible(true);
        }
        if (flipfirst && var.dotutorial && tutorialindex == 1 && !isFlipping() && !var.tutorial.onscreen) {
            var.tutorial.setText(var.lang.holdcards);
            var.tutorial.setVisible(true);
            var.dotutorial = false;
        }
    }

    /**
     * Back closes the tutorial and consumes the back press, so checkExit, which runs later in the
     * same frame, does not also react to it.
     */
    private void checkTutorialButtons() {
        if (var.backbutton && var.tutorial.onscreen) {
            var.dotutorial = false;
            var.tutorial.setVisible(false);
            var.backbutton = false;
        }
        if (var.tutorial.ok.touched()) {
            tutorialindex++;
            var.tutorial.setVisible(false);
        }
    }

    /**
     * Runs only after the second spin, while no card actor has pending actions and no reward is
     * playing. It scores once, waits, flips the cards back and then starts a new round.
     */
    private void checkWins() {

        if (flipsecond && !rewarding && !flippingCards()) {

            if (betweentimer == 0) {
                windata.reset();
                // Keeps the highest-paying matching rule and skips any rule whose multiplier
                // cannot beat the current best. For example, once a x25 rule has matched, rules
                // worth x25 or less are not evaluated.
                for (int fi = 0; fi < PokerRules.totalrules; fi++) {

                    if ((!windata.win) || (windata.multi < var.machine.rules.rule[fi].multi)) {
                        WinClass mywin = var.machine.rules.checkWin(fi);
                        if (mywin.win && mywin.multi > windata.multi) windata.copy(mywin);
                    }
                }

                if (windata.win) {
                    justwon = true;
                    // The payout is the bet times the multiplier; for example, a bet of 10 on a x4
                    // hand adds 40.
                    var.addMoney(var.machine.betamount[var.machine.betindex]
                            * windata.multi, 0.8f);
                    goldReward();
                    totalbetwon = var.machine.betamount[var.machine.betindex] * windata.multi;
                    startUpdateWin(wineffecttime);
                } else {
                    // A losing hand still earns stars and experience.
                    starReward();
                }
            }

            // After 2.5 seconds with effects finished, the cards are flipped back exactly once,
            // guarded by flipreverse. Once those flips end, the big win is closed and no ad is
            // showing, preferences are saved and a new round is dealt.
            if (!rewarding && betweentimer > betweengametime) {

                if (!flipreverse) {
                    flipreverse = true;
                    for (int fi = 0; fi < maxcards; fi++)
                        cards[fi].reverseFlip();

                    doAd();
                }

                if (!isFlipping() && flipreverse && !bigwin.active && !var.lang.showingad) {
                    var.savePrefs(false);
                    reset();
                }
            }
        }

        // The big win display closes on any touch or when it expires.
        if (bigwin.active && (var.justTouched() || bigwin.expired())) bigwin.setVisible(false);

        // The timer only advances while the cards are idle, which is why it is still exactly 0 on
        // the first idle frame after the second spin.
        if (!flippingCards()) betweentimer += Gdx.graphics.getDeltaTime();
    }

    /**
     * Requests an interstitial only if none is showing, the configured interval has passed since
     * adtimer (for example, 60 secs gives 60000 ms) and the hand just played did not win. A request
     * restarts adtimer.
     */
    private void doAd() {

        if (!var.lang.showingad
                && (System.currentTimeMillis() - adtimer) > (var.lang.interstitialdelaysecs * 1000)
                && !justwon) {
            var.lang.showingad = true;
            var.ingamead = true;
            adtimer = System.currentTimeMillis();
        }
    }

    /**
     * Reports pending actor actions on any card, unlike isFlipping, which asks each card for its
     * own flip state.
     */
    private boolean flippingCards() {

        boolean fl = false;

        for (int f = 0; f < maxcards; f++) {
            if (cards[f].actor.getActions().size != 0) fl = true;
        }

        return fl;
    }

    /**
     * Toggles hold only on cards whose flipped flag is false, and plays the hold sound for each
     * toggle.
     */
    private void checkTouch() {

        for (int ti = 0; ti < maxcards; ti++) {
            if (touch[ti].touched()) {
                if (!cards[ti].flipped) {
                    cards[ti].toggleHold();
                    var.file.playSound("hold");
                }
            }
        }

    }

    private boolean isFlipping() {
        boolean status = false;

        for (int fi = 0; fi < maxcards; fi++) {
            if (cards[fi].isFlipping()) status = true;
        }

        return status;
    }

    /**
     * Two parts. Once the first flip finishes, spin is re-enabled and the best paying hand is held
     * automatically, once per round. After that, a spin press is handled.
     */
    private void checkButton() {

        if (flipfirst && !flipsecond && !isFlipping() && !var.lang.showingad) {
            spin.resetColor();
            spin.changeTouch(true);

            if (!checkfirstwin) {
                checkfirstwin = true;

                WinClass totalwin = new WinClass();
                totalwin.reset();
                for (int fi = 0; fi < PokerRules.totalrules; fi++) {

                    if ((!totalwin.win) || (totalwin.multi < var.machine.rules.rule[fi].multi)) {
                        WinClass mywin = var.machine.rules.checkWin(fi);
                        if (mywin.win && mywin.multi > totalwin.multi) totalwin.copy(mywin);
                    }
                }

                // Toggles hold on exactly the cards that the best rule marks as part of its match.
                if (totalwin.win) for (int fi = 0; fi < maxcards; fi++) {
                    if (totalwin.card[fi]) cards[fi].toggleHold();
                }

            }
        }

        if (spin.touched() && !rewarding) {

            if ((!flipfirst || !flipsecond)) {
                // Only the first spin costs money. With too little money the warning is restarted
                // only once its previous animation has finished.
                if (var.totalmoney < var.machine.betamount[var.machine.betindex]
                        && !flipfirst) {
                    if (notenough.getActions() == 0) {

                        var.file.playSound("notenough");

                        notenough.setVisible(true);
                        notenough.setX((var.width / 2) - notenough.getWidth() / 2f);
                        notenough.setY(-notenough.getHeight());
                        notenough.setColor(0.98039216f, 1.02f, 0.98039216f, 1f);
                        notenough.setStrokeColor(0.007843138f, 0.007843138f, 0.007843138f, 1f);
                        notenough.setZIndex(500);
                        // The warning rises from below the screen to the top over 3 seconds while
                        // fading and scaling.
                        notenough.moveFadeScale((int) ((var.width - notenough.getWidth()) / 2f),
                                var.height, 3f, 1f, 0.6333333f);
                    }
                } else {

                    // The stake is deducted only on the first spin; the draw spin is free.
                    if (!flipfirst) var.addMoney(-var.machine.betamount[var.machine.betindex],
                            0.8f);
                    freebonusbetwon = 0;

                    spin.changeTouch(false);
                    spin.setDark();
                    // On the draw spin, replacements are dealt before the flip loop, so only the
                    // new, unheld cards flip.
                    if (flipfirst) dealCards();
                    for (int fi = 0; fi < maxcards; fi++)
                        if (!cards[fi].holdit) cards[fi].flip();

                    // Order matters: flipsecond is set from the old flipfirst value, so the first
                    // spin sets only flipfirst and the second spin sets both flags.
                    if (flipfirst) flipsecond = true;

                    flipfirst = true;
                    betweentimer = 0f;

                    var.file.playSound("spin");

                    // Polls reward video readiness only when it is not ready yet, reward videos
                    // are enabled, and rewarddelaymins has passed since var.rewardtimer (for
                    // example, 5 mins gives 300000 ms).
                    if (!var.tpanel.rewardvidready
                            && ((System.currentTimeMillis() - var.rewardtimer) > (var.lang.rewarddelaymins
                            * 60L * 1000))
                            && var.lang.enablerewardvideos)
                        var.tpanel.rewardvidready = var.gameservices.isRewardVideoReady();
                }
            }
        }
    }

    /**
     * Slots are 1.25 card widths wide and the row is centred. For example, card width 160 and
     * screen width 1280 give w = 200, startx = 20 and cx = 140, so card 0 sits at 160 and card 4
     * at 960.
     */
    private void drawCards() {

        int w = (int) (cards[0].getWidth() * 1.25f);
        int startx = (w - cards[0].getWidth()) / 2;

        int cx = ((var.width / 2)) - ((w * maxcards) / 2);

        for (int ci = 0; ci < maxcards; ci++) {
            cards[ci].setY(256);
            cards[ci].setX(startx + cx + (ci * w));
            cards[ci].drawCard();
            cards[ci].setZIndex(ci + 10);
        }

        for (int ci = 0; ci < maxcards; ci++) {
            touch[ci].setX(cards[ci].getX());
            touch[ci].setY(cards[ci].getY());
            // Pads are kept 25 depth levels above their cards so they receive touches over the
            // card art.
            touch[ci].setZIndex(ci + 10 + 25);
            touch[ci].setVisible(true);
        }

    }

    /**
     * Clears the level-up flag first so this runs once per level. If the new level equals any
     * slot's required level, the text becomes the unlock message and the new game sound plays.
     */
    public void levelUpText() {
        var.tpanel.ebar.levelup = false;
        String tstring = var.lang.level + " " + var.tpanel.ebar.mlevel;
        boolean unlock = false;
        for (int li = 0; li < SharedVariables.slotmachines; li++) {
            if (var.slotdata[li].levelrequired == var.tpanel.ebar.mlevel) {
                tstring = var.lang.gameunlocked;
                unlock = true;
            }
        }

        var.savePrefs(false);

        // Each achievement is sent whenever the level is at or past that slot's requirement, so it
        // is sent again on every later level up.
        if (var.tpanel.ebar.mlevel > (var.slotdata[2].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_1");
        if (var.tpanel.ebar.mlevel > (var.slotdata[4].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_2");
        if (var.tpanel.ebar.mlevel > (var.slotdata[6].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_3");
        if (var.tpanel.ebar.mlevel > (var.slotdata[8].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_4");
        if (var.tpanel.ebar.mlevel > (var.slotdata[10].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_5");
        if (var.tpanel.ebar.mlevel > (var.slotdata[11].levelrequired - 1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_6");

        if (!unlock) var.file.playSound("levelup");
        else var.file.playSound("newgame");

        // Clears any running float animation before reusing the label.
        if (coinswonlabel.getActions() != 0) coinswonlabel.clearActions();
        coinswonlabel.setText(tstring, var.file.gamefontatlas, coinswongroup);
        coinswonlabel.setVisible(true);
        coinswonlabel.setY(0);
        coinswonlabel.setX((int) (var.width - coinswonlabel.getWidth()) / 2);
        coinswonlabel.setColor(0.29411766f, 0.8235294f, 0.0627451f, 1);
        coinswonlabel.setStrokeColor(0.02745098f, 0.08235294f, 0.003921569f, 0.85f);
        coinswonlabel.setZIndex(5);
        coinswonlabel.moveFadeScale((int) ((var.width - coinswonlabel.getWidth()) / 2f),
                (int) (var.height / 1.5f), 3f, 1f, 1.7f / 3f);
    }

    /**
     * True while any card slot effect is still running.
     */
    public boolean mfxActive() {
        boolean mact = false;
        for (int mi = 0; mi < maxcards; mi++)
            if (mfx[mi].active) mact = true;
        return mact;
    }

    /**
     * Bets can change only before the first spin. The index runs from 0 to 9, and each button is
     * darkened and disabled at its end of the range.
     */
    public void checkBet() {
        if (var.machine.betindex != 0 && !flipfirst) {
            betless.changeTouch(true);
            if (betless.touched()) {
                if (var.machine.betindex != 0) {
                    var.file.playSound("betupdown");
                    var.machine.betindex--;
                    setBetLabel();
                } else var.file.playSound("sounds");
            } else betless.resetColor();
        } else {
            betless.changeTouch(false);
            betless.setDark();
        }
        //MAX = 9
        if (var.machine.betindex != 9 && !flipfirst) {
            betmore.changeTouch(true);
            if (betmore.touched()) {
                if (var.machine.betindex != 9) {
                    var.file.playSound("betupdown");
                    var.machine.betindex++;
                    setBetLabel();
                }
            } else betmore.resetColor();
        } else {
            betmore.changeTouch(false);
            betmore.setDark();
        }
    }

    /**
     * Back before the first spin leaves directly to destination mode 0. During a round it opens
     * the exit dialog instead, with the banner shown and ads skipped.
     */
    public void checkExit() {
        if (var.backbutton) {

            var.backbutton = false;
            if (!rewarding && !flipfirst && !flipsecond) {
                var.leaving = true;
                var.destinationmode = SharedVariables.mainmenu;
                var.file.playSound("togame");
                var.rewardvideopopup.setVisible(false);
            } else {
                var.backbutton = false;
                var.exitgame.setVisible(true);
                var.showbanner = true;
                var.skipad = true;
            }
        }
        // While the dialog is on screen, back presses are swallowed. Reset resumes the game; OK
        // leaves even in the middle of a hand.
        if (var.exitgame.onscreen) {
            var.backbutton = false;
            if (var.exitgame.reset.touched()) {
                var.file.playSound("backtogame");
                var.exitgame.setVisible(false);
                var.showbanner = false;
                var.skipad = false;
            }
            if (var.exitgame.ok.touched()) {
                var.leaving = true;
                var.destinationmode = SharedVariables.mainmenu;
                var.file.playSound("hold");
            }
        }
    }

    /**
     * Creates the background image lazily, because HideAll removes it. Hiding the panels also
     * zeroes the win counter state.
     */
    public void showPanels(boolean seeme) {

        if (back == null) {

            back = new Image(var.file.gameatlas.findRegion("back"));
            backgroup.addActor(back);
            back.setWidth(var.width);
            back.setHeight(var.height);
            back.setX(0);
            back.setY(0);
            back.setZIndex(0);
        }
        back.setVisible(seeme);

        var.tpanel.setVisible(seeme);
        bottom[0].setVisible(seeme);
        bottom[1].setVisible(seeme);
        spin.setVisible(seeme);
        betbox.setVisible(seeme);
        bet.setVisible(seeme);
        betless.setVisible(seeme);
        betmore.setVisible(seeme);
        betlabel.setVisible(seeme);
        winbox.setVisible(seeme);
        win.setVisible(seeme);
        if (!seeme) {
            currentwin = 0;
            totalbetwon = 0;
            doupdate = false;
            setWinAmount(0);
        }
        winlabel.setVisible(seeme);
    }

    /**
     * Needs a dealt hand and touch pads, so it must only be called after reset has run at least
     * once.
     */
    public void HideAll() {

        for (int ti = 0; ti < maxcards; ti++) {
            touch[ti].setVisible(false);
            cards[ti].hideAll();
        }
        showPanels(false);
        rulep.setVisible(false);
        bigwin.hideAll();
        back.remove();
        back = null;

        notenough.setVisible(false);
        coinswonlabel.setVisible(false);
        commentlabel.setVisible(false);

        bcover.hideAll();

        var.exitgame.setVisible(false);
        var.showbanner = false;

        resetIt();
        adtimer = 0;
    }

    /**
     * Star effects go to the highest card values. betindex 0-2 gives 1 star, 3-6 gives 2 and 7-9
     * gives 3. Each star marks every card equal to the next highest value, so duplicate values
     * light several cards. For example, values 2,5,9,9,12 with 2 stars light the 12 and both 9s.
     */
    public void starReward() {
        int exval[] = new int[maxcards];
        int si;
        for (si = 0; si < maxcards; si++)
            exval[si] = cards[si].val;
        Arrays.sort(exval);
        rewarding = true;
        int starcount = 1;
        if (var.machine.betindex > 2) starcount = 2;
        if (var.machine.betindex > 6) starcount = 3;

        var.file.playSound("experience");

        for (int sc = 0; sc < starcount; sc++) {
            for (si = 0; si < maxcards; si++)
                if (exval[maxcards - (sc + 1)] == cards[si].val) {
                    mfx[si].setImages(MatchEffect.experience);
                    mfx[si].prepEffect(
                            cards[si].getX() + (cards[si].getWidth() / 2),
                            cards[si].getY() + (cards[si].getHeight() / 2),
                            cards[si].getWidth() * 1.5f, winpopdelay, 0);
                }
        }
        // Experience is scaled by the star count, so bigger bet steps earn more on a losing hand.
        addExp(var.machine.betamount[var.machine.betindex], starcount);
    }

    /**
     * Plays the coin sound after winpopdelay, the big coin sound from x5 upward, and the big win
     * display above x9. It also glows the matched rule cell and the matched cards and floats the
     * payout and rule text.
     */
    public void goldReward() {
        rewarding = true;
        var.file.playSound("linematch");
        if (windata.multi < 5)
            var.bonustimergroup.addAction(Actions.sequence(Actions.delay(winpopdelay),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            var.file.playSound("coinwin");
                        }
                    })));
        else {
            var.bonustimergroup.addAction(Actions.sequence(Actions.delay(winpopdelay),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            var.file.playSound("bigcoinwin");
                        }
                    })));

            if (windata.multi > 9) {
                bigwin.image.setWinAmount(windata.multi
                        * var.machine.betamount[var.machine.betindex]);
                bigwin.startLightEffect();
            }
        }

        rulep.rules[windata.x][windata.y].glowEffect();

        for (int gi = 0; gi < maxcards; gi++) {

            // All cards share the same Y from drawCards, so card 0's Y serves for every slot.
            int yoff = cards[0].getY();
            if (windata.card[gi]) {
                mfx[gi].setImages(MatchEffect.gold);
                mfx[gi].prepEffect(cards[gi].getX() + (cards[gi].getWidth() / 2),
                        yoff + cards[gi].getHeight() / 2, cards[gi].getWidth() * 1.5f, winpopdelay, 0);

                cards[gi].glow.setVisible(true);
                // Fades in for 0.32 s, holds for 2.36 s, fades out for 0.32 s, then hides the
                // glow.
                cards[gi].glow.addAction(Actions.sequence(Actions.fadeIn(glowin),
                        Actions.delay(glowmiddle), Actions.fadeOut(glowout), Actions.visible(false)));
            }

        }
        String commentstring = var.machine.rules.rule[windata.index].text;
        coinswonlabel.setText("+" + ((windata.multi) * var.machine.betamount[var.machine.betindex]),
                var.file.gamefontatlas, coinswongroup);
        coinswonlabel.setVisible(true);

        // When the rule has a caption longer than 2 characters, the payout starts one label height
        // lower so the caption can float above it.
        if (commentstring.length() > 2) coinswonlabel.setY(-coinswonlabel.getHeight() * 0.95f);
        else coinswonlabel.setY(0);
        coinswonlabel.setX((int) (var.width - coinswonlabel.getWidth()) / 2);
        coinswonlabel.setColor(1, 0.9843137f, 0.6431373f, 1);
        coinswonlabel.setStrokeColor(0.58431375f, 0.09019608f, 0.13333334f, 0.85f);
        coinswonlabel.setZIndex(5);
        coinswonlabel.moveFadeScale((int) ((var.width - coinswonlabel.getWidth()) / 2f),
                (int) (var.height / 1.5f), 3f, 1f, 1.9f / 3f);

        if (commentstring.length() > 2) {
            commentlabel.setText(commentstring, var.file.gamefontatlas, coinswongroup);
            commentlabel.setVisible(true);
            commentlabel.setY(0);
            commentlabel.setX((int) (var.width - commentlabel.getWidth()) / 2);
            commentlabel.setColor(1, 0.9843137f, 0.6431373f, 1);
            commentlabel
                    .setStrokeColor(0.58431375f, 0.09019608f, 0.13333334f, 0.85f);
            commentlabel.setZIndex(5);
            commentlabel.moveFadeScale((int) ((var.width - commentlabel.getWidth()) / 2f),
                    (int) (var.height / 1.5f + (coinswonlabel.getHeight() * 0.95f)), 3f, 1f,
                    1.9f / 3f);
        }
    }

    /**
     * Steps each active effect; rewarding clears on the first frame where no effect is active.
     */
    public void checkRewarding() {
        boolean busyrew = false;
        for (int ri = 0; ri < maxcards; ri++) {
            if (mfx[ri].active) {
                mfx[ri].update();
                busyrew = true;
            }
        }
        if (!busyrew) rewarding = false;
    }

    /**
     * Experience = (betindex + 1) * (machineid + 1) * 10 * stars. For example, betindex 4, machine
     * 2 and 2 stars give 5 * 3 * 10 * 2 = 300.
     */
    private void addExp(long betsize, int numstars) {

        long numexp = (var.machine.betindex + 1) * (var.machineid + 1) * 10;
        numexp *= numstars;
        var.tpanel.ebar.startUpdate(numexp);
        var.addExperience(numexp);
    }

    private void setBetLabel() {

        betlabel.setText("" + var.machine.betamount[var.machine.betindex],
                var.file.betfontatlas, group);
        betlabel.setColor(0.9137255f, 0.69803923f, 0.44705883f, 1f);
        betlabel.setShadowColor(0.40784314f, 0.73333335f, 1f, 0f);
        betlabel.setZIndex(25);
        betlabel.setX((int) (betmore.getX() - (betbox.getWidth() * 0.01f) - betlabel.getWidth()));
        betlabel.setY((int) (betbox.getY()));
    }

    private void setWinLabel(long mwin) {
        winlabel.setText("" + mwin, var.file.betfontatlas, group);
        winlabel.setColor(0.9137255f, 0.69803923f, 0.44705883f, 1f);
        winlabel.setShadowColor(0.40784314f, 0.73333335f, 1f, 0f);
        winlabel.setZIndex(25);
        winlabel.setX((int) (winbox.getX() + (winbox.getWidth() * 0.925f) - winlabel.getWidth()));
        winlabel.setY((int) (winbox.getY()));
    }

    /**
     * Starts a new round. It deals a shuffled hand, reloads the rules and bets for machineid, lays
     * out the rule panel and restores the labels. Then it clears every phase flag so the next spin
     * counts as a first spin.
     */
    public void reset() {

        // Starts the ad interval clock only on the first reset after HideAll.
        if (adtimer == 0) adtimer = System.currentTimeMillis();

        dealNewGame();
        var.machine.rules.setUp(var.machineid);
        var.machine.loadBets();
        rulep.setRules();
        rulep.setX((var.width / 2) - (rulep.getWidth() / 2));
        rulep.setY((int) (var.height * 0.525f));
        rulep.setVisible(true);
        setBetLabel();
        setWinLabel(totalbetwon);
        flipfirst = false;
        flipsecond = false;
        flipreverse = false;

        spin.resetColor();
        spin.changeTouch(true);

        rewarding = false;

        checkfirstwin = false;

        tutorialindex = 0;
        justwon = false;
    }

    /**
     * Drops the background reference because HideAll has already removed the image from its group.
     */
    public void resetIt() {
        rewarding = false;
        back = null;
        totalbetwon = 0;
        adtimer = 0;
    }

}
