/*
 * A WindEffect whose particles are the effect the game returns for GREEN_WIND.
 */
package com.calrara.environment.wind;

import com.calrara.TextureId;
import com.engine.core.Game;

public final class GreenWind extends WindEffect {

    public GreenWind(final Game game) {
        super(game, TextureId.GREEN_WIND);
    }

}
