/*
 * Holds a terrain scene and a wind effect that subclass constructors assign, and forwards aspect
 * ratio, bounds and per-frame drawing to them. Both fields start null, so every method here needs
 * a subclass to have set them. Terrain and wind are drawn by separate calls, so a caller can draw
 * other things between them.
 */
package com.calrara.environment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.calrara.environment.wind.WindEffect;
import com.game.scene.SceneView;

public abstract class EnvironmentBase {
    
    protected SceneView terrain;
    protected WindEffect wind;
    
    public final void setAspectRatio(final float aspect) {
        terrain.setAspectRatio(aspect);
    }
    
    public final void drawTerrain(final SpriteBatch batch, final float delta) {
        terrain.render(batch, delta);
    }
    
    /**
     * Overridable so a subclass can fit its terrain to the bounds before the wind is placed.
     */
    public void setBounds(final Rectangle bounds) {
        wind.setBounds(bounds);
    }
    
    public final void drawWind(final SpriteBatch batch, final float delta) {
        wind.render(batch, delta);
    }
    
}
