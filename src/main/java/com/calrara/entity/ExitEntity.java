/*
 * Holds the exit's physics body, position, fade value and exploding flag, along with its three
 * visuals, all built from the game atlas: an exit frame animation with 0.15 s frames, a
 * half-transparent 9 by 9 flare sprite, and a yellowish half-transparent shockwave effect that
 * grows over 1.5 s. The two setters only rescale the flare sprite and the exit animation. The
 * fields are public and are not read here.
 */
package com.calrara.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.calrara.AtlasId;
import com.game.slots.OrdinalKey;
import com.engine.core.Game;
import com.almevia.SpinFade;
import com.engine.sprites.FrameAnimation;

public final class ExitEntity implements Entity {
    public float alpha = 1;
    public boolean exploding = false;
    public Body body;
    public Vector2 position = new Vector2();
    /** Exit animation */
    public FrameAnimation exitEffect;
    /** Shockwave effect */
    public SpinFade shockwaveEffect;
    /** Flare sprite */
    public Sprite flareSprite;

    public void setFlareScale(float scale) {
        flareSprite.setScale(scale);
    }
    
    public void setExitScale(float scale) {
        exitEffect.setScale(scale);
    }
    
    public ExitEntity(Game game) {
        TextureAtlas gameAtlas = game.getAtlas(AtlasId.GAME);
        exitEffect  = new FrameAnimation(
                gameAtlas.findRegion("exit"),
                6.0f, 4);
        exitEffect.frameTime = 0.15f;
        flareSprite = new Sprite(gameAtlas.findRegion("flare"));
        flareSprite.setSize(9.0f, 9.0f);
        // Centring the origin makes setFlareScale scale the flare about its middle; at size 9 the
        // origin is (4.5, 4.5).
        flareSprite.setOrigin(flareSprite.getWidth()/2, flareSprite.getHeight()/2);
        flareSprite.setColor(1, 1, 1, 0.5f);
        shockwaveEffect = new SpinFade(gameAtlas.findRegion("shockwave"), 3.0f);
        shockwaveEffect.setColor(1, 1, 0.75f, 0.5f);
        shockwaveEffect.scaleRate = 3f;
        shockwaveEffect.setDuration(1.5f);
    }
    
    @Override
    public final OrdinalKey getKey() {
        return EntityType.EXIT;
    }    
}
