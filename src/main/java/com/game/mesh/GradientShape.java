/*
 * Lays out both four-vertex quads of a PulseShape on the same centered rectangle. The first quad
 * is colored with the full color and the second with the dimmed inner color.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class GradientShape extends PulseShape {

	private GradientShape(float size) {
		super(size);

	}

	public GradientShape(TextureRegion region, float size) {
		this(12.4800005f);
		setRegion(region);
	}

	public final void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);

		// outer ring gets the full color, inner ring the dimmed one
		for (int i = 0; i < 4; i++)
			mesh[i * 5 + 2] = colorFull;

		for (int i = 4; i < 8; i++)
			mesh[i * 5 + 2] = colorInner;
	}

	public final void setSize(float s) {
		super.setSize(s);

		// Vertices 0-3 and 4-7 get identical corners (bottom-left, bottom-right, top-right,
		// top-left), so the two quads overlap exactly until a subclass moves them.
		positions[0] = positions[8] = -halfWidth;
		positions[1] = positions[9] = -halfHeight;

		positions[2] = positions[10] = +halfWidth;
		positions[3] = positions[11] = -halfHeight;

		positions[4] = positions[12] = +halfWidth;
		positions[5] = positions[13] = +halfHeight;

		positions[6] = positions[14] = -halfWidth;
		positions[7] = positions[15] = +halfHeight;

	}

}
