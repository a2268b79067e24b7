/*
 * Places a particle effect at the anchor plus the scaled offset, advances it by the frame delta
 * and draws each emitter straight into the batch. Size 0 gives a hit radius of 1. Colour, tint and
 * node alpha are not applied to the particles.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class ParticleGroupNode extends BaseNode {
    public ParticleEffect particles;

    public ParticleGroupNode(ParticleEffect p) {
        super(0f);
        particles = p;
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {}

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        float _x = position.x + offset.x * scale;
        float _y = position.y + offset.y * scale;
        particles.setPosition(_x, _y);
        particles.update(delta);
        int emitterCount = particles.emitters.size;
        for (int index = 0; index < emitterCount; index++) {
            particles.emitters.get(index).draw(sb);
        }
    }
}
