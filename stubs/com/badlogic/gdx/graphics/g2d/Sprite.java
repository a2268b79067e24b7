// Stand-in for libGDX Sprite: a region with position, size, origin, rotation, scale and colour; drawing
// draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/**
 * Keeps a sprite's region, position, size, origin, rotation, scale and tint as libGDX's Sprite
 * does, but builds no vertex array from them.
 */
public class Sprite extends TextureRegion {
    private final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color();
    private float x, y, width, height, originX, originY, scaleY = 1;
    /** rotation in degrees */
    public float rotation;
    public float scaleX = 1;

    public Sprite() {
        setColor(1, 1, 1, 1);
    }

    public Sprite(TextureRegion region) {
        setRegion(region);
        setColor(1, 1, 1, 1);
        setSize(region.regionWidth, region.regionHeight);
        setOrigin(width / 2, height / 2);
    }

    public Sprite(com.badlogic.gdx.graphics.Texture texture) {
        this(new TextureRegion(texture));
    }

    public Sprite(Sprite sprite) {
        setRegion((TextureRegion) sprite);
        setColor(sprite.color);
        x = sprite.x;
        y = sprite.y;
        width = sprite.width;
        height = sprite.height;
        originX = sprite.originX;
        originY = sprite.originY;
        rotation = sprite.rotation;
        scaleX = sprite.scaleX;
        scaleY = sprite.scaleY;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** the position of the lower left corner */
    public void setPosition(float left, float bottom) {
        this.x = left;
        this.y = bottom;
    }

    /** the origin, relative to the lower left corner */
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    /** the sprite's own colour object */
    public com.badlogic.gdx.graphics.Color getColor() {
        return color;
    }

    public void setAlpha(float alpha) {
        color.a = alpha;
    }

    /**
     * Empty here, so nothing reaches the batch, whereas libGDX's Sprite passes its vertices to
     * batch.draw.
     */
    public void draw(Batch batch) {
    }

    /** draw with the alpha multiplied for this draw only */
    public void draw(Batch batch, float alphaModulation) {
        float alpha = color.a;
        setAlpha(alpha * alphaModulation);
        draw(batch);
        setAlpha(alpha);
    }
}
