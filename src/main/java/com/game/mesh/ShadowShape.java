/*
 * Uses the same two-quad layout as a bordered sprite but colors it with four separate colors. The
 * upper half shades from the first color at the center to half its brightness at the top. The
 * lower half shades from the second color at the center to half its brightness at the bottom.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.Texture;

public final class ShadowShape extends SizedShape {

	private ShadowShape() {
		super(8, 60, 120);
	}

	public ShadowShape(Texture texture) {
		this();
		setTexture(texture);
	}

	protected final void layoutVertices() {
		positions[0] = -width / 2;
		positions[1] = 0;

		positions[2] = width / 2;
		positions[3] = 0;

		positions[4] = width / 2;
		positions[5] = +height / 2;

		positions[6] = -width / 2;
		positions[7] = +height / 2;

		positions[8] = -width / 2;
		positions[9] = -height / 2;

		positions[10] = width / 2;
		positions[11] = -height / 2;

		positions[12] = width / 2;
		positions[13] = 0;

		positions[14] = -width / 2;
		positions[15] = 0;
	}

	/**
	 * No texture coordinates are written, so all stay at their initial zeros and every vertex
	 * samples the same texture corner, leaving the look to the vertex colors.
	 */
	@Override
	protected final void buildTexCoords() {

	}

	@Override
	public final void setColor(float r0, float g0, float b0, float a0) {
		// For example, white gives a second color of 0.65 grey with the same alpha, so the center
		// line steps from 1.0 above to 0.65 below.
		setColors(r0, g0, b0, a0, r0 * 0.65f, g0 * 0.65f, b0 * 0.65f, a0);
	}

	@Override
	public final void setColors(float r0, float g0, float b0, float a0, float r1, float g1, float b1, float a1) {
		setMeshColors(r0 * 0.5f, g0 * 0.5f, b0 * 0.5f, a0, r0, g0, b0, a0, r1, g1, b1, a1, r1 * 0.5f, g1 * 0.5f, b1 * 0.5f, a1);

		super.setColors(r0, g0, b0, a0, r1, g1, b1, a1);
	}

	public final void setMeshColors(float r0, float g0, float b0, float a0, float r1, float g1, float b1, float a1, float r2, float g2, float b2, float a2, float r3, float g3, float b3, float a3) {
		float c0 = packColor(r0, g0, b0, a0);
		float c1 = packColor(r1, g1, b1, a1);
		float c2 = packColor(r2, g2, b2, a2);
		float c3 = packColor(r3, g3, b3, a3);
		// c0 goes to top vertices 2 and 3, c1 to upper center vertices 0 and 1, c3 to bottom
		// vertices 4 and 5, and c2 to lower center vertices 6 and 7.
		mesh[12] = mesh[17] = c0;
		mesh[2] = mesh[7] = c1;
		mesh[22] = mesh[27] = c3;
		mesh[32] = mesh[37] = c2;
	}

}
