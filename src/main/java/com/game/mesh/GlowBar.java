/*
 * A horizontal fill bar made of two overlapping quads that share a movable split edge. The left
 * quad is drawn in the full color and the right in the dimmed inner color, and the split's texture
 * u follows the fill fraction.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class GlowBar extends GradientShape {

	public GlowBar(TextureRegion region) {
		super(region, 12.4800005f);
	}

	@Override
	protected final void buildTexCoords() {
		texCoords[0] = texCoords[6] = regionX;
		texCoords[10] = texCoords[12] = regionX + regionWidth;

		texCoords[11] = texCoords[9] = texCoords[3] = texCoords[1] = regionY;
		texCoords[15] = texCoords[13] = texCoords[7] = texCoords[5] = regionY + regionHeight;
	}

	protected final void updateVertices() {
		// the split edge moves with the fill fraction
		float p = halfWidth * (fraction * 2 - 1);
		// For example, fraction 0.25 and halfWidth 6 put the split at x = 6 * (0.5 - 1) = -3.
		positions[2] = positions[4] = positions[8] = positions[14] = p;
		super.updateVertices();

		p = regionX + regionWidth * fraction;
		// These are the u slots of vertices 1, 2, 4 and 7. They are written after draw's texcoord
		// copy and after the base transform, so they stay in step with the split.
		mesh[8] = mesh[13] = mesh[23] = mesh[38] = p;
	}
}
