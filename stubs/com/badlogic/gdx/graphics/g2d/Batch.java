// Stand-in for libGDX Batch: what sprites draw with; SpriteBatch is one.
package com.badlogic.gdx.graphics.g2d;

/**
 * Declares no methods; libGDX Batch declares the draw calls.
 */
public interface Batch {
}
