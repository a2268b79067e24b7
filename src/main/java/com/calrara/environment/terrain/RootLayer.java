/*
 * A SkyLayer that keeps its parent's background sprite, scroll and viewport following, but
 * replaces the four gradient colors with browns and tints the background reddish.
 */
package com.calrara.environment.terrain;

import com.badlogic.gdx.graphics.Color;
import com.engine.core.Game;
import com.almevia.WorldViewport;

public final class RootLayer extends SkyLayer {

    public RootLayer(final WorldViewport follow, final Game game) {
        super(follow, game);

        // Runs after the SkyLayer constructor, so these colors overwrite the ones it set.
        setQuadColors(new Color(0.15f, 0.05f, 0.0f, 1.0f), new Color(0.4f, 0.3f, 0.1f, 1.0f), new Color(0.25f, 0.15f, 0.05f, 1.0f), new Color(0.1f, 0.05f, 0.0f, 1.0f));
        background.setColor(0.7f, 0.3f, 0.2f, 1.0f);
    }

}
