/*
 * Node that owns child nodes and passes its state down to them: alpha, scale, colour and tint are
 * copied to each child. Every child is placed at the group's position plus the group's scaled
 * offset, so children share one anchor and differ only by their own offsets. Drawing fades the
 * group's own flash, then draws the visible children in the order they were added.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public abstract class GroupNode extends BaseNode {
    protected Array children = new Array();

    public GroupNode(float size) {
        super(size);
    }

    /**
     * A child takes the group's current scale and anchor when added, and later changes reach it
     * only through the group's setters.
     */
    public final BaseNode addChild(BaseNode child) {
        child.setScale(scale);
        child.setPosition(position.x + offset.x * scale, position.y + offset.y * scale);
        children.add(child);
        return child;
    }

    /**
     * The child's offset is stored first, and addChild then sets only its position, so the child
     * applies that offset itself when drawing.
     */
    public final BaseNode addChildAt(BaseNode child, float ox, float oy) {
        child.setOffset(ox, oy);
        return addChild(child);
    }

    @Override
    public void setTint(float r, float g, float b, float a) {
        for (int i = 0; i < children.size; i++) {
            ((BaseNode) children.get(i)).setTint(r, g, b, a);
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        for (int i = 0; i < children.size; i++) {
            ((BaseNode) children.get(i)).setColor(r, g, b, a);
        }
    }

    @Override
    public final void setAlpha(float a) {
        super.setAlpha(a);

        for (int i = 0; i < children.size; i++) {
            ((BaseNode) children.get(i)).setAlpha(a);
        }
    }

    /**
     * Set the scale on this node and on all children
     */
    @Override
    public final void setScale(float scale) {
        super.setScale(scale);

        for (int i = 0; i < children.size; i++) {
            ((BaseNode) children.get(i)).setScale(scale);
        }
    }

    /**
     * Draws this node and then every visible child.
     */
    @Override
    public void draw(SpriteBatch sb, float delta) {
        super.draw(sb, delta);

        for (int i = 0; i < children.size; i++) {
            BaseNode node = (BaseNode) children.get(i);

            if (node.visible) {
                node.draw(sb, delta);
            }
        }
    }

    /**
     * Update this group's position and all children
     */
    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);

        for (int i = 0; i < children.size; i++) {
            ((BaseNode) children.get(i)).setPosition(x + offset.x * scale, y + offset.y * scale);
        }
    }

    /**
     * Changing the offset moves the shared anchor, so setPosition is run again to move every
     * child.
     */
    @Override
    public final void setOffset(float offsetX, float offsetY) {
        super.setOffset(offsetX, offsetY);
        setPosition(position.x, position.y);
    }
}
