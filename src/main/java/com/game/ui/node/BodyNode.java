/*
 * Wraps an animated body object as a node. Colour, scale and rotation are forwarded at once, and
 * tint is ignored. Position is pushed on each draw as the anchor plus the scaled offset, then the
 * body is updated and drawn with the node alpha.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torronex.anim.AnimatedObject;

public final class BodyNode extends BaseNode {
    protected AnimatedObject body;

    public BodyNode(AnimatedObject bodyObj) {
        super(bodyObj.getBaseLength());
        body = bodyObj;
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        body.setColor(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        body.setSize(scale);
    }

    @Override
    public final void setRotation(float rotation) {
        super.setRotation(rotation);
        body.setRotation(rotation);
    }

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        float _x = position.x + offset.x * scale;
        float _y = position.y + offset.y * scale;
        body.setPosition(_x, _y);
        body.update(delta);
        body.draw(sb, alpha);
    }
}
