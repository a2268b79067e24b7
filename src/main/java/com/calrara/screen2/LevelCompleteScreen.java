package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.c;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;
import com.calrara.AtlasId;
import com.calrara.Chapter;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.level.ShotInfo;
import com.calrara.menu.widgets.BadgeBar;
import com.calrara.menu.widgets.LongWoodFrame;
import com.calrara.menu.widgets.ProgressPanel;
import com.torronex.anim.CowActor;
import com.game.anim.CowPose;
import com.engine.core.Game;
import com.game.ui.node.BaseNode;
import com.game.ui.node.BodyNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.game.scene.widget.Container;
import com.almevia.WorldViewport;

/**
 * Level-complete overlay: a cheering cow, three star panels, a badge bar and a pulsing "Click to
 * continue" hint.
 */
public final class LevelCompleteScreen
extends Container {

    private float elapsed;     
    private GameScreen game;
    private BodyNode confettiActor;

    private SpriteNode particles;
    private TextNode title, hint;

    public BadgeBar cow;
    public CowActor confetti;
    public ProgressPanel starOne, starTwo, starThree, highlighted;
    public float badgeTimer;
    public boolean badgeShowing;

    public LevelCompleteScreen(GameScreen game, Game app, WorldViewport viewport) {
        super(app, viewport);
        this.game = game;

        final u atlas = app.getAtlas(AtlasId.GAME);
        addChild(new SpriteNode(app.get(Chapter.LEVEL_FINISHED), 26));

        final LongWoodFrame frame = new LongWoodFrame(app, 13);
        addChild(frame);

        particles = (SpriteNode) addChild(new SpriteNode(atlas.a("particle_plain")));
        particles.setColor(0.1f, 0.2f, 0, 0.85f);

        confetti = new CowActor(atlas, 6.5f);
        confetti.setAnimation(CowPose.CHEER);
        // finish() is called while the cow is built, before the actor is wrapped in a node.
        confetti.finish();

        confettiActor = (BodyNode) addChild(new BodyNode(confetti));

        starOne = (ProgressPanel) addChild((BaseNode) new ProgressPanel(app));
        starTwo = (ProgressPanel) addChild((BaseNode) new ProgressPanel(app));
        starThree = (ProgressPanel) addChild((BaseNode) new ProgressPanel(app));

        cow = (BadgeBar) addChild(new BadgeBar(app, 26 / 6f));

        title = (TextNode) addChild(new SmallTextNode(app, "Level Complete"));
        hint = (TextNode) addChild(new SmallTextNode(app, "Click to continue"));
    }

    /**
     * Only the highlighted panel pulses, between 0.8 and 1.0 brightness. The others keep a fixed
     * gold tint. A null highlight leaves all three gold.
     */
    private void colorStar(ProgressPanel panel) {
        if (panel == highlighted) {
            // The sine of 8 * elapsed gives one pulse about every 0.79 seconds.
            final float t = 0.9f + c.a(8 * elapsed) * 0.1f;
            panel.setColor(t, t, 0.75f * t, 1);
        }
        else
            panel.setColor(1, 0.85f, 0.2f, 1);
    }

    @Override
    protected void update(float delta) {
        elapsed += delta;

        title.setPosition(0, 4.5499997f);
        confettiActor.setPosition(-6.5f, -0.8125f);
        particles.setPosition(-6.5f, -4.0625f);

        starOne.setPosition(6.5f, 1.625f);
        starTwo.setPosition(6.5f, -0.9749999f);
        starThree.setPosition(6.5f, -3.5749998f);

        colorStar(starOne);
        colorStar(starTwo);
        colorStar(starThree);

        // The badge bar breathes by plus or minus 3% scale.
        cow.setScale(1 + c.a(3 * elapsed) * 0.03f);
        cow.setPosition(-2.1666667f, -2.8888888f);

        hint.setPosition(0, screen.getBottom() + 2);
        // Hint alpha swings between 0.2 and 0.6.
        hint.setColor(1, 1, 1, 0.4f + c.a(4 * elapsed) * 0.2f);

        // badgeTimer counts down only while badgeShowing is set, then plays the badge sound once
        // and clears the flag.
        if (badgeShowing) {
            badgeTimer -= delta;
            if (badgeTimer <= 0) {
                sounds.play(SoundEffect.LEVEL_BADGE, 0.75f);
                badgeShowing = false;
            }
        }
    }

    @Override
    public boolean isFinished() {
        game.openLevelSelect();
        return true;
    }

    @Override
    public boolean handleTap(k coord) {
        sounds.play(SoundEffect.MENU_CLICKED, 1);

        // The tap position is ignored, so any tap advances.
        final ShotInfo level = game.levelScreen.shot;
        final a_2 cows = level.cowType.shots;
        final Object[] items = cows.a;

        // last position of the current level, compared by identity
        int index = cows.b - 1;
        // The scan stops at the last slot holding this exact object. It ends at -1 if the object
        // is absent.
        while (index >= 0 && items[index] != level)
            index--;

        // Any index other than the last one, including -1, takes the next-level path. Only the
        // last entry goes back to level select.
        if (index != level.cowType.shots.b - 1) {
            final GameScreen screen = game;
            // Before 30 units of timeSinceBreak have passed, the next level loads directly.
            // Otherwise a break is flagged, the handler is notified, and the counter resets.
            if (screen.elapsedTime < 30) {
                screen.advanceLevel();
            }
            else {
                screen.nextLevelQueued = true;
                screen.transitioning = true;
                screen.levelHandler.onAction();
                screen.elapsedTime = 0;
            }
        }
        else
            game.requestLevelSelect();

        return true;
    }

    @Override
    public void show() {
        super.show();

        // Each star gets a random horizontal offset in [-1, 1] every time the screen is shown.
        starOne.setOffset(c.b(-1, 1), 0);
        starTwo.setOffset(c.b(-1, 1), 0);
        starThree.setOffset(c.b(-1, 1), 0);

        // elapsed is reset so the pulses start from phase zero.
        elapsed = 0;
        sounds.play(SoundEffect.MENU_LEVEL_FINISHED, 1);
    }

}
