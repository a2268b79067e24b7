/*
 * Larger text: TextNode sets the font scale first, and this replaces it with 0.7 × 0.03 × scale,
 * which is 0.021 at scale 1.
 */
package com.game.ui.node;

import com.engine.core.Game;

public final class LargeTextNode extends TextNode {
    public LargeTextNode(Game g, String txt) {
        super(g, txt);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        font.setScale(0.7f * scale * 0.03f);
    }
}
