/*
 * Shows the overlay for a failed level on top of GameScreen. The constructor stacks a background,
 * a wood frame, an orange particle sprite, an animated ghost, a title and two pulsing buttons.
 * Update places them again on every frame. A tap on restart calls requestRestart, a tap on exit
 * plays a click and calls requestLevelSelect, and back calls openLevelSelect at once. Show plays
 * the level-failed sound each time the overlay appears.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.calrara.AtlasId;
import com.calrara.Chapter;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.menu.widgets.LongWoodFrame;
import com.calrara.menu.widgets.PulsingSprite;
import com.engine.core.Game;
import com.game.gfx.AnimationBase;
import com.game.gfx.FrameAnimation;
import com.game.ui.node.GaugeNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.game.scene.widget.Container;
import com.almevia.WorldViewport;

public final class GameOverScreen extends Container {

    private GameScreen game;
    private TextNode title;
    private PulsingSprite restartButton, exitButton;
    private SpriteNode particles;
    private GaugeNode ghost;

    public GameOverScreen(GameScreen game, Game app, WorldViewport viewport) {
        super(app, viewport);
        this.game = game;

        final TextureAtlas atlas = app.getAtlas(AtlasId.GAME);

        addChild(new SpriteNode(app.get(Chapter.LEVEL_FAILED), 30));

        addChild(new LongWoodFrame(app, 15));

        particles = addChild(new SpriteNode(atlas.findRegion("particle_plain"), 7.5f));
        particles.setColor(1, 0.5f, 0, 0.75f);

        final AnimationBase anim = new FrameAnimation(atlas.findRegion("ghost"), 7.5f, 6);
        anim.frameTime = 0.1875f;
        anim.speed = 3;
        ghost = addChild(new GaugeNode(anim));

        title = addChild(new SmallTextNode(app, "Game Over"));
        restartButton = addChild(new PulsingSprite(app, "restart", 6.5f));
        exitButton = addChild(new PulsingSprite(app, "exit", 6.5f));
    }

    @Override
    protected void update(float delta) {
        // Positions are set on every frame, so any other placement is overwritten by the next
        // update.
        title.setPosition(0, 5.25f);

        ghost.setPosition(-7.5f, -15/16f);
        particles.setPosition(-7.5f, -3.75f);

        // 3 / 2.5 is 1.2 and 60 / 7 is about 8.57, so both buttons sit on y = 0, to the right of
        // the ghost column at x = -7.5.
        restartButton.setPosition(3f / 2.5f, 0);
        exitButton.setPosition(60 / 7f, 0);
    }

    @Override
    public boolean onBack() {
        game.openLevelSelect();
        return true;
    }

    /**
     * Restart is tested first, so a point inside both buttons restarts. Returning false leaves the
     * tap unconsumed.
     */
    @Override
    public boolean handleTap(Vector2 coord) {
        if (restartButton.hitTest(coord)) {
            game.requestRestart();
            return true;
        }
        else if (exitButton.hitTest(coord)) {
            sounds.play(SoundEffect.MENU_CLICKED, 1);
            game.requestLevelSelect();
            return true;
        }

        return false;
    }

    @Override
    public void show() {
        super.show();
        sounds.play(SoundEffect.MENU_LEVEL_FAILED, 1);
    }

}
