package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.g2d.w;
import com.game.mesh.GlowBar;
import com.game.mesh.PulseShape;

/**
 * Node that draws a glow bar whose rate can be set through its fraction.
 */
public final class EmitterNode extends BaseNode {
    protected PulseShape emitter;

    public EmitterNode(w tex) {
        super(12.4800005f);
        emitter = new GlowBar(tex);
        // The spread and state are reset once when the node is made, so it starts from a known
        // state.
        emitter.resetSpread();
        emitter.reset();
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        emitter.setColor(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        emitter.setScale(scale);
    }

    @Override
    public final void draw(t sb, float delta) {
        float _x = position.d + offset.d * scale;
        float _y = position.e + offset.e * scale;
        emitter.setPosition(_x, _y);

        // The emitter is positioned before it acts, so this frame's update sees the current place.
        emitter.act(delta);
        emitter.draw(sb, alpha);
    }

    @Override
    public final void setRotation(float rotation) {
        super.setRotation(rotation);
        emitter.setRotation(rotation);
    }

    public final void setEmitterRate(float rate) {
        // The rate is sent straight on as the emitter's fraction.
        emitter.setFraction(rate);
    }
}
