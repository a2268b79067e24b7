/*
 * Holds the looping click hint: a centred click sprite and a particle effect sized from size.
 * CannonActor, in the same package, writes origin, direction and strength and advances fadeTimer
 * each frame through the package-private fields.
 */
package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.calrara.AtlasId;
import com.engine.core.Game;
import com.almevia.ColorGradientParticles;

public final class ClickHint {
	boolean active = true;
	Vector2 origin = new Vector2();
	Vector2 direction = new Vector2();
	float size;
	Sprite clickSprite;
	float strength;
	float fadeTimer;
	ColorGradientParticles particles;

	public ClickHint(Game screen, float size) {
		this.size = size;

		TextureAtlas atlas = screen.getAtlas(AtlasId.GAME);
		clickSprite = new Sprite(atlas.findRegion("click"));
		clickSprite.setSize(size, size);
		// A centred origin lets callers place the sprite by subtracting the origin from the hint
		// point.
		clickSprite.setOrigin(clickSprite.getWidth() / 2, clickSprite.getHeight() / 2);
		clickSprite.setColor(1, 1, 1, 0.8f);

		particles = new ColorGradientParticles(atlas.findRegion("particle_help"),
				size * 0.6f, 20, size / 8);
		particles.setStartColor(0, 1, 0, 0.15f);
		particles.setEndColor(1, 0, 0, 0.4f);
	}

	public void reset() {
		// Rewinding the timer and particles restarts the cycle; active is left unchanged.
		fadeTimer = 0;
		particles.reset();
	}
}
