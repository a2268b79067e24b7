/*
 * Fills three arrays with ten entries each at construction: large dirt objects, flare SpinFades
 * and small dirt objects (stored as shockEffects). next and shockIndex start at zero and are not
 * read here.
 */
package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.calrara.TextureId;
import com.engine.core.Game;
import com.almevia.SpinFade;

public final class CannonPool {
	public int next, shockIndex;
	public Array dirtLargePool = new Array();
	public Array flarePool = new Array();
	public Array shockEffects = new Array();

	public CannonPool(Game screen) {
		TextureAtlas inGameAtlas = screen.getAtlas(AtlasId.GAME);
		for (int i = 0; i < 10; i++) {
			dirtLargePool.add(screen.get(TextureId.DIRT_LARGE));
			flarePool.add(new SpinFade(inGameAtlas.findRegion("flare"), 4));
		}

		for (int i = 0; i < 10; i++) {
			shockEffects.add(screen.get(TextureId.DIRT_SMALL));
		}
	}

}
