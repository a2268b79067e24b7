/*
 * A backdrop actor that draws a flat shadow sprite with an animated cow actor on top and switches
 * behavior kinds on random timers. When not flipping, it moves by the cow's scaled width times
 * delta. Crossing 2 units right of its spawn point while tilt is positive, or 2 units left while
 * it is negative, starts a flip. The flip eases tilt to the opposite sign over half a second,
 * mirroring both drawings and dipping their alpha. Alpha also rises with age and falls with
 * fadeAmount, which also lowers the drawing by up to 30 units.
 */
package com.calrara.screen.world;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.calrara.AtlasId;
import com.torronex.anim.CowActor;
import com.engine.actor.CowAnimation;
import com.engine.core.Game;

public final class BirdParticle extends Particle {

    private int kind = BirdKind.WALKING;
    private float kindTimer = 0.0f;
    private CowActor cow;

    private float tilt = 1f;
    private boolean flapping;
    private float flapProgress;
    private float flapFrom;
    private float flapTo;

    public BirdParticle(final Game game, final float x, final int offset) {
        super(game, 5f);
        final TextureAtlas atlas = game.getAtlas(AtlasId.GAME);

        // Depth lies between about -5.67 and -5.33 and also serves as the y of the spawn point,
        // placing birds between the two plant depth bands.
        depth = -6f + MathUtils.random(0.33333334f, 0.6666667f);
        spawnPosition.set(x, depth);
        position.x = spawnPosition.x + MathUtils.random(-2f, 2f);
        position.y = spawnPosition.y;

        cow = new CowActor(atlas, 5f);

        // Offset 0 or 3 gets the light tint and offset 2 the dark one; offset 1 keeps the actor's
        // default color.
        if (offset % 3 == 0) {
            cow.setColor(0.9f, 0.8f, 0.6f, 1.0f);
        } else if (offset % 3 == 2) {
            cow.setColor(0.7f, 0.5f, 0.3f, 1.0f);
        }

        final int[] kinds = BirdKind.all();
        // The offset picks the starting kind, wrapping by the number of kinds.
        setKind(kinds[offset % kinds.length]);
    }

    private void setKind(final int newKind) {
        kind = newKind;

        // A kind with no case leaves the animation and timer unchanged, so if the timer is already
        // at or below zero, update picks again on the next frame.
        switch (kind) {
            case BirdKind.WALKING: {
                cow.setAnimation(CowAnimation.WALK);
                kindTimer = MathUtils.random(3f, 6f);
                return;
            }

            case BirdKind.JUMPING: {
                cow.setAnimation(CowAnimation.JUMP);
                kindTimer = 2f;
                return;
            }

            case BirdKind.MOOING: {
                cow.setAnimation(CowAnimation.MOO);
                kindTimer = 2f;
                return;
            }

            case BirdKind.IDLING: {
                cow.setAnimation(CowAnimation.IDLE);
                kindTimer = MathUtils.random(4f, 8f);
                return;
            }

            case BirdKind.GRAZING: {
                cow.setAnimation(CowAnimation.GRAZE);
                kindTimer = MathUtils.random(3f, 4f);
                return;
            }

            case BirdKind.CALLING: {
                cow.setAnimation(CowAnimation.MOO);
                kindTimer = MathUtils.random(2f, 4f);
                return;
            }

            case BirdKind.LOOKING: {
                cow.setAnimation(CowAnimation.LOOK);
                kindTimer = MathUtils.random(2f, 4f);
                return;
            }

            case BirdKind.KICKING: {
                cow.setAnimation(CowAnimation.KICK);
                kindTimer = 2f;
                return;
            }
        }
    }

    @Override
    public final void update(final SpriteBatch batch, final float delta) {
        super.update(batch, delta);

        kindTimer -= delta;

        if (kindTimer <= 0) {
            final int[] data = BirdKind.all();
            final int kinds = data.length;

            // The roll runs from 0 to kinds - 1 inclusive; with 8 kinds, kind 3 and a roll of 5,
            // the index is (3 - 1 + 5) % 8 = 7.
            final int index = (kind - 1 + MathUtils.random(kinds - 1)) % kinds;
            setKind(data[index]);
        }

        // age climbs from 0 to 1 over the first second, so the actor fades in.
        float alpha = age;

        if (flapping) {
            // Doubling delta makes a flip last half a second.
            flapProgress += delta * 2f;

            if (flapProgress >= 1f) {
                flapProgress = 1f;
                flapping = false;
            }

            tilt = flapFrom * (1f - flapProgress) + flapTo * flapProgress;
            // This replaces the age-based alpha during a flip. At flapProgress 0.25, |0.5 - 0.25|
            // * 2 = 0.5, squared gives 0.25, which is raised to the 0.35 floor; at 0 or 1 alpha is
            // 1, so the dip is deepest mid-flip.
            alpha = Math.abs(0.5f - flapProgress) * 2f;
            alpha = Math.max(0.35f, alpha * alpha);

        } else {
            position.x += cow.getScaledWidth() * delta;

            if (tilt > 0f && position.x - spawnPosition.x > 2f) {
                flapProgress = 0f;
                flapFrom = tilt;
                flapTo = -1f;
                flapping = true;
            } else if (tilt < 0f && position.x - spawnPosition.x < -2f) {
                flapProgress = 0f;
                flapFrom = tilt;
                flapTo = 1f;
                flapping = true;
            }
        }

        if (fading) {
            alpha *= 1f - fadeAmount;
        }

        // At fadeAmount 1, both drawings sit 30 units below position.
        final float worldY = position.y - fadeAmount * 30f;
        sprite.setPosition(position.x - sprite.getOriginX(), worldY - sprite.getOriginY());

        // During a flip tilt runs between 1 and -1, so the x scale passes through 0 and the shadow
        // mirrors.
        sprite.setScale(tilt, 1f);
        sprite.draw(batch, alpha);

        cow.setWidth(tilt);
        // The cow is raised by half its base length above the shadow's y.
        cow.setPosition(position.x, worldY + cow.getBaseLength() / 2f);

        // The cow animation advances only here, so it pauses whenever update is not called.
        cow.update(delta);
        cow.draw(batch, alpha);
    }

}
