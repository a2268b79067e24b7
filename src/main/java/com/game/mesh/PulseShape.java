/*
 * Adds size fitting and a pulse animation to an eight-vertex mesh. act moves a grow value and a
 * fade value toward 1, and updateVertices turns whatever remains of them into extra scale.
 * setFraction clamps the fill fraction and, for values strictly between 0 and 1, restarts the fade
 * so the shape briefly enlarges. setColor only computes the packed colors, leaving subclasses to
 * write them into the mesh.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public abstract class PulseShape extends MeshActor {

	protected boolean	growing;
	protected float		fraction	= 0;
	protected float		fade		= 1;
	protected float		inset		= 0.25f;
	protected float		fadeSpeed	= 2;
	protected float		growth		= 1.0f;
	protected float		spread		= 1;
	protected float		growSpeed	= 3;
	protected boolean	fadeOnMiddle= true;
	protected float		colorFull;
	protected float		colorInner;
	protected float		colorFade;

	protected float		size;
	protected float		halfWidth, halfHeight;

	protected PulseShape(float size) {
		super(8);
		this.size = size;
	}

	public final void reset() {

		// With inset at 0, later fades no longer enlarge the shape.
		inset = 0;
	}

	public final void act(float dt) {
		if (growing) {
			// Growth rises at growSpeed per second and stops at 1, which also clears growing.
			growth += dt * growSpeed;
			if (growth >= 1) {
				growth = 1;
				growing = false;
			}
			dirtyVertices = true;
		}
		if (fade < 1) {
			// For example, after setFraction sets fade to 0, fadeSpeed 2 brings it back to 1 in
			// half a second.
			fade = Math.min(1, fade + dt * fadeSpeed);
			dirtyVertices = true;
		}

	}

	public void setColor(float r, float g, float b, float a) {
		colorFull = packColor(r, g, b, a);
		// The inner color is the color at 30% brightness and 60% alpha.
		colorInner = packColor(r * 0.3f, g * 0.3f, b * 0.3f, a * 0.6f);
		colorFade = packColor(r, g, b, 0);

		red = r;
		green = g;
		blue = b;
		alpha = a;

	}

	public final void setRegion(TextureRegion r) {

		super.setRegion(r);
		// Refits halfWidth and halfHeight to the new region's aspect ratio.
		setSize(size);
	}

	public final void setTexture(Texture r) {

		super.setTexture(r);
		setSize(size);
	}

	public void setSize(float baseSize) {
		this.size = baseSize;
		Vector2 k = computeSize(baseSize);
		this.halfWidth = k.x / 2;
		this.halfHeight = k.y / 2;
		dirtyVertices = true;
	}

	protected void updateVertices() {
		float c = MathUtils.cos(rotation * 0.017453292f);
		float s = MathUtils.sin(rotation * 0.017453292f);
		// extra scale from the grow animation and the middle-fraction inset
		float sx = (1 - growth) * spread;
		// For example, growth 1, fade 0 and inset 0.25 give an offset of 0.25, so scale 1 draws at
		// 1.25 and eases back as fade rises.
		float offset = sx + (1 - fade) * inset;
		for (int i = 0; i < vertexCount; i++) {
			float x0 = positions[i * 2];
			float y0 = positions[i * 2 + 1];
			mesh[i * 5 + 0] = position.x + (x0 * c - y0 * s) * (scaleX + offset);
			mesh[i * 5 + 1] = position.y + (x0 * s + y0 * c) * (scaleY + offset);
		}

	}

	public final void resetSpread() {
		// With spread at 0, the growth term no longer affects the scale.
		spread = 0;
	}

	public final void setFraction(float fraction0) {
		fraction0 = Math.max(0, Math.min(1, fraction0));
		// Setting the current value again does nothing, so it does not restart the fade.
		if (fraction0 != fraction) {
			if (fraction0 > 0 && fraction0 < 1) {
				if (fadeOnMiddle) {
					fade = 0;
				}
			} else {
				// At the ends, 0 and 1, the fade is cut short and the shape returns to its plain
				// scale.
				fade = 1;
			}
			this.fraction = fraction0;
			dirtyVertices = true;
		}
	}

}
