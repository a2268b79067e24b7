/*
 * Builds an environment whose terrain is a SkyLayer following the given viewport and whose wind is
 * a GreenWind.
 */
package com.calrara.environment;

import com.calrara.environment.terrain.SkyLayer;
import com.calrara.environment.wind.GreenWind;
import com.engine.core.Game;
import com.almevia.WorldViewport;

public final class GreenEnvironment extends EnvironmentBase {

    public GreenEnvironment(final Game game, final WorldViewport viewport) {
        terrain = new SkyLayer(viewport, game);
        wind = new GreenWind(game);
    }
    
}
