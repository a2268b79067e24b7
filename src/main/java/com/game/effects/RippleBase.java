package com.game.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.mesh.MeshActor;

/**
 * A ray of light along the local x axis, from the position out to the given length; it is the given width at the
 * position and widens to the given spread at its end.
 */
public abstract class RippleBase extends MeshActor {

	protected RippleBase(TextureRegion region, float length, float width, float spread) {
		super(4);
		setRegion(region);
		float[] p = positions;
		// Length 10, width 2 and spread 6 give the corners (0, -1), (0, 1), (10, 3), (10, -3).
		p[0] = 0; p[1] = -width / 2;
		p[2] = 0; p[3] = width / 2;
		p[4] = length; p[5] = spread / 2;
		p[6] = length; p[7] = -spread / 2;
		dirtyVertices = true;
	}

	protected final void buildTexCoords() {
		// The region's left edge maps to the base of the ray and its right edge to the end.
		texCoords[0] = texCoords[2] = regionX;
		texCoords[4] = texCoords[6] = regionX + regionWidth;
		texCoords[1] = texCoords[7] = regionY;
		texCoords[3] = texCoords[5] = regionY + regionHeight;
	}
}
