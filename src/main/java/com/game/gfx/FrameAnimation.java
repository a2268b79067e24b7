/*
 * A concrete AnimationBase whose constructor passes every argument straight through.
 */
package com.game.gfx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FrameAnimation extends AnimationBase {

	public FrameAnimation(TextureRegion region, float size, int frames) {
		super(region, size, frames);
	}
}
