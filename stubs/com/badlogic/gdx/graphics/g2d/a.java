// Stand-in for libGDX Batch (ProGuard name a): what sprites draw with; SpriteBatch t is one.
package com.badlogic.gdx.graphics.g2d;

public interface a {
}
