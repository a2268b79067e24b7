package com.game.gfx;

import com.badlogic.gdx.graphics.g2d.ab;

public final class FrameAnimation extends AnimationBase {

	public FrameAnimation(ab region, float size, int frames) {
		super(region, size, frames);
	}
}
