/*
 * Mid-size text: the font scale TextNode sets is replaced with 0.5 × 0.03 × scale, which is 0.015
 * at scale 1.
 */
package com.game.ui.node;

import com.engine.core.Game;

public final class MediumTextNode extends TextNode {
    public MediumTextNode(Game g, String txt) {
        super(g, txt);
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        font.setScale(0.5f * scale * 0.03f);
    }
}
