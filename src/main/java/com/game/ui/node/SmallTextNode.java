/*
 * Smallest text: the font scale is 0.03 × scale, the same value TextNode itself sets.
 */
package com.game.ui.node;

import com.engine.core.Game;

public final class SmallTextNode extends TextNode {
    public SmallTextNode(Game g, String txt) {
        super(g, txt);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        font.setScale(0.03f * scale);
    }
}
