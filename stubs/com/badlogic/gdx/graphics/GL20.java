// Stand-in for libGDX GL20: the GL calls the game makes; they draw nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_TEXTURE_2D = 0x0DE1, GL_CULL_FACE = 0x0B44, GL_BLEND = 0x0BE2, GL_DEPTH_TEST = 0x0B71,
            GL_SRC_ALPHA = 0x0302, GL_ONE_MINUS_SRC_ALPHA = 0x0303, GL_TEXTURE0 = 0x84C0;

    public void glEnable(int capability) {
    }

    public void glDisable(int capability) {
    }

    public void glDepthMask(boolean flag) {
    }

    public void glBlendFunc(int source, int destination) {
    }

    public void glActiveTexture(int unit) {
    }
}
