/*
 * Holds a small textured mesh for SpriteBatch, with five floats per vertex in mesh: x, y, packed
 * color, u, v. Local positions and texture coordinates are kept in separate arrays that subclasses
 * fill, and the setters only mark them dirty. draw copies texCoords into the mesh, then runs
 * updateVertices to rotate, scale and translate positions, then hands the whole array to the
 * batch. Texture v runs from regionY at the bottom to regionY + regionHeight at the top.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.NumberUtils;

public abstract class MeshActor {

	/**
	 * Shared result vector of computeSize, so callers must copy its values before calling
	 * computeSize again.
	 */
	static private Vector2	tmpSize		= new Vector2();
	protected float		rotation;
	protected float		red, green, blue, alpha;
	protected Texture			texture;
	protected TextureRegion		region;
	protected float		regionX, regionWidth;
	protected float		regionY, regionHeight;
	protected Vector2			position	= new Vector2();
	protected float		scaleX		= 1;
	protected float		scaleY		= 1;
	/**
	 * Both start true in the constructor, so the first draw fills every mesh slot.
	 */
	protected boolean	dirtyVertices, dirtyTexCoords;
	protected int		padding;
	protected int		vertexCount;

	protected int		floatCount;
	protected float[]	positions, texCoords, mesh;

	public MeshActor(int n) {
		dirtyVertices = dirtyTexCoords = true;

		// vertex count is padded up to a multiple of four
		padding = (4 - n % 4) % 4;
		vertexCount = n + padding;
		floatCount = vertexCount * 5;
		positions = new float[vertexCount * 2];
		texCoords = new float[vertexCount * 2];
		mesh = new float[floatCount];

		// This calls the most-derived setColor, so any override runs before the subclass
		// constructor body has run.
		setColor(1, 1, 1, 1);
	}

	// packs RGBA into a single float color
	static protected float packColor(float r, float g, float b, float a) {
		// Alpha goes into the top byte and red into the lowest. For example, opaque red (1, 0, 0,
		// 1) packs to the bits 0xFF0000FF before conversion.
		return NumberUtils.intToFloatColor((int) (a * 255) << 24 | (((int) (b * 255)) << 16) | (((int) (g * 255)) << 8) | (((int) (r * 255))));
	}

	public void act(float dt) {
	}

	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
		final float c = packColor(r, g, b, a);
		for (int i = 0; i < vertexCount; i++)
			mesh[i * 5 + 2] = c;
	}

	public void setRegion(TextureRegion region) {
		texture = region.texture;
		this.region = region;
		regionX = region.u;
		// The region's v2 is stored as regionY and its height as v - v2, so regionY + regionHeight
		// gives v, the region's top edge.
		regionWidth = region.u2 - regionX;
		regionY = region.v2;
		regionHeight = region.v - regionY;
		buildTexCoords();
		dirtyTexCoords = true;
	}

	public void setTexture(Texture tex) {
		setTextureSized(tex, 1, 1);
	}

	public final void setTextureSized(Texture tex, float w, float h) {
		this.texture = tex;
		this.region = null;
		regionX = 0;
		// Uses the same convention as setRegion: regionY = h is the bottom and regionY +
		// regionHeight = 0 is the top. setTexture passes 1, 1 for the whole texture.
		regionY = h;
		regionWidth = w;
		regionHeight = -h;
		buildTexCoords();
		dirtyTexCoords = true;
	}

	public void draw(SpriteBatch b) {
		// Texture coordinates are copied before updateVertices runs, so a subclass's
		// updateVertices can overwrite u or v slots in mesh and keep them.
		if (dirtyTexCoords) {
			for (int i = 0; i < vertexCount; i++) {
				mesh[i * 5 + 3] = texCoords[i * 2 + 0];
				mesh[i * 5 + 4] = texCoords[i * 2 + 1];
			}
			dirtyTexCoords = false;
		}
		if (dirtyVertices) {
			updateVertices();
			dirtyVertices = false;
		}

		// Sends all floatCount floats, padding vertices included, and the batch must already be
		// begun.
		b.draw(texture, mesh, 0, floatCount);
	}

	public void draw(SpriteBatch b, float alpha2) {
		// Scales alpha for this one draw, then restores it through a second setColor call.
		float alpha0 = alpha;

		setColor(red, green, blue, alpha0 * alpha2);
		draw(b);

		setColor(red, green, blue, alpha0);
	}

	protected abstract void buildTexCoords();

	public final void setPosition(float tx, float ty) {
		position.set(tx, ty);
		dirtyVertices = true;
	}

	protected void updateVertices() {
		// Rotation is in degrees, and 0.017453292 converts it to radians.
		float c = MathUtils.cos(rotation * 0.017453292f);
		float s = MathUtils.sin(rotation * 0.017453292f);
		for (int i = 0; i < vertexCount; i++) {
			float x0 = positions[i * 2];
			float y0 = positions[i * 2 + 1];
			// Scale is applied after rotation, so scaleX stretches along the screen x axis rather
			// than the shape's own x axis.
			mesh[i * 5 + 0] = position.x + (x0 * c - y0 * s) * scaleX;
			mesh[i * 5 + 1] = position.y + (x0 * s + y0 * c) * scaleY;
		}

	}

	public final void moveY(float dy) {
		setPosition(position.x, position.y + dy);
	}

	public final void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
		dirtyVertices = true;
	}

	public final void setRotation(float r) {
		rotation = r;
		dirtyVertices = true;
	}

	public final void setScale(float x) {
		scaleX = scaleY = x;
		dirtyVertices = true;
	}

	public final float getX() {
		return position.x;
	}

	public final float getRadius() {
		// Measured on the local, unscaled and unrotated positions as they stood after the last
		// layout.
		float m = 0;
		for (int i = 0; i < vertexCount; i++) {
			float x0 = positions[i * 2];
			float y0 = positions[i * 2 + 1];
			m = Math.max(m, (float) Math.sqrt(x0 * x0 + y0 * y0));
		}
		return m;
	}

	// fits baseSize to the longer side, keeping the aspect ratio
	protected final Vector2 computeSize(float baseSize) {
		float aspect;
		if (this.region != null)
			aspect = (float) region.regionWidth / region.regionHeight;
		else if (texture != null)
			aspect = (float) texture.getWidth() / texture.getHeight();
		else
			aspect = 1;

		// For example, a 200x100 region (aspect 2) with baseSize 10 yields 10 x 5, and a 100x200
		// region yields 5 x 10.
		if (aspect >= 1) {
			tmpSize.x = baseSize;
			tmpSize.y = baseSize / aspect;
		} else {
			tmpSize.x = baseSize * aspect;
			tmpSize.y = baseSize;
		}
		return tmpSize;
	}

	public final float getY() {
		return position.y;
	}

	public final float getScaleX() {
		return scaleX;
	}

}
