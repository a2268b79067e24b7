/*
 * Node that draws one sprite sized to fit a square of the node's size while keeping the image's
 * aspect ratio. The origin is at the sprite centre, so rotation and scale pivot there and the node
 * position marks that centre. Atlas regions the packer stored rotated get a 90-degree correction.
 * When flipped is set, a negative x scale mirrors the sprite around its centre.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.Texture;

public final class SpriteNode extends BaseNode {
    protected Sprite sprite;
    protected boolean flipped;
    protected boolean rotated;

    public SpriteNode(AtlasRegion region) {
        // A fixed 6.5 × 3.25 box, so the size and hit diameter come from the longer side, 6.5.
        super(Math.max(6.5f, 3.25f));
        rotated = region.rotate;
        sprite = new Sprite(region);
        size = Math.max(6.5f, 3.25f);
        sprite.setSize(6.5f, 3.25f);
        sprite.setOrigin(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
        setRotation(0f);
    }

    public SpriteNode(AtlasRegion region, float length) {
        super(length);
        rotated = region.rotate;
        sprite = new Sprite(region);
        fitSize(length);
        setRotation(0f);
    }

    /**
     * rotated stays false here, so angles later passed to setRotation reach the sprite unchanged.
     */
    public SpriteNode(Texture tex, float length) {
        super(length);
        sprite = new Sprite(tex);
        fitSize(length);
    }

    private void fitSize(float length) {
        size = length;
        float w = sprite.getWidth();
        float h = sprite.getHeight();
        // A 64 × 32 image at length 6.5 has ratio 2 and becomes 6.5 × 3.25. A 32 × 64 image
        // becomes 3.25 × 6.5, so the longer side equals length.
        float ratio = w / h;
        if (ratio >= 1) {
            sprite.setSize(length, length / ratio);
        } else {
            sprite.setSize(ratio * length, length);
        }

        sprite.setOrigin(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
    }

    public final void setSprite(AtlasRegion region) {
        sprite.setRegion(region);
        // The new region is refitted to the existing size, and rotated keeps the value set at
        // construction.
        fitSize(size);
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {}

    @Override
    public final void setColor(float r, float g, float b, float a) {
        sprite.setColor(r, g, b, a);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        if (flipped) {
            sprite.setScale(-1f * scale, scale);
        } else {
            sprite.setScale(scale);
        }
    }

    @Override
    public final float getRotation() {
        return rotation;
    }

    @Override
    public final void setRotation(float rotation) {
        super.setRotation(rotation);
        // Regions the atlas packer rotated are turned back by 90 degrees, but the stored rotation
        // keeps the value passed in.
        rotation = rotated ? rotation - 90f : rotation;
        sprite.setRotation(rotation);
    }

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        float _x = position.x + offset.x * scale;
        float _y = position.y + offset.y * scale;
        // Sprite positions name the lower-left corner, so subtracting the centred origin puts the
        // sprite's centre on the anchor.
        sprite.setPosition(_x - sprite.getOriginX(), _y - sprite.getOriginY());
        sprite.draw(sb, alpha);
    }
}
