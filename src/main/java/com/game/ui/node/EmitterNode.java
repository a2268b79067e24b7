package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.game.mesh.GlowBar;
import com.game.mesh.PulseShape;

/**
 * Node that draws a glow bar whose fill fraction can be set.
 */
public final class EmitterNode extends BaseNode {
    protected PulseShape glowBar;

    public EmitterNode(AtlasRegion tex) {
        super(12.4800005f);
        glowBar = new GlowBar(tex);
        // The spread and state are reset once when the node is made, so it starts from a known
        // state.
        glowBar.resetSpread();
        glowBar.reset();
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        glowBar.setColor(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        glowBar.setScale(scale);
    }

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        float _x = position.x + offset.x * scale;
        float _y = position.y + offset.y * scale;
        glowBar.setPosition(_x, _y);

        // The bar is positioned before it acts, so this frame's update sees the current place.
        glowBar.act(delta);
        glowBar.draw(sb, alpha);
    }

    @Override
    public final void setRotation(float rotation) {
        super.setRotation(rotation);
        glowBar.setRotation(rotation);
    }

    public final void setFraction(float fraction) {
        // The value is the bar's fill fraction.
        glowBar.setFraction(fraction);
    }
}
