// Stand-in for libGDX TextureRegion (also named ab): the texture y, its corners u z, v A, u2 B, v2 C and its
// size in pixels D, E.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.o;

public class TextureRegion {
    public o y;
    public float z, A, B, C;
    public int D, E;

    public TextureRegion() {
    }

    public TextureRegion(o texture) {
        y = texture;
        a(0, 0, texture.k(), texture.l());
    }

    /** setTexture */
    public void a(Texture texture) {
        y = texture;
    }

    /** setRegion in pixels */
    public void a(int x, int y, int width, int height) {
        float texelWidth = 1f / this.y.k(), texelHeight = 1f / this.y.l();
        setRegion(x * texelWidth, y * texelHeight, (x + width) * texelWidth, (y + height) * texelHeight);
    }

    /** setRegion in texture coordinates */
    void setRegion(float u, float v, float u2, float v2) {
        z = u;
        A = v;
        B = u2;
        C = v2;
        D = Math.round(Math.abs(u2 - u) * y.k());
        E = Math.round(Math.abs(v2 - v) * y.l());
    }

    /** setRegion to another region */
    public void a(TextureRegion region) {
        y = region.y;
        setRegion(region.z, region.A, region.B, region.C);
    }

    /** setU */
    public void d(float u) {
        z = u;
        D = Math.round(Math.abs(B - z) * y.k());
    }

    /** setU2 */
    public void e(float u2) {
        B = u2;
        D = Math.round(Math.abs(B - z) * y.k());
    }
}
