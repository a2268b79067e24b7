/*
 * Holds the ghost's strip animation, lava particle effect, fade value and active flag. Activating
 * the ghost restarts the lava effect.
 */
package com.calrara.entity;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.calrara.AtlasId;
import com.calrara.TextureId;
import com.game.slots.OrdinalKey;
import com.engine.core.Game;
import com.engine.sprites.SpriteStrip;

public final class GhostEntity implements Entity {

    /** Lava particle effect */
    public ParticleEffect lavaEffect;
    /** Ghost animation */
    public SpriteStrip ghostEffect;
    public boolean active = false;
    public float alpha = 1;

    public void setActive(boolean active) {
        this.active = active;
        // A running lava effect is finished first (emission stopped, then a 50-second update).
        // Deactivating therefore ends it, and activating restarts it from the beginning.
        if (!this.lavaEffect.isComplete()) {
            this.lavaEffect.allowCompletion();
            this.lavaEffect.update(50.0f);
        }
        if (active) {
            this.lavaEffect.start();
        }
    }

    public GhostEntity(Game game) {
        TextureAtlas gameAtlas = game.getAtlas(AtlasId.GAME);
        ghostEffect = new SpriteStrip(gameAtlas.findRegion("ghost"), 4.0f, 4);
        // Six frames per second.
        ghostEffect.frameTime = 1f / 6f;
        lavaEffect  = game.get(TextureId.LAVA);
    }

    @Override
    public final OrdinalKey getKey() {
        return EntityType.GHOST;
    }

}
