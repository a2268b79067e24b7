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
    public final void setBounds(final Rectangle bounds) {
        // The backdrop is sized to four times the bounds' width and height; the wind is then
        // placed through the base class.
        terrain.setBackdropSize(bounds.width * 4.0f, bounds.height * 4.0f);
        super.setBounds(bounds);
    }

}
