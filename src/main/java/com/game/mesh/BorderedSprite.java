/*
 * Draws a textured rectangle as two quads that meet on the horizontal center line. One color is
 * set on that center line and a second on the top and bottom edges. layoutVertices and
 * buildTexCoords fill matching vertex slots, and setColors writes packed colors into the mesh
 * before SizedShape records them.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.Texture;

public final class BorderedSprite extends SizedShape {
	private BorderedSprite() {
		super(8, 60, 60);
	}

	public BorderedSprite(Texture texture) {
		this();
		setTexture(texture);
	}

	protected final void layoutVertices() {
		// Vertices 0-3 form the upper quad from y=0 to +height/2, and vertices 4-7 form the lower
		// quad from -height/2 to y=0. Each quad runs bottom-left, bottom-right, top-right,
		// top-left.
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

	protected final void buildTexCoords() {
		texCoords[0] = regionX;
		// Both quads' center-line vertices use the same middle v value, so the texture continues
		// unbroken across the seam.
		texCoords[1] = regionY + regionHeight * 0.5f;

		texCoords[2] = regionX + regionWidth;
		texCoords[3] = regionY + regionHeight * 0.5f;

		texCoords[4] = regionX + regionWidth;
		texCoords[5] = regionY + regionHeight;

		texCoords[6] = regionX;
		texCoords[7] = regionY + regionHeight;

		texCoords[8] = regionX;
		texCoords[9] = regionY;

		texCoords[10] = regionX + regionWidth;
		texCoords[11] = regionY;

		texCoords[12] = regionX + regionWidth;
		texCoords[13] = regionY + regionHeight * 0.5f;

		texCoords[14] = regionX;
		texCoords[15] = regionY + regionHeight * 0.5f;

	}

	public final void setColors(float r0, float g0, float b0, float a0, float r1, float g1, float b1, float a1) {
		float c0 = packColor(r0, g0, b0, a0);
		float c1 = packColor(r1, g1, b1, a1);

		// The color slot of vertex i is i*5+2. c1 goes to the outer-edge vertices 2, 3, 4 and 5,
		// and c0 goes to the center-line vertices 0, 1, 6 and 7.
		mesh[12] = mesh[17] = mesh[22] = mesh[27] = c1;
		mesh[2] = mesh[7] = mesh[32] = mesh[37] = c0;

		super.setColors(r0, g0, b0, a0, r1, g1, b1, a1);
	}
}
