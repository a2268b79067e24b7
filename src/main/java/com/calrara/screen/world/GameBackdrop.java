/*
 * A gradient menu background with a scrolling background sprite, a green wind effect pinned to the
 * root's top-left, and 33 depth-sorted actors: three birds and thirty plants. render clamps each
 * frame's delta to 1/60 and scales it by a fade-in factor. renderOverlay draws the wind, then
 * updates and draws each actor in sorted order.
 */
package com.calrara.screen.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.calrara.Chapter;
import com.calrara.TextureId;
import com.engine.core.Game;
import com.game.scene.GradientScene;

public final class GameBackdrop extends GradientScene {

    private Array actors;
    private ParticleEffect wind;
    private float fadeIn;

    private DepthComparator depthSorter;

    public GameBackdrop(final Game game) {
        actors = new Array();

        addChild(game.get(Chapter.MENU_BACKGROUND), 5f, -2.5f);

        setQuadColors(new Color(0.25f, 0.25f, 0.75f, 1.0f),
                new Color(0.55f, 0.72f, 1.0f, 1.0f),
                new Color(0.418f, 0.644f, 0.08f, 1.0f),
                new Color(0.05f, 0.1f, 0.0f, 1.0f));
        setScroll(5f);

        wind = game.get(TextureId.GREEN_WIND);
        for (int i = 0; i < 3; i++) {
            // Birds land near x = -10, 0 and 10, each shifted by up to 0.25.
            actors.add(new BirdParticle(game, 10f * (i - 1f) + MathUtils.random(-0.25f, 0.25f), i));
        }

        for (int i = 0; i < 30; i++) {
            // Subtracting 14.5 centers the row: i = 0 gives -20.3 and i = 29 gives 20.3, before a
            // jitter of up to 1.5.
            actors.add(new PlantParticle(game, 1.4f * (i - 14.5f) + MathUtils.random(-1.5f, 1.5f), i));
        }

        depthSorter = new DepthComparator();
        // order the actors by depth
        actors.sort(depthSorter);
    }

    @Override
    public final void render(final SpriteBatch batch, final float delta) {
        final float d = Math.min(0.016666668f, delta);
        // With delta at 1/60, fadeIn gains about 0.067 per frame, so it reaches 1 after 15 frames
        // and everything below starts slowed.
        fadeIn = Math.min(1f, fadeIn + 4f * d);

        super.render(batch, d * fadeIn);
    }

    @Override
    protected final void renderOverlay(final SpriteBatch batch, final float delta) {
        wind.setPosition(root.getLeft(), root.getTop());
        wind.draw(batch, delta);

        for (int i = 0; i < actors.size; i++) {
            ((Particle) actors.get(i)).update(batch, delta);
        }
    }

}
