package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.k;
import com.calrara.AtlasId;
import com.engine.core.Game;
import com.almevia.ColorGradientParticles;

/**
 * A looping click animation that shows the player which way to drag.
 */
public final class ClickHint {
	/**
	 * Never changed in the shown code, so the hint is always active.
	 */
	boolean active = true;
	k origin = new k();
	k direction = new k();
	float size;
	s clickSprite;
	float strength;
	float fadeTimer;
	ColorGradientParticles particles;

	public ClickHint(Game screen, float size) {
		this.size = size;

		u atlas = screen.getAtlas(AtlasId.GAME);
		clickSprite = new s(atlas.a("click"));
		clickSprite.a(size, size);
		clickSprite.d(clickSprite.c() / 2, clickSprite.d() / 2);
		clickSprite.b(1, 1, 1, 0.8f);

		particles = new ColorGradientParticles(atlas.a("particle_help"),
				size * 0.6f, 20, size / 8);
		particles.setStartColor(0, 1, 0, 0.15f);
		particles.setEndColor(1, 0, 0, 0.4f);
	}

	/**
	 * Restarts the cycle from the beginning with cleared particles.
	 */
	public void reset() {
		fadeTimer = 0;
		particles.reset();
	}
}
