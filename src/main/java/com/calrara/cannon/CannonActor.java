/*
 * Builds a cannon from game-atlas sprites and animates it each frame: the constructor sizes the
 * mount, cannon, barrel, aim help, selection ring, shockwave, muzzle flash, power indicator and
 * track from one size value. aimAt places every sprite so that its origin lands on the aim point.
 * draw eases the rotation toward aimAngle, fades visibility and the indicators, and blends two
 * neighbouring atlas frames chosen by rotation. drawAimHelp positions the power indicator from the
 * aimDirection that draw last computed, so draw should run first in a frame. It also cycles the
 * click hint while charging without aiming.
 */
package com.calrara.cannon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.engine.core.Game;
import com.engine.effects.Trail;
import com.almevia.ColorGradientParticles;
import com.almevia.ParticleLoader;
import com.almevia.SpinFade;
import com.badlogic.gdx.math.MathUtils;

public final class CannonActor {
	private float helpAlpha = 0;
	public float visibility, trackAlpha, recoil;
	/**
	 * chargeLevel starts at 1, but reset sets it to 0; draw then grows it at 2.5 per second while
	 * charging, so a reset cannon needs 0.4 s to reach full scale.
	 */
	private float fireCharge, chargeLevel = 1;
	public float size;
	private float indicatorAlpha = 0;
	public Vector2 aimPoint = new Vector2();
	public Vector2 aimDirection = new Vector2();
	private Sprite mountSprite, barrelSprite, aimHelpSprite, selectionSprite;
	private Array barrelFrames, cannonFrames;
	public Sprite cannonSprite, powerSprite, powerGlow;
	private boolean aiming;
	public boolean readyToFire, charging, followCharge = true, showHelp;
	public float aimAngle;
	public float flashTime, radius;
	private float flashWidth, flashLength;
	private Trail muzzleFlash;
	public ColorGradientParticles track;
	public SpinFade shockwave;
	private ClickHint helper;

	public CannonActor(Game screen, float size) {

		// Set size
		this.size = size;

		TextureAtlas inGameAtlas = screen.getAtlas(AtlasId.GAME);

		// Load mount
		mountSprite = new Sprite(inGameAtlas.findRegion("mount"));
		// The height keeps the region's aspect ratio; for example, a 200×100 region at size 50
		// becomes 50×25.
		mountSprite.setSize(size, size / (mountSprite.getWidth() / mountSprite.getHeight()));
		// The origin is lifted by size/2, so aimAt puts the mount's centre size/2 below the aim
		// point, and scaling pivots there.
		mountSprite.setOrigin(mountSprite.getWidth() / 2, mountSprite.getHeight() / 2
				+ size / 2);

		// Load cannon
		cannonFrames = inGameAtlas.findRegions("cannon");
		float cRatio = (float) ((AtlasRegion) cannonFrames.get(0)).regionWidth
				/ ((AtlasRegion) cannonFrames.get(0)).regionHeight;
		cannonSprite = new Sprite((TextureRegion) cannonFrames.get(0));
		cannonSprite.setOrigin(size / 2, size / 2);
		cannonSprite.setSize(cRatio * size, size);

		// Load barrel
		barrelFrames = inGameAtlas.findRegions("barrel");
		float bRatio = (float) ((AtlasRegion) barrelFrames.get(0)).regionWidth
				/ ((AtlasRegion) barrelFrames.get(0)).regionHeight;
		// The barrel region width is scaled by the same factor as the cannon region. A 100-pixel
		// cannon frame drawn 80 wide makes a 50-pixel barrel frame 40 wide, so the two keep their
		// relative pixel sizes.
		float bWidth = (((AtlasRegion) barrelFrames.get(0)).regionWidth
				* cannonSprite.getWidth() / ((AtlasRegion) cannonFrames.get(0)).regionWidth);
		barrelSprite = new Sprite((TextureRegion) barrelFrames.get(0));
		barrelSprite.setSize(bWidth, bWidth / bRatio);
		// A left-middle origin makes the barrel rotate about its base.
		barrelSprite.setOrigin(0, barrelSprite.getHeight() / 2);

		// Load aim
		aimHelpSprite = new Sprite(inGameAtlas.findRegion("aim_help"));
		aimHelpSprite.setSize(4 * size, 2 * size);
		// The top-centre point is the origin, so aimAt hangs this 4×2-size sprite from the aim
		// point.
		aimHelpSprite.setOrigin(aimHelpSprite.getWidth() / 2, aimHelpSprite.getHeight());

		selectionSprite = new Sprite(inGameAtlas.findRegion("selection"));
		selectionSprite.setSize(1.5f * size, 1.5f * size);
		selectionSprite.setOrigin(selectionSprite.getWidth() / 2, selectionSprite.getHeight()
				/ 2);

		// Load shockwave
		shockwave = new SpinFade(inGameAtlas.findRegion("shockwave"),
				size);
		shockwave.setWorldSize(size, size / 2);
		shockwave.setDuration(0.75f);
		shockwave.randomRotation = false;
		shockwave.spinSpeed = 0;
		shockwave.setColor(1f, 1f, 0.75f, 0.4f);

		// Load muzzle flash
		radius = size;
		flashWidth = barrelSprite.getHeight() * 0.8f;
		flashLength = barrelSprite.getHeight() * 1.5f;
		muzzleFlash = new Trail(ParticleLoader.getBlankTexture(), radius,
				flashWidth, flashLength);
		muzzleFlash.setColor(1f, 1f, 0.5f, 0.75f);

		// Load indicators
		powerSprite = new Sprite(inGameAtlas.findRegion("power_indicator"));
		powerSprite.setSize(size, size / (powerSprite.getWidth() / powerSprite.getHeight()));
		powerSprite.setOrigin(0, powerSprite.getHeight() / 2);

		powerGlow = new Sprite(powerSprite);
		powerGlow.setColor(1f, 1f, 1f, 0.4f);

		// Load tracker
		track = new ColorGradientParticles(inGameAtlas.findRegion("track"),
				size / 4, 100, 5);
		track.setStartColor(1f, 1f, 1f, 0.4f);
		track.setEndColor(1, 0.6f, 0, 0.6f);

		// Click hint
		helper = new ClickHint(screen, size * 1.25f);
	}

	/**
	 * Visibility and chargeLevel both drop to 0, so the cannon is hidden until charging grows them
	 * again. aiming, followCharge, showHelp, aimAngle and aimPoint keep their values.
	 */
	public void reset() {
		recoil = fireCharge = indicatorAlpha = helpAlpha = chargeLevel = visibility = 0;
		readyToFire = charging = false;
		flashTime = trackAlpha = 0;
		shockwave.stop();
	}

	public void setAiming(boolean aiming) {
		this.aiming = aiming;
		// Leaving aim mode restarts the click-hint cycle from its beginning.
		if (!aiming) {
			helper.reset();
		}
	}

	public void aimAt(float aimX, float aimY) {
		aimPoint.set(aimX, aimY);
		aimHelpSprite.setPosition(aimPoint.x - aimHelpSprite.getOriginX(), aimPoint.y
				- aimHelpSprite.getOriginY());
		selectionSprite.setPosition(aimPoint.x - selectionSprite.getOriginX(), aimPoint.y
				- selectionSprite.getOriginY());

		cannonSprite.setPosition(aimPoint.x - cannonSprite.getOriginX(), aimPoint.y
				- cannonSprite.getOriginY());
		mountSprite.setPosition(aimPoint.x - mountSprite.getOriginX(), aimPoint.y
				- mountSprite.getOriginY());

		// Restart the click hint when the cannon moves
		if (!helper.origin.equals(aimPoint)) {
			helper.origin.set(aimPoint);
			helper.reset();
		}
	}

	public void draw(SpriteBatch spriteBatch, float delta) {

		// Set visibility
		if (charging) {
			// While charging, chargeLevel rises to 1 and, with followCharge, visibility copies it.
			// Otherwise visibility decays at 1.5 per second, about 0.67 s from 1 to 0, while
			// chargeLevel stays where it was.
			chargeLevel = Math.min(1, chargeLevel + delta * 2.5f);
			if (followCharge) {
				visibility = chargeLevel;
			}
		} else if (followCharge) {
			visibility = Math.max(0, visibility - delta * 1.5f);
		}

		// Set indicator
		if (aiming) {
			// While aiming, the selection ring fades out at 4 per second and the track fades in at
			// 1 per second. When not aiming, the ring fades in at 2 per second and the track fades
			// out at 4 per second.
			indicatorAlpha = Math.max(0, indicatorAlpha - delta * 4f);

			if (!track.isFinished()) {
				trackAlpha = Math.min(1, trackAlpha + delta);
			}
		} else {
			indicatorAlpha = Math.min(1, indicatorAlpha + delta * 2f);
			trackAlpha = Math.max(0, trackAlpha - delta * 4f);
		}

		if (indicatorAlpha > 0) {
			selectionSprite.setRotation(selectionSprite.rotation + 100 * delta);
			// The ring spins at 100 degrees per second, and its alpha is the product of
			// visibility, chargeLevel, indicatorAlpha and 0.75.
			selectionSprite.draw(spriteBatch, visibility * chargeLevel * indicatorAlpha
					* 0.75f);
		}

		// Get angle, easing towards the aim angle
		float a = 10 * delta;
		// This is an exponential ease: at 60 fps a is about 0.167, so each frame closes a sixth of
		// the remaining gap, and a frame of 0.1 s or longer snaps straight to aimAngle. The eased
		// angle is stored back into cannonSprite only when visibility is above 0.
		a = Math.min(1, a);
		float angle = cannonSprite.rotation;

		if (readyToFire) {
			angle = (1 - a) * angle + a * aimAngle;
		}

		aimDirection.set(1, 0);
		// Vector2.rotate takes degrees, so aimDirection is the unit vector along the cannon's
		// angle.
		aimDirection.rotate(angle);

		// Set trigger position
		float c = barrelSprite.getWidth() * (0.175f + 0.325f * recoil);
		float trailX = aimPoint.x
				+ aimDirection.x
				* (barrelSprite.getWidth() * 0.9f + c);
		float trailY = aimPoint.y
				+ aimDirection.y
				* (barrelSprite.getWidth() * 0.9f + c);

		// Animate shockwave
		shockwave.moveTo(trailX, trailY);
		// The shockwave and flash are rotated 90 degrees less than the barrel.
		shockwave.setRotation(angle - 90);
		shockwave.draw(spriteBatch, delta);

		// Animate muzzle flash
		if (flashTime > 0) {
			// flashTime decays at 1.5 per second. As it falls from 1 to 0, the flash radius
			// shrinks to half and its length to a quarter; at 0.5, the length is 0.625 of
			// flashLength.
			flashTime = Math.max(0, flashTime - delta * 1.5f);

			muzzleFlash.setPosition(trailX, trailY);
			muzzleFlash.setRotation(angle - 90);
			muzzleFlash.setSize(radius * (0.5f + flashTime * 0.5f), flashWidth,
					flashLength * (0.25f + flashTime * 0.75f));
			muzzleFlash.draw(spriteBatch, visibility * flashTime);
		}

		if (visibility > 0) {

			// Position barrel
			barrelSprite.setPosition(aimPoint.x + aimDirection.x
					* c, aimPoint.y + aimDirection.y
					* c - barrelSprite.getOriginY());
			barrelSprite.setRotation(angle);

			// Position cannon
			cannonSprite.setRotation(angle);
			// Scaling by chargeLevel makes the cannon, barrel and mount grow in together as
			// charging starts.
			cannonSprite.setScale(chargeLevel);

			barrelSprite.setScale(chargeLevel);

			mountSprite.setScale(chargeLevel);

			// Render charge sprites
			track.advance(delta);

			if (trackAlpha > 0) {
				powerGlow.draw(spriteBatch, trackAlpha);
				track.setAlpha(trackAlpha);
				track.draw(spriteBatch);
			}

			// Animate sprites
			float rWidth = cannonFrames.size - 1;
			// Rotation from 0 to 180 degrees maps onto frame indices 0 to n-1, and frame indices
			// stay in range only within that span. The barrel uses the same indices, so it needs
			// at least as many frames as the cannon. With 5 frames at 60 degrees, rT is 1.333:
			// frame 2 is drawn fully, then frame 1 is drawn over it at 0.667 alpha.
			float rT = cannonSprite.rotation * rWidth / 180f;
			float _rT = rT - MathUtils.floor(rT);

			barrelSprite.setRegion((TextureRegion) barrelFrames.get(MathUtils.ceil(rT)));
			barrelSprite.draw(spriteBatch, visibility);

			barrelSprite.setRegion((TextureRegion) barrelFrames.get(MathUtils.floor(rT)));
			barrelSprite.draw(spriteBatch, visibility * (1 - _rT));

			cannonSprite.setRegion((TextureRegion) cannonFrames.get(MathUtils.ceil(rT)));
			cannonSprite.draw(spriteBatch, visibility);
			cannonSprite.setRegion((TextureRegion) cannonFrames.get(MathUtils.floor(rT)));
			cannonSprite.draw(spriteBatch, visibility * (1 - _rT));

			mountSprite.draw(spriteBatch, visibility);
		}
	}

	public void setHelpDirection(float dragX, float dragY) {
		// Setting a direction restarts the hint and turns showHelp on. No code in this class turns
		// it back off.
		helper.direction.set(dragX, dragY);
		helper.reset();
		showHelp = true;
	}

	public void drawAimHelp(SpriteBatch spriteBatch, float delta) {
		boolean fade = false;

		// While charging and aiming, fireCharge climbs at 4 per second when ready to fire and
		// drops at 6 per second otherwise. Only in the not-ready case does the aim help fade in.
		if (charging && aiming) {

			if (readyToFire) {
				fireCharge = Math.min(1, fireCharge + delta * 4);
			} else {
				fireCharge = Math.max(0, fireCharge - delta * 6);
				fade = true;
			}

			// Render fire animations
			if (fireCharge > 0) {

				// Set power indicator position
				float c = size * (1 + recoil);
				powerSprite.setPosition(aimPoint.x + aimDirection.x * c,
						aimPoint.y + aimDirection.y * c
								- powerSprite.getOriginY());
				powerSprite.setRotation(cannonSprite.rotation);
				powerSprite.draw(spriteBatch, fireCharge);
			}
		}

		if (fade) {
			// The aim help fades in at 2 per second and out at 4 per second.
			helpAlpha = Math.min(1, helpAlpha + delta * 2);
		} else {
			helpAlpha = Math.max(0, helpAlpha - delta * 4);
		}

		if (helpAlpha > 0) {
			aimHelpSprite.draw(spriteBatch, helpAlpha * 0.6f);
		}

		// Draw clicker help
		if (!aiming && charging && showHelp) {
			helper.strength = visibility;
			if (helper.active) {

				// Move hints
				helper.fadeTimer += helper.strength * delta * 1.5f;
				if (helper.fadeTimer > 2) {
					helper.fadeTimer = 0;
					helper.particles.reset();
				}

				if (helper.strength > 0) {

					// Scale click
					helper.clickSprite.setScale((0.25f - Math.min(0.25f, helper.fadeTimer)) * 6 + 1);

					// Position click
					float offset = MathUtils.max(helper.fadeTimer - 0.25f, 0)
							* helper.size * 1.25f;
					float hintX = helper.origin.x + helper.direction.x * offset;
					float hintY = offset * helper.direction.y + helper.origin.y;

					// Fade in at the start and out at the end of the cycle
					float alpha = helper.strength
							* MathUtils.max(helper.fadeTimer * 4, 0.25f)
							* Math.min(1, (2 - helper.fadeTimer) * 2);

					helper.particles.setPosition(hintX, hintY);
					helper.particles.setAlpha(alpha);
					helper.particles.render(spriteBatch, delta);

					helper.clickSprite.setPosition(hintX - helper.clickSprite.getOriginX(), hintY
							- helper.clickSprite.getOriginY());
					helper.clickSprite.draw(spriteBatch, alpha);
				}
			}
		}
	}
}
