/*
 * The constructor passes region, size and frame count straight to AnimationBase, which does the
 * fitting and timing.
 */
package com.engine.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.gfx.AnimationBase;

/**
 * The ghost's frame animation.
 */
public final class SpriteStrip extends AnimationBase {

	public SpriteStrip(TextureRegion region, float size, int frames) {
		super(region, size, frames);
	}
}
