/*
 * Wraps a particle effect fetched from the game and fits its first emitter to a rectangle. The
 * effect is anchored at the rectangle's top edge and emits across its width, and its life,
 * emission and particle cap all scale with the rectangle's height. render only draws and advances
 * the effect by delta, so the sizing comes entirely from setBounds.
 */
package com.calrara.environment.wind;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.calrara.TextureId;
import com.engine.core.Game;

public abstract class WindEffect {

    protected ParticleEffect particles;

    protected WindEffect(final Game game, final TextureId texture) {
        particles = game.get(texture);
    }

    public final void render(final SpriteBatch batch, final float delta) {
        particles.draw(batch, delta);
    }

    /**
     * Repositions and resizes the emitter to cover the level bounds, then restarts and
     * pre-advances it.
     */
    public final void setBounds(final Rectangle bounds) {
        particles.allowCompletion();
        final float x = bounds.x;
        final float y = bounds.y;
        final float width = bounds.width;
        final float height = bounds.height;

        // The 10-unit shift here, together with the width minus 20 below, keeps a 10-unit margin
        // on each side.
        particles.setPosition(x + 10f, y + height);

        // Example for height 30: area is 1 and speed is 10000, so the high life and low emission
        // are both 10000, and the cap is 30 * 10000 / 6000 = 50.
        final float area = height / 30f;
        final float speed = area * 10000f;
        // Only the first emitter is configured; any further emitters in the effect keep their own
        // settings.
        final ParticleEmitter emitter = particles.emitters.get(0);

        emitter.spawnWidthValue.setLow(0.0f);
        emitter.spawnWidthValue.setHigh(width - 20f);

        emitter.lifeValue.setHigh(speed);
        emitter.emissionValue.setLow(speed);

        final float duration = 30.0f * (speed / 6000f);
        // The cast truncates: height 20 gives speed 6666.67 and a duration of 33.33, so the cap is
        // 33.
        emitter.setMaxParticleCount((int) duration);
        emitter.velocityValue.setHigh(4f);

        particles.start();
        // advance the effect so the wind already fills the view
        for (int i = 0; i < 20; i++) {
            particles.update(1f);
        }
    }

}
