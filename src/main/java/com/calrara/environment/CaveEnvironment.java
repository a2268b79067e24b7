package com.calrara.environment;

import com.badlogic.gdx.math.Rectangle;
import com.calrara.environment.terrain.SoilMesh;
import com.calrara.environment.wind.CaveWind;
import com.engine.core.Game;
import com.almevia.WorldViewport;

/**
 * Cave environment pairs a soil mesh terrain with cave wind particles.
 */
public final class CaveEnvironment extends EnvironmentBase {

    public CaveEnvironment(final Game game, final WorldViewport viewport) {
        terrain = new SoilMesh(viewport, game);
        wind = new CaveWind(game);
    }

    @Override
    public final void setBounds(final Rectangle cam) {
        // The terrain camera moves at four times the rectangle's e and f values; the wind update
        // then runs through the base class.
        terrain.setBackdropSize(cam.width * 4.0f, cam.height * 4.0f);
        super.setBounds(cam);
    }

}
