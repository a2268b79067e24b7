package com.engine.sprites;

import com.badlogic.gdx.graphics.g2d.ab;
import com.game.gfx.AnimationBase;

/**
 * The exit's frame animation.
 */
public final class FrameAnimation extends AnimationBase {

	public FrameAnimation(ab region, float size, int frames) {
		super(region, size, frames);
	}
}
