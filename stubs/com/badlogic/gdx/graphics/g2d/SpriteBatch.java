// Stand-in for libGDX SpriteBatch: keeps its drawing and blending flags and its projection matrix; it draws
// nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
    public boolean drawing;
    public boolean blendingDisabled;
    public final Matrix4 projectionMatrix = new Matrix4();

    public void begin() {
        // libGDX throws if already drawing; not here.
        drawing = true;
    }

    public void end() {
        drawing = false;
    }

    public void flush() {
    }

    public void setupMatrices() {
    }

    /** draw vertices of a texture: x, y, colour, u, v each */
    public void draw(com.badlogic.gdx.graphics.Texture texture, float[] vertices, int offset, int count) {
    }
}
