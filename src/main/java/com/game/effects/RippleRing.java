/*
 * A RippleBase ray; region, length, width and spread go straight to its constructor.
 */
package com.game.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class RippleRing extends RippleBase {

	public RippleRing(TextureRegion region, float length, float width, float spread) {
		super(region, length, width, spread);
	}
}
