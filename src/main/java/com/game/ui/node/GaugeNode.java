/*
 * Adapts a mesh actor to the node interface. Scale and colour go straight to the actor. Each draw
 * pushes the anchor plus scaled offset and the rotation before the actor acts and draws with the
 * node alpha.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.mesh.MeshActor;

public final class GaugeNode extends BaseNode {
    protected MeshActor gauge;

    public GaugeNode(MeshActor _g) {
        // A radius of 3 gives a size of 6 and a hit radius of 4.
        super(_g.getRadius() * 2f);
        gauge = _g;
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        gauge.setColor(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        gauge.setScale(scale);
    }

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        float _x = position.x + offset.x * scale;
        float _y = position.y + offset.y * scale;
        gauge.setPosition(_x, _y);
        gauge.setRotation(rotation);
        gauge.act(delta);
        gauge.draw(sb, alpha);
    }
}
