/*
 * Builds an environment whose terrain is a RootLayer following the given viewport and whose wind
 * is an EagleWind, both made from the same game.
 */
package com.calrara.environment;

import com.calrara.environment.terrain.RootLayer;
import com.calrara.environment.wind.EagleWind;
import com.engine.core.Game;
import com.almevia.WorldViewport;

public final class EagleEnvironment extends EnvironmentBase {

    public EagleEnvironment(final Game game, final WorldViewport viewport) {
        terrain = new RootLayer(viewport, game);
        wind = new EagleWind(game);
    }
    
}
