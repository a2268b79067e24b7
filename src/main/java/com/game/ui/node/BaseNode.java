/*
 * Abstract base for drawable nodes: it holds position, offset, rotation, alpha, scale, visibility,
 * size and a hit flash, and subclasses push these onto whatever they draw. The constructor derives
 * a circular hit radius from the size. hitTest checks a point against that radius and sets the
 * flash to full, and each draw call then fades the flash back toward zero.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public abstract class BaseNode {
    public Vector2 position = new Vector2();
    public Vector2 offset = new Vector2();
    protected float rotation;
    public float alpha = 1f;
    public float scale = 1f;
    public boolean visible = true;
    public float size;
    public float flash;

    protected float hitRadius;
    
    public float getRotation() {
        return rotation;
    }

    public BaseNode(float size) {
        // A size of 10 gives a hit radius of 6: half the size plus one unit of slack.
        hitRadius = size / 2f + 1f;
        this.size = size;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Sets the offset (relative to position)
     */
    public void setOffset(float offsetX, float offsetY) {
        offset.set(offsetX, offsetY);
    }

    public abstract void setTint(float r, float g, float b, float a);

    public abstract void setColor(float r, float g, float b, float a);

    public void setPosition(float x, float y) {
        position.set(x, y);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAlpha(float a) {
        alpha = a;
    }

    /**
     * Fades out the hit flash over time.
     */
    public void draw(SpriteBatch sb, float delta) {
        // At 6 per second a full flash fades out in about a sixth of a second, and the max keeps
        // it from going below zero.
        flash = Math.max(0f, flash - 6f * delta);
    }

    public boolean hitTest(Vector2 point) {
        if (!visible) {
            return false;
        }

        float dist = position.dst(point);

        if (dist > hitRadius) {
            return false;
        }

        flash = 1f;
        return true;
    }
}
