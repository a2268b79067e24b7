/*
 * A single textured quad centered on its position. Its color is a vertical gradient from the first
 * color on the bottom edge to the second color on the top edge.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.Texture;

public final class PlainQuad extends SizedShape {

	private PlainQuad() {
		super(4, 60, 60);

	}

	public PlainQuad(Texture texture) {
		this();
		setTexture(texture);
	}

	protected final void layoutVertices() {
		// Vertex order is bottom-left, bottom-right, top-right, top-left, matching buildTexCoords.
		positions[0] = -width / 2;
		positions[1] = -height / 2;

		positions[2] = width / 2;
		positions[3] = -height / 2;

		positions[4] = width / 2;
		positions[5] = +height / 2;

		positions[6] = -width / 2;
		positions[7] = +height / 2;
	}

	public final void setColors(float r0, float g0, float b0, float a0, float r1, float g1, float b1, float a1) {
		float c0 = packColor(r0, g0, b0, a0);
		float c1 = packColor(r1, g1, b1, a1);

		// Slots 12 and 17 hold the colors of the top vertices 2 and 3, and slots 2 and 7 those of
		// the bottom vertices 0 and 1. With SizedShape.setColor the top fades to alpha 0.
		mesh[12] = mesh[17] = c1;
		mesh[2] = mesh[7] = c0;

		super.setColors(r0, g0, b0, a0, r1, g1, b1, a1);
	}

	protected final void buildTexCoords() {
		texCoords[0] = regionX;
		texCoords[1] = regionY;

		texCoords[2] = regionX + regionWidth;
		texCoords[3] = regionY;

		texCoords[4] = regionX + regionWidth;
		texCoords[5] = regionY + regionHeight;

		texCoords[6] = regionX;
		texCoords[7] = regionY + regionHeight;

	}

}
