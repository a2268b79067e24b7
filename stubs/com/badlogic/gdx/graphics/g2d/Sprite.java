// Stand-in for libGDX Sprite (also named s): a region with position, size, origin, rotation w, scale
// (x = scaleX), and colour; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends ab {
    private final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b();
    private float left, bottom, width, height, originX, originY, scaleY = 1;
    /** rotation in degrees */
    public float w;
    /** scaleX */
    public float x = 1;

    public Sprite() {
        b(1, 1, 1, 1);
    }

    public Sprite(TextureRegion region) {
        a(region);
        b(1, 1, 1, 1);
        a(region.D, region.E);
        d(width / 2, height / 2);
    }

    public Sprite(com.badlogic.gdx.graphics.o texture) {
        this(new TextureRegion(texture));
    }

    public Sprite(Sprite sprite) {
        a((TextureRegion) sprite);
        a(sprite.color);
        left = sprite.left;
        bottom = sprite.bottom;
        width = sprite.width;
        height = sprite.height;
        originX = sprite.originX;
        originY = sprite.originY;
        w = sprite.w;
        x = sprite.x;
        scaleY = sprite.scaleY;
    }

    /** setSize */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setPosition of the lower left corner */
    public void b(float left, float bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    /** setOrigin, relative to the lower left corner */
    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setScale */
    public void e(float scaleX, float scaleY) {
        x = scaleX;
        this.scaleY = scaleY;
    }

    /** setScale */
    public void c(float scale) {
        e(scale, scale);
    }

    /** getWidth */
    public float c() {
        return width;
    }

    /** getHeight */
    public float d() {
        return height;
    }

    /** getOriginX */
    public float e() {
        return originX;
    }

    /** getOriginY */
    public float f() {
        return originY;
    }

    /** setRotation */
    public void b(float degrees) {
        w = degrees;
    }

    /** setColor */
    public void b(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** setColor */
    public void a(Color tint) {
        color.set(tint);
    }

    /** getColor: the sprite's own colour object */
    public com.badlogic.gdx.graphics.b g() {
        return color;
    }

    /** setAlpha */
    public void a(float alpha) {
        color.x = alpha;
    }

    /** draw */
    public void a(a batch) {
    }

    /** draw with the alpha multiplied for this draw only */
    public void a(a batch, float alphaModulation) {
        float alpha = color.x;
        a(alpha * alphaModulation);
        a(batch);
        a(alpha);
    }

    public void setPosition(float left, float bottom) {
        b(left, bottom);
    }

    public float getOriginX() {
        return e();
    }

    public float getOriginY() {
        return f();
    }

    public void draw(a batch, float alphaModulation) {
        a(batch, alphaModulation);
    }

    public void setColor(float r, float g, float b, float a) {
        b(r, g, b, a);
    }

    public void setScale(float scale) {
        c(scale);
    }

    public void setRotation(float degrees) {
        b(degrees);
    }

    public void setOrigin(float originX, float originY) {
        d(originX, originY);
    }

    public float getWidth() {
        return c();
    }

    public float getHeight() {
        return d();
    }
}
