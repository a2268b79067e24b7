package com.engine.effects;

import com.badlogic.gdx.graphics.Texture;
import com.game.mesh.MeshActor;

/**
 * A muzzle flash: a diamond of the given radius around the position and a beam, as wide as the given width at the
 * position, that narrows to a point at the given length along the local y axis.
 */
public final class Trail extends MeshActor {

	public Trail(Texture texture, float radius, float width, float length) {
		// Eight vertices: four for the diamond and four for the beam quad.
		super(8);
		setTexture(texture);
		setSize(radius, width, length);
	}

	public final void setSize(float radius, float width, float length) {
		float[] p = positions;
		// diamond
		p[0] = 0; p[1] = -radius;
		p[2] = -radius; p[3] = 0;
		p[4] = 0; p[5] = radius;
		p[6] = radius; p[7] = 0;
		// beam: a quad whose two middle vertices meet at the tip
		p[8] = -width / 2; p[9] = 0;
		p[10] = 0; p[11] = length;
		p[12] = 0; p[13] = length;
		p[14] = width / 2; p[15] = 0;
		dirtyVertices = true;
	}

	/**
	 * Every vertex samples the middle of the texture, which is blank.
	 */
	protected final void buildTexCoords() {
		for (int i = 0; i < vertexCount; i++) {
			texCoords[i * 2] = regionX + regionWidth / 2;
			texCoords[i * 2 + 1] = regionY + regionHeight / 2;
		}
	}
}
