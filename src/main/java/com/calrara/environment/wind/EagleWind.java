/*
 * A WindEffect whose particles are the effect the game returns for EAGLE_EYE_WIND.
 */
package com.calrara.environment.wind;

import com.calrara.TextureId;
import com.engine.core.Game;

public final class EagleWind extends WindEffect {

    public EagleWind(final Game game) {
        super(game, TextureId.EAGLE_EYE_WIND);
    }

}
