package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.t;

/**
 * Node that draws a particle effect; a size of zero gives a hit radius of 1.
 */
public final class ParticleGroupNode extends BaseNode {
    public h particles;

    public ParticleGroupNode(h p) {
        super(0f);
        particles = p;
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {}

    @Override
    public final void draw(t sb, float delta) {
        float _x = position.d + offset.d * scale;
        float _y = position.e + offset.e * scale;
        // The effect is moved before it is updated so new particles start at the current point.
        particles.a(_x, _y);
        particles.a(delta);
        int emitterCount = particles.a.b;
        // Emitters are drawn one at a time, and alpha is not applied here.
        for (int index = 0; index < emitterCount; index++) {
            ((com.badlogic.gdx.graphics.g2d.i) particles.a.a(index)).a(sb);
        }
    }
}
