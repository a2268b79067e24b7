package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.a_2;
import com.calrara.AtlasId;
import com.calrara.TextureId;
import com.engine.core.Game;
import com.almevia.SpinFade;

/**
 * Preallocates ten of each effect so none are created during play.
 */
public final class CannonPool {
	public int next, shockIndex;
	public a_2 dirtLargePool = new a_2();
	public a_2 flarePool = new a_2();
	public a_2 shockEffects = new a_2();

	public CannonPool(Game screen) {
		u inGameAtlas = screen.getAtlas(AtlasId.GAME);
		for (int i = 0; i < 10; i++) {
			dirtLargePool.a(screen.get(TextureId.DIRT_LARGE));
			flarePool.a(new SpinFade(inGameAtlas.a("flare"), 4));
		}

		for (int i = 0; i < 10; i++) {
			shockEffects.a(screen.get(TextureId.DIRT_SMALL));
		}
	}

}
