package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.o;

/**
 * Node that draws a sprite fitted to a square of the given length, with its origin at the centre.
 */
public final class SpriteNode extends BaseNode {
    protected s sprite;
    protected boolean flipped;
    protected boolean mirrored;

    public SpriteNode(w region) {
        // With no length given, the size is the larger of 6.5 by 3.25, which is 6.5.
        super(Math.max(6.5f, 3.25f));
        mirrored = region.i;
        sprite = new s(region);
        float length = Math.max(6.5f, 3.25f);
        size = length;
        // This constructor sets a fixed 6.5 by 3.25 size and does not keep the region's aspect
        // ratio.
        sprite.a(6.5f, 3.25f);
        sprite.d(sprite.c() / 2f, sprite.d() / 2f);
        setRotation(0f);
    }

    public SpriteNode(w region, float length) {
        super(length);
        mirrored = region.i;
        sprite = new s(region);
        fitSize(length);
        setRotation(0f);
    }

    public SpriteNode(o tex, float length) {
        super(length);
        sprite = new s(tex);
        fitSize(length);
    }

    private void fitSize(float length) {
        size = length;
        float w = sprite.c();
        float h = sprite.d();
        // The longer side is set to length and the other side keeps the ratio, so a 200 by 100
        // region at length 4 becomes 4 by 2.
        float ratio = w / h;
        if (ratio >= 1) {
            sprite.a(length, length / ratio);
        } else {
            sprite.a(ratio * length, length);
        }

        // The origin is centred after resizing, so rotation and scaling happen about the middle.
        sprite.d(sprite.c() / 2f, sprite.d() / 2f);
    }

    public final void setSprite(w region) {
        sprite.a(region);
        fitSize(size);
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        sprite.b(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        if (flipped) {
            // When flipped, a negative x scale mirrors the sprite horizontally.
            sprite.e(-1f * scale, scale);
        } else {
            sprite.c(scale);
        }
    }

    @Override
    public final float getRotation() {
        return rotation;
    }

    @Override
    public final void setRotation(float rotation) {
        super.setRotation(rotation);
        // Mirrored regions are turned back by 90 degrees, but the stored rotation keeps the value
        // passed in.
        rotation = mirrored ? rotation - 90f : rotation;
        sprite.b(rotation);
    }

    @Override
    public final void draw(t sb, float delta) {
        float _x = position.d + offset.d * scale;
        float _y = position.e + offset.e * scale;
        // The sprite is drawn from its corner, so the origin is subtracted to centre it on the
        // point.
        sprite.b(_x - sprite.e(), _y - sprite.f());
        sprite.a(sb, alpha);
    }
}
