/*
 * The constructor only passes region, size and frame count to AnimationBase, which fits, times and
 * loops the frames.
 */
package com.engine.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.gfx.AnimationBase;

/**
 * The exit's frame animation.
 */
public final class FrameAnimation extends AnimationBase {

	public FrameAnimation(TextureRegion region, float size, int frames) {
		super(region, size, frames);
	}
}
