package com.game.effects;

import com.badlogic.gdx.graphics.g2d.ab;

public final class RippleRing extends RippleBase {

	public RippleRing(ab region, float length, float width, float spread) {
		super(region, length, width, spread);
	}
}
