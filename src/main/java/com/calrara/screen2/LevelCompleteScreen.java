/*
 * Shows the overlay for a finished level. Update lays out the nodes on each frame and drives all
 * pulsing from elapsed, which show resets to zero. The public fields let other code choose which
 * panel to highlight and start a countdown to the badge sound. A tap finds the current level in
 * its chapter's shot list. It then moves to the next level, queues a break before moving on, or
 * goes to level select after the last level.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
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
import com.game.ui.node.BodyNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.game.scene.widget.Container;
import com.almevia.WorldViewport;

/**
 * Level-complete overlay: a cheering cow, the shots, par and best panels, a badge bar and a
 * pulsing "Click to continue" hint.
 */
public final class LevelCompleteScreen
extends Container {

    /**
     * Seconds since the last show, used as the phase of every sine pulse.
     */
    private float elapsed;     
    private GameScreen game;
    private BodyNode cowNode;

    private SpriteNode particles;
    private TextNode title, hint;

    public BadgeBar badge;
    public CowActor cow;
    /**
     * Only the panel identical to highlighted pulses. If highlighted is null, all three panels
     * keep the plain gold colour.
     */
    public ProgressPanel shotsPanel, parPanel, bestPanel, highlighted;
    /**
     * While badgeShowing is true, update counts badgeTimer down. At zero or below, it plays the
     * badge sound once and clears the flag.
     */
    public float badgeTimer;
    public boolean badgeShowing;

    public LevelCompleteScreen(GameScreen game, Game app, WorldViewport viewport) {
        super(app, viewport);
        this.game = game;

        final TextureAtlas atlas = app.getAtlas(AtlasId.GAME);
        addChild(new SpriteNode(app.get(Chapter.LEVEL_FINISHED), 26));

        addChild(new LongWoodFrame(app, 13));

        particles = addChild(new SpriteNode(atlas.findRegion("particle_plain")));
        particles.setColor(0.1f, 0.2f, 0, 0.85f);

        cow = new CowActor(atlas, 6.5f);
        cow.setAnimation(CowPose.CHEER);
        cow.finish();

        cowNode = addChild(new BodyNode(cow));

        shotsPanel = addChild(new ProgressPanel(app));
        parPanel = addChild(new ProgressPanel(app));
        bestPanel = addChild(new ProgressPanel(app));

        badge = addChild(new BadgeBar(app, 26 / 6f));

        title = addChild(new SmallTextNode(app, "Level Complete"));
        hint = addChild(new SmallTextNode(app, "Click to continue"));
    }

    private void colorPanel(ProgressPanel panel) {
        if (panel == highlighted) {
            // t stays between 0.8 and 1.0. For example, when sin is 1 the colour is (1, 1, 0.75).
            final float t = 0.9f + MathUtils.sin(8 * elapsed) * 0.1f;
            panel.setColor(t, t, 0.75f * t, 1);
        }
        else
            panel.setColor(1, 0.85f, 0.2f, 1);
    }

    @Override
    protected void update(float delta) {
        elapsed += delta;

        title.setPosition(0, 4.5499997f);
        cowNode.setPosition(-6.5f, -0.8125f);
        particles.setPosition(-6.5f, -4.0625f);

        shotsPanel.setPosition(6.5f, 1.625f);
        parPanel.setPosition(6.5f, -0.9749999f);
        bestPanel.setPosition(6.5f, -3.5749998f);

        colorPanel(shotsPanel);
        colorPanel(parPanel);
        colorPanel(bestPanel);

        // The scale wobbles between 0.97 and 1.03, one cycle about every 2.09 seconds.
        badge.setScale(1 + MathUtils.sin(3 * elapsed) * 0.03f);
        badge.setPosition(-2.1666667f, -2.8888888f);

        // The hint is placed 2 units above the screen bottom, so it follows the viewport instead
        // of a fixed y.
        hint.setPosition(0, screen.getBottom() + 2);
        // The hint's alpha swings between 0.2 and 0.6.
        hint.setColor(1, 1, 1, 0.4f + MathUtils.sin(4 * elapsed) * 0.2f);

        if (badgeShowing) {
            badgeTimer -= delta;
            // Using <= 0 means a frame that overshoots zero still fires the sound, and clearing
            // the flag stops it repeating.
            if (badgeTimer <= 0) {
                sounds.play(SoundEffect.LEVEL_BADGE, 0.75f);
                badgeShowing = false;
            }
        }
    }

    @Override
    public boolean onBack() {
        game.openLevelSelect();
        return true;
    }

    /**
     * Any tap plays the click and is consumed, because every path returns true.
     */
    @Override
    public boolean handleTap(Vector2 coord) {
        sounds.play(SoundEffect.MENU_CLICKED, 1);

        final ShotInfo level = game.levelScreen.shot;
        final Array shots = level.chapter.shots;
        final Object[] items = shots.items;

        // last position of the current level, compared by identity
        int index = shots.size - 1;
        while (index >= 0 && items[index] != level)
            index--;

        // If the level is not found, index ends at -1. That counts as not last, unless the list is
        // empty and size - 1 is also -1.
        if (index != level.chapter.shots.size - 1) {
            // Below 30, the next level loads at once. Otherwise, for example at 45, the next level
            // is queued, the break callback runs and the counter restarts at 0.
            if (game.timeSinceBreak < 30) {
                game.advanceLevel();
            }
            else {
                game.nextLevelQueued = true;
                game.transitioning = true;
                game.levelHandler.onAction();
                game.timeSinceBreak = 0;
            }
        }
        else
            game.requestLevelSelect();

        return true;
    }

    @Override
    public void show() {
        super.show();

        // Each panel gets a random horizontal offset in [-1, 1] every time the screen is shown.
        shotsPanel.setOffset(MathUtils.random(-1, 1), 0);
        parPanel.setOffset(MathUtils.random(-1, 1), 0);
        bestPanel.setOffset(MathUtils.random(-1, 1), 0);

        // Resetting elapsed restarts every pulse at phase zero.
        elapsed = 0;
        sounds.play(SoundEffect.MENU_LEVEL_FINISHED, 1);
    }

}
