// Stand-in for libGDX TextureRegion: the texture, its corners u, v, u2, v2 and its size in pixels
// regionWidth, regionHeight.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public float u, v, u2, v2;
    public int regionWidth, regionHeight;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        this.texture = texture;
        setRegion(0, 0, texture.getWidth(), texture.getHeight());
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    /** the region in pixels */
    public void setRegion(int x, int y, int width, int height) {
        float texelWidth = 1f / this.texture.getWidth(), texelHeight = 1f / this.texture.getHeight();
        setRegion(x * texelWidth, y * texelHeight, (x + width) * texelWidth, (y + height) * texelHeight);
    }

    /** the region in texture coordinates */
    void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        // A 1x1 region keeps its corners here, where libGDX nudges them toward the texel centre.
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
        regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    /** the texture and corners of another region */
    public void setRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    public void setU(float u) {
        this.u = u;
        regionWidth = Math.round(Math.abs(u2 - this.u) * texture.getWidth());
    }

    public void setU2(float u2) {
        this.u2 = u2;
        regionWidth = Math.round(Math.abs(this.u2 - u) * texture.getWidth());
    }
}
