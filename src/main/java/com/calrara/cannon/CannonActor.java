package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;
import com.calrara.AtlasId;
import com.engine.core.Game;
import com.engine.effects.Trail;
import com.almevia.ColorGradientParticles;
import com.almevia.ParticleLoader;
import com.almevia.SpinFade;

/**
 * Draws the cannon, its aim and charge indicators, the firing flash and the click hint.
 */
public final class CannonActor {
	private float helpAlpha = 0;
	public float visibility, trackAlpha, recoil;
	private float fireCharge, chargeLevel = 1;
	public float size;
	private float indicatorAlpha = 0;
	public k aimPoint = new k();
	public k aimDirection = new k();
	private s mountSprite, barrelSprite, aimHelpSprite, selectionSprite;
	private a_2 barrelFrames, cannonFrames;
	public s cannonSprite, powerSprite, powerGlow;
	private boolean aiming;
	public boolean aimAssisted, charging, followCharge = true, aimTouched;
	public float assistAngle;
	public float flashTime, radius;
	private float barrelWidth, trailLength;
	private Trail trail;
	public ColorGradientParticles track;
	public SpinFade shockwave;
	private ClickHint helper;

	public CannonActor(Game screen, float size) {

		// Set size
		this.size = size;

		u inGameAtlas = screen.getAtlas(AtlasId.GAME);

		// Load mount
		mountSprite = new s(inGameAtlas.a("mount"));
		// Width is size; height keeps the texture's aspect ratio.
		mountSprite.a(size, size / (mountSprite.c() / mountSprite.d()));
		mountSprite.d(mountSprite.c() / 2, mountSprite.d() / 2
				+ size / 2);

		// Load cannon
		cannonFrames = inGameAtlas.b("cannon");
		// Width over height of the first cannon frame, used so the sprite keeps its proportions.
		float cRatio = (float) ((w) cannonFrames.a(0)).D
				/ ((w) cannonFrames.a(0)).E;
		cannonSprite = new s((ab) cannonFrames.a(0));
		cannonSprite.d(size / 2, size / 2);
		cannonSprite.a(cRatio * size, size);

		// Load barrel
		barrelFrames = inGameAtlas.b("barrel");
		float bRatio = (float) ((w) barrelFrames.a(0)).D
				/ ((w) barrelFrames.a(0)).E;
		// Barrel width scales with the cannon so both frames keep their relative pixel size.
		float bWidth = (((w) barrelFrames.a(0)).D
				* cannonSprite.c() / ((w) cannonFrames.a(0)).D);
		barrelSprite = new s((ab) barrelFrames.a(0));
		barrelSprite.a(bWidth, bWidth / bRatio);
		// Origin at the left middle so the barrel rotates about its base.
		barrelSprite.d(0, barrelSprite.d() / 2);

		// Load aim
		aimHelpSprite = new s(inGameAtlas.a("aim_help"));
		aimHelpSprite.a(4 * size, 2 * size);
		aimHelpSprite.d(aimHelpSprite.c() / 2, aimHelpSprite.d());

		selectionSprite = new s(inGameAtlas.a("selection"));
		selectionSprite.a(1.5f * size, 1.5f * size);
		selectionSprite.d(selectionSprite.c() / 2, selectionSprite.d()
				/ 2);

		// Load shockwave
		shockwave = new SpinFade(inGameAtlas.a("shockwave"),
				size);
		shockwave.setWorldSize(size, size / 2);
		shockwave.setDuration(0.75f);
		shockwave.randomRotation = false;
		shockwave.spinSpeed = 0;
		shockwave.b(1f, 1f, 0.75f, 0.4f);

		// Load trail
		radius = size;
		// Flash dimensions derive from barrel height, so they follow the barrel's scale.
		barrelWidth = barrelSprite.d() * 0.8f;
		trailLength = barrelSprite.d() * 1.5f;
		trail = new Trail(ParticleLoader.getBlankTexture(), radius,
				barrelWidth, trailLength);
		trail.setColor(1f, 1f, 0.5f, 0.75f);

		// Load indicators
		powerSprite = new s(inGameAtlas.a("power_indicator"));
		powerSprite.a(size, size / (powerSprite.c() / powerSprite.d()));
		powerSprite.d(0, powerSprite.d() / 2);

		powerGlow = new s(powerSprite);
		powerGlow.b(1f, 1f, 1f, 0.4f);

		// Load tracker
		track = new ColorGradientParticles(inGameAtlas.a("track"),
				size / 4, 100, 5);
		track.setStartColor(1f, 1f, 1f, 0.4f);
		track.setEndColor(1, 0.6f, 0, 0.6f);

		// Click hint
		helper = new ClickHint(screen, size * 1.25f);
	}

	public void reset() {
		// Zeroes visibility and charge, so a cannon is hidden until charging starts again.
		recoil = fireCharge = indicatorAlpha = helpAlpha = chargeLevel = visibility = 0;
		aimAssisted = charging = false;
		flashTime = trackAlpha = 0;
		shockwave.stop();
	}

	public void setAiming(boolean aiming) {
		this.aiming = aiming;
		if (!aiming) {
			helper.reset();
		}
	}

	public void aimAt(float aimX, float aimY) {
		aimPoint.a(aimX, aimY);
		aimHelpSprite.b(aimPoint.d - aimHelpSprite.e(), aimPoint.e
				- aimHelpSprite.f());
		selectionSprite.b(aimPoint.d - selectionSprite.e(), aimPoint.e
				- selectionSprite.f());

		cannonSprite.b(aimPoint.d - cannonSprite.e(), aimPoint.e
				- cannonSprite.f());
		mountSprite.b(aimPoint.d - mountSprite.e(), aimPoint.e
				- mountSprite.f());

		// Restart the click hint when the cannon moves
		if (!helper.origin.equals(aimPoint)) {
			helper.origin.a(aimPoint);
			helper.reset();
		}
	}

	public void draw(t spriteBatch, float delta) {

		// Set visibility
		if (charging) {
			// Charge fills in 0.4 seconds; visibility follows charge only while followCharge is
			// set.
			chargeLevel = Math.min(1, chargeLevel + delta * 2.5f);
			if (followCharge) {
				visibility = chargeLevel;
			}
		} else if (followCharge) {
			visibility = Math.max(0, visibility - delta * 1.5f);
		}

		// Set indicator
		if (aiming) {
			// While aiming the selection ring fades out in 0.25s; otherwise it fades in over 0.5s.
			indicatorAlpha = Math.max(0, indicatorAlpha - delta * 4f);

			if (!track.isFinished()) {
				trackAlpha = Math.min(1, trackAlpha + delta);
			}
		} else {
			indicatorAlpha = Math.min(1, indicatorAlpha + delta * 2f);
			trackAlpha = Math.max(0, trackAlpha - delta * 4f);
		}

		if (indicatorAlpha > 0) {
			// Spins the selection ring 100 degrees per second.
			selectionSprite.b(selectionSprite.w + 100 * delta);
			selectionSprite.a(spriteBatch, visibility * chargeLevel * indicatorAlpha
					* 0.75f);
		}

		// Get angle, easing towards the assisted angle
		float a = 10 * delta;
		a = Math.min(1, a);
		float angle = cannonSprite.w;

		if (aimAssisted) {
			angle = (1 - a) * angle + a * assistAngle;
		}

		aimDirection.a(1, 0);
		aimDirection.b(angle);

		// Set trigger position
		float c = barrelSprite.c() * (0.175f + 0.325f * recoil);
		float trailX = aimPoint.d
				+ aimDirection.d
				* (barrelSprite.c() * 0.9f + c);
		float trailY = aimPoint.e
				+ aimDirection.e
				* (barrelSprite.c() * 0.9f + c);

		// Animate shockwave
		shockwave.moveTo(trailX, trailY);
		shockwave.setRotation(angle - 90);
		shockwave.draw(spriteBatch, delta);

		// Animate trail
		if (flashTime > 0) {
			// The flash decays in about 0.67s; its radius and length shrink toward a quarter and a
			// half.
			flashTime = Math.max(0, flashTime - delta * 1.5f);

			trail.setPosition(trailX, trailY);
			trail.setRotation(angle - 90);
			trail.setSize(radius * (0.5f + flashTime * 0.5f), barrelWidth,
					trailLength * (0.25f + flashTime * 0.75f));
			trail.draw(spriteBatch, visibility * flashTime);
		}

		if (visibility > 0) {

			// Position barrel
			barrelSprite.b(aimPoint.d + aimDirection.d
					* c, aimPoint.e + aimDirection.e
					* c - barrelSprite.f());
			barrelSprite.b(angle);

			// Position cannon
			cannonSprite.b(angle);
			cannonSprite.c(chargeLevel);

			barrelSprite.c(chargeLevel);

			mountSprite.c(chargeLevel);

			// Render charge sprites
			track.advance(delta);

			if (trackAlpha > 0) {
				powerGlow.a(spriteBatch, trackAlpha);
				track.setAlpha(trackAlpha);
				track.draw(spriteBatch);
			}

			// Animate sprites
			float rWidth = cannonFrames.b - 1;
			float rT = cannonSprite.w * rWidth / 180f;
			float _rT = rT - com.badlogic.gdx.math.c.f(rT);

			barrelSprite.a((ab) barrelFrames.a(com.badlogic.gdx.math.c.g(rT)));
			barrelSprite.a(spriteBatch, visibility);

			barrelSprite.a((ab) barrelFrames.a(com.badlogic.gdx.math.c.f(rT)));
			barrelSprite.a(spriteBatch, visibility * (1 - _rT));

			cannonSprite.a((ab) cannonFrames.a(com.badlogic.gdx.math.c.g(rT)));
			cannonSprite.a(spriteBatch, visibility);
			cannonSprite.a((ab) cannonFrames.a(com.badlogic.gdx.math.c.f(rT)));
			cannonSprite.a(spriteBatch, visibility * (1 - _rT));

			mountSprite.a(spriteBatch, visibility);
		}
	}

	public void setHelpPosition(float dragX, float dragY) {
		helper.direction.a(dragX, dragY);
		helper.reset();
		aimTouched = true;
	}

	public void drawAimHelp(t spriteBatch, float delta) {
		boolean fade = false;

		if (charging && aiming) {

			if (aimAssisted) {
				// With assist the power indicator rises in 0.25s; without, it drops and the aim
				// help fades in.
				fireCharge = Math.min(1, fireCharge + delta * 4);
			} else {
				fireCharge = Math.max(0, fireCharge - delta * 6);
				fade = true;
			}

			// Render fire animations
			if (fireCharge > 0) {

				// Set power indicator position
				float c = size * (1 + recoil);
				// Placed one size beyond the aim point, pushed further by recoil.
				powerSprite.b(aimPoint.d + aimDirection.d * c,
						aimPoint.e + aimDirection.e * c
								- powerSprite.f());
				powerSprite.b(cannonSprite.w);
				powerSprite.a(spriteBatch, fireCharge);
			}
		}

		if (fade) {
			helpAlpha = Math.min(1, helpAlpha + delta * 2);
		} else {
			helpAlpha = Math.max(0, helpAlpha - delta * 4);
		}

		if (helpAlpha > 0) {
			aimHelpSprite.a(spriteBatch, helpAlpha * 0.6f);
		}

		// Draw clicker help
		if (!aiming && charging && aimTouched) {
			helper.strength = visibility;
			if (helper.active) {

				// Move hints
				helper.fadeTimer += helper.strength * delta * 1.5f;
				// The cycle is two units of fadeTimer long, then restarts with fresh particles.
				if (helper.fadeTimer > 2) {
					helper.fadeTimer = 0;
					helper.particles.reset();
				}

				if (helper.strength > 0) {

					// Scale click
					helper.clickSprite.c((0.25f - Math.min(0.25f, helper.fadeTimer)) * 6 + 1);

					// Position click
					float offset = com.badlogic.gdx.math.c.c(helper.fadeTimer - 0.25f, 0)
							* helper.size * 1.25f;
					float hintX = helper.origin.d + helper.direction.d * offset;
					float hintY = offset * helper.direction.e + helper.origin.e;

					// Fade in at the start and out at the end of the cycle
					float alpha = helper.strength
							* com.badlogic.gdx.math.c.c(helper.fadeTimer * 4, 0.25f)
							* Math.min(1, (2 - helper.fadeTimer) * 2);

					helper.particles.setPosition(hintX, hintY);
					helper.particles.setAlpha(alpha);
					helper.particles.render(spriteBatch, delta);

					helper.clickSprite.b(hintX - helper.clickSprite.e(), hintY
							- helper.clickSprite.f());
					helper.clickSprite.a(spriteBatch, alpha);
				}
			}
		}
	}
}
