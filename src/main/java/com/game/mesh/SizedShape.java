/*
 * Gives a mesh a width, a height and a second color. setSize only stores the size and marks it
 * dirty. updateVertices asks the subclass to lay out positions from the size before the inherited
 * transform. setColors records both colors here, after subclasses have written them into the mesh.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class SizedShape extends MeshActor {

	protected float	width;
	protected float	height;

	protected float	secondRed;
	protected float	secondGreen, secondBlue, secondAlpha;

	protected SizedShape(int n, float w, float h) {
		super(n);
		// Runs after MeshActor's constructor has already applied the default color.
		setSize(w, h);
	}

	protected abstract void layoutVertices();

	public final void setSize(float width2, float height2) {
		width = width2;
		height = height2;
		dirtyVertices = dirtyTexCoords = true;
	}

	public void setColor(float r0, float g0, float b0, float a0) {
		// The second color is the same as the first but fully transparent.
		setColors(r0, g0, b0, a0, r0, g0, b0, 0);
	}

	public void setColors(float r0, float g0, float b0, float a0, float r1, float g1, float b1, float a1) {
		red = r0;
		green = g0;
		blue = b0;
		alpha = a0;
		secondRed = r1;
		secondGreen = g1;
		secondBlue = b1;
		secondAlpha = a1;
	}

	public final void draw(SpriteBatch b, float alpha2) {
		float alpha0 = alpha;
		float alpha1 = secondAlpha;

		// Both alphas are scaled for this one draw, then the stored values are restored.
		setColors(red, green, blue, alpha * alpha2, secondRed, secondGreen, secondBlue, secondAlpha * alpha2);
		draw(b);
		setColors(red, green, blue, alpha0, secondRed, secondGreen, secondBlue, alpha1);
	}

	protected final void updateVertices() {
		layoutVertices();
		super.updateVertices();
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}

}
