package com.calrara.environment.wind;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Rectangle;
import com.calrara.TextureId;
import com.engine.core.Game;

public abstract class WindEffect {

    protected ParticleEffect particles;

    protected WindEffect(final Game game, final TextureId texture) {
        particles = game.get(texture);
    }

    public final void render(final t batch, final float delta) {
        particles.a(batch, delta);
    }

    /**
     * Repositions and resizes the emitter to cover the camera rectangle, then restarts and
     * pre-advances it.
     */
    public final void update(final Rectangle cam) {
        particles.c();
        final float x = cam.c;
        final float y = cam.d;
        final float width = cam.e;
        final float height = cam.f;

        particles.a(x + 10f, y + height);

        // Speed scales with view height: height 30 gives area 1 and speed 10000.
        final float area = height / 30f;
        final float speed = area * 10000f;
        final ParticleEmitter emitter = (ParticleEmitter) particles.a.a(0);

        emitter.d.a(0.0f);
        // The spawn span is the view width minus 20, matching the 10 inset on the left.
        emitter.d.b(width - 20f);

        emitter.b.b(speed);
        emitter.a.a(speed);

        // Duration grows with speed: speed 6000 gives 30, speed 10000 gives 50.
        final float duration = 30.0f * (speed / 6000f);
        emitter.a((int) duration);
        emitter.c_3.b(4f);

        particles.a();
        // advance the effect so the wind already fills the view
        for (int i = 0; i < 20; i++) {
            particles.a(1f);
        }
    }

}
