package com.engine.sprites;

import com.badlogic.gdx.graphics.g2d.ab;
import com.game.gfx.AnimationBase;

/**
 * The ghost's frame animation.
 */
public final class SpriteStrip extends AnimationBase {

	public SpriteStrip(ab region, float size, int frames) {
		super(region, size, frames);
	}
}
