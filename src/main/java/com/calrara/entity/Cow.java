/*
 * Holds the cow's state and effects: its physics body, velocity, launch strength, the cannon used
 * to aim it, its animated actor, colour tint and flash, squash factors and several particle
 * effects. The constructor builds every visual from the game atlas and game assets, then turns
 * aiming off. Most methods store values into fields or pass them to the actor, cannon or effect
 * pools. spawnShockwave and resetState cycle through the pool's ten shockwave effects, and
 * resetState also walks ten dirt and ten flare entries, so each of those pool lists must hold at
 * least ten items.
 */
package com.calrara.entity;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.calrara.AtlasId;
import com.calrara.TextureId;
import com.calrara.cannon.CannonActor;
import com.calrara.cannon.CannonPool;
import com.engine.anim.AnimEvents;
import com.engine.anim.AnimationState;
import com.torronex.anim.CowActor;
import com.game.slots.OrdinalKey;
import com.engine.core.Game;
import com.almevia.FadingParticles;
import com.almevia.SpinFade;

public final class Cow implements Entity {
    // Public variables:
    public boolean launched = false;
    /** Squash factors set by setSquash */
    public float squashX = 1, squashY = 1, squashZ = 1;    
    /**
     * Zeroed together with strength whenever setAiming(false) runs, including once in the
     * constructor.
     */
    public Vector2 velocity = new Vector2();
    public CannonActor cannon;
    /** Sparkle effect */
    public SpinFade sparkle;
    public float strength;
    public Body body;
    /** Dust particle emitter */
    public FadingParticles dustEmitter;
    /** Star particle emitter */
    public FadingParticles starEmitter;
    public CowActor actor;
    public int landings;
    /** Reverses the drag and the help direction when true */
    public boolean controlsInverted = true;
    /** Holds shockwave effects */
    public CannonPool shockPool;
    /** Spawn, launch and lost particle effects */
    public ParticleEffect spawnEffect, launchEffect, lostEffect;
    // Internal variables:
    public float scaleX = 1, offsetX = 0, opacity = 1;
    /**
     * Tint set by setTint and reset to white by relax; alpha is left alone.
     */
    public float red = 1, green = 1, blue = 1, alpha = 1;
    /**
     * startLaunchPose sets this to 0.6 when it switches to the launched animation.
     */
    public float poseTimer;
    /** Colour the cow blends toward while flashAmount decays from 1 */
    public float flashRed, flashGreen, flashBlue, flashAlpha = 1, flashAmount;
    public float airTime;
    /** Set while a shot phase drives the size through setSize */
    public boolean sizedByPhase;

    public float getCharge () {
        // Zero at or below strength 4; for example strength 15 gives (15-4)/11 = 1.
        return Math.max(0, (strength - 4.0f)/11.0f);
    }
    public void setAiming(boolean aiming) {
        // Deactivating also clears strength and velocity; activating keeps them.
        if (!aiming) {
            strength = 0;
            velocity.set(0,0);
        }
        cannon.setAiming(aiming);
    }
    
    public void setSize(float size) {
        actor.setSize(size);
    }

    public void setHelpDirection(float dx, float dy) {
        // Inverted controls flip the vector, so (2, -1) reaches the cannon as (-2, 1).
        if (controlsInverted) {
            dx *= -1;
            dy *= -1;
        }
        cannon.setHelpDirection(dx, dy);
    }
    
    /**
     * One static vector shared by every cow and overwritten on each spawnShockwave call.
     */
    public final static Vector2 scratchVector = new Vector2();
    public void spawnShockwave(Vector2 contactPoint) {
        // Places the shockwave 15% of the way from the contact point toward the body: contact
        // (0,0) and body (10,0) give (1.5,0).
        scratchVector.set(body.getPosition());
        scratchVector.sub(contactPoint);
        scratchVector.scl(0.15f);
        scratchVector.add(contactPoint);
        // Starts the next shockwave effect of the pool at that point
        CannonPool pool = shockPool;
        Vector2 point = scratchVector;
        // The index moves before it is used and wraps at 10, so after a reset the first shockwave
        // uses slot 1 and slot 0 comes tenth.
        pool.shockIndex++;
        if (pool.shockIndex >= 10) {
            pool.shockIndex = 0;
        }
        ParticleEffect effect = (ParticleEffect) pool.shockEffects.get(pool.shockIndex);
        // The reused effect is told to finish instead of looping, then moved and restarted.
        effect.allowCompletion();
        effect.setPosition(point.x, point.y);
        effect.start();
    }

    public void setSquash(float sx, float sy, float sz) {
        squashX = sx;
        squashY = sy;
        squashZ = sz;
        // Any squash change also returns the horizontal scale and offset to their neutral 1 and 0.
        scaleX = 1;
        offsetX = 0;
    }

    public void startLaunchPose() {
        actor.setAnimation(AnimationState.LAUNCHED);
        poseTimer =0.6f;
    }

    public void setTint(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    public void flash(float r, float g, float b) {
        flashRed = r;
        flashGreen = g;
        flashBlue = b;
        // Restarts the flash at full strength even if an earlier one is still fading.
        flashAmount = 1;
    }

    /** Back to the plain colour and the idle animation */
    public void relax() {
        setTint(1, 1, 1);
        actor.setAnimation(AnimEvents.IDLE);
    }

    public void stopTrail() {
        cannon.track.reset();
    }

    public void resetState() {
        // Each effect is stopped from emitting, then stepped 50 seconds in one update; the pooled
        // dirt and shockwave effects below get the same treatment.
        this.launchEffect.allowCompletion();
        this.launchEffect.update(50.0f);
        this.spawnEffect.allowCompletion();
        this.spawnEffect.update(50.0f);
        this.lostEffect.allowCompletion();
        this.lostEffect.update(50.0f);
        CannonPool pool = shockPool;
        for (int i = 0; i < 10; i++) {
            ((ParticleEffect) pool.dirtLargePool.get(i)).allowCompletion();
            ((ParticleEffect) pool.dirtLargePool.get(i)).update(50.0f);
            ((SpinFade) pool.flarePool.get(i)).stop();
        }
        // Both pool cursors go back to 0, so the pools restart their rotation.
        pool.next = 0;
        for (int i = 0; i < 10; i++) {
            ((ParticleEffect) pool.shockEffects.get(i)).allowCompletion();
            ((ParticleEffect) pool.shockEffects.get(i)).update(50.0f);
        }
        pool.shockIndex = 0;
    }

    public Cow(Game game) {
        TextureAtlas gameAtlas = game.getAtlas(AtlasId.GAME);
        actor = new CowActor(gameAtlas, 4.0f);
        cannon = new CannonActor(game, 4.0f);
        spawnEffect = game.get(TextureId.SPAWN);
        launchEffect = game.get(TextureId.LAUNCH);
        lostEffect = game.get(TextureId.LOST);
        shockPool = new CannonPool(game);
        dustEmitter = new FadingParticles (gameAtlas.findRegion("particle_plain"), 4.0f, 15, 0.6f, 2.0f);
        starEmitter = new FadingParticles (gameAtlas.findRegion("particle_star"), 1.7f, 35, 3.0f, 0.75f);
        starEmitter.setColor(1.0f, 0.95f, 0.2f, 0.4f);
        sparkle = new SpinFade(gameAtlas.findRegion("sparkle"), 10.0f); 
        sparkle.setDuration(1.5f);
        sparkle.spinSpeed = 200f;
        sparkle.scaleRate = -0.75f;
        // Starts inactive, which also zeroes strength and velocity; cannon must already exist
        // here.
        setAiming(false);
    }    

    @Override
    public final OrdinalKey getKey() {
        return EntityType.COW;
    }

}
