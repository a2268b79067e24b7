/*
 * A swaying plant drawn over a shadow at half alpha. Its depth falls in one of two bands, and the
 * depth scaled to 0 to 1 shrinks and fades the plant, down to half scale and half alpha at the far
 * end. update rotates it up to 10 degrees either way on a sine, fades it in with age, and lowers
 * and fades it as fadeAmount grows.
 */
package com.calrara.screen.world;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.engine.core.Game;

public final class PlantParticle extends Particle {

    private Sprite plantSprite;
    private float swayPhase;

    public PlantParticle(final Game game, final float x, final int offset) {
        super(game, 2.5f);
        final TextureAtlas atlas = game.getAtlas(AtlasId.GAME);

        if (MathUtils.randomBoolean()) {
            depth = MathUtils.random(0f, 4f);
        } else {
            depth = 5f + MathUtils.random(0f, 2f);
        }

        // d is taken before the -10 shift, so it runs from 0 to 1; for example, a raw depth of 3.5
        // gives d 0.5, scale and alpha of 0.75, and a stored depth of -6.5.
        final float d = depth / 7.0f;
        depth += -10.0f;

        spawnPosition.set(x, depth);
        position.set(spawnPosition);

        final Array sprites = atlas.findRegions("plant_green");

        // The offset picks a region, wrapping by the number of plant_green regions.
        plantSprite = new Sprite((TextureRegion) sprites.get(offset % sprites.size));
        // Keeps the region's aspect ratio at a height of 2.5.
        plantSprite.setSize(plantSprite.getWidth() / plantSprite.getHeight() * 2.5f, 2.5f);
        // A bottom-center origin makes the rotation sway about the base.
        plantSprite.setOrigin(plantSprite.getWidth() / 2f, 0f);

        plantSprite.setScale(1f - 0.5f * d);
        plantSprite.setColor(1f, 1f, 1f, 1f - 0.5f * d);

        // The shadow scales with the plant at three quarters of its factor.
        sprite.setScale(0.75f * plantSprite.scaleX);
        // A random starting phase keeps the plants from swaying in step.
        swayPhase = MathUtils.random(100f);
    }

    @Override
    public final void update(final SpriteBatch batch, final float delta) {
        super.update(batch, delta);

        swayPhase += delta;

        float alpha = age;

        if (fading) {
            alpha *= 1f - fadeAmount;
        }

        final float worldY = position.y - fadeAmount * 30f;
        sprite.setPosition(position.x - sprite.getOriginX(), worldY - sprite.getOriginY());
        sprite.draw(batch, alpha * 0.5f);

        plantSprite.setRotation(10f * MathUtils.sin(swayPhase));
        plantSprite.setPosition(position.x - plantSprite.getOriginX(), worldY - plantSprite.getOriginY());
        plantSprite.draw(batch, alpha);
    }

}
