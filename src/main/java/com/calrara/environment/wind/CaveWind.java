/*
 * A WindEffect whose particles are the effect the game returns for CAVE_WIND.
 */
package com.calrara.environment.wind;

import com.calrara.TextureId;
import com.engine.core.Game;

public final class CaveWind extends WindEffect {

    public CaveWind(final Game game) {
        super(game, TextureId.CAVE_WIND);
    }

}
