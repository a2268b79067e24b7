package com.calrara.screen.world;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.t;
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

        // Plants go in a near band (depth 0 to 4) or a far band (5 to 7) before the -10 shift.
        if (MathUtils.a()) {
            depth = MathUtils.b(0f, 4f);
        } else {
            depth = 5f + MathUtils.b(0f, 2f);
        }

        // Normalised depth 0 to 1: deeper plants are drawn smaller and more transparent, down to
        // half.
        final float d = depth / 7.0f;
        depth += -10.0f;

        spawnPosition.a(x, depth);
        position.a(spawnPosition);

        final Array sprites = atlas.b("plant_green");

        // The offset cycles through the available plant frames.
        plantSprite = new Sprite((ab) sprites.a(offset % sprites.b));
        plantSprite.a(plantSprite.c() / plantSprite.d() * 2.5f, 2.5f);
        plantSprite.d(plantSprite.c() / 2f, 0f);

        plantSprite.c(1f - 0.5f * d);
        plantSprite.b(1f, 1f, 1f, 1f - 0.5f * d);

        // The shadow scales with the plant sprite's width.
        sprite.c(0.75f * plantSprite.x);
        // A random phase keeps plants from swaying together.
        swayPhase = MathUtils.e(100f);
    }

    @Override
    public final void update(final t batch, final float delta) {
        super.update(batch, delta);

        swayPhase += delta;

        float alpha = age;

        if (fading) {
            alpha *= 1f - fadeAmount;
        }

        final float worldY = position.e - fadeAmount * 30f;
        sprite.b(position.d - sprite.e(), worldY - sprite.f());
        // Shadows are drawn at half the plant's alpha.
        sprite.a(batch, alpha * 0.5f);

        // Sway angle swings between -10 and 10.
        plantSprite.b(10f * MathUtils.a(swayPhase));
        plantSprite.b(position.d - plantSprite.e(), worldY - plantSprite.f());
        plantSprite.a(batch, alpha);
    }

}
