/*
 * Base for backdrop actors: it holds depth, position, spawn point and a flat shadow sprite sized
 * from size. Its update raises age to at most 1 and, once fading is set, raises fadeAmount to at
 * most 1, both at one unit per second. Subclasses call it first and then draw using these values.
 */
package com.calrara.screen.world;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.calrara.AtlasId;
import com.engine.core.Game;

public abstract class Particle {

    protected float depth;
    protected float age;
    protected float fadeAmount;
    protected boolean fading;
    protected Vector2 position;
    protected Vector2 spawnPosition;
    protected Sprite sprite;

    protected float size;

    public Particle(final Game game, final float size) {
        this.position = new Vector2();
        this.spawnPosition = new Vector2();
        this.fading = false;
        this.fadeAmount = 0.0f;

        this.size = size;
        final TextureAtlas atlas = game.getAtlas(AtlasId.GAME);
        sprite = new Sprite(atlas.findRegion("particle_plain"));

        // Size 5 gives a 6 by 2.5 shadow and size 2.5 gives 3 by 1.25, centered on the origin set
        // next.
        sprite.setSize(size * 1.2f, size / 2f);
        sprite.setOrigin(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
        sprite.setColor(0.1f, 0.2f, 0f, 0.6f);
    }

    public final float getDepth() {
        return depth;
    }

    public void update(final SpriteBatch batch, final float delta) {
        age = Math.min(1f, age + delta);

        if (fading) {
            fadeAmount = Math.min(1f, fadeAmount + delta);
        }
    }

}
