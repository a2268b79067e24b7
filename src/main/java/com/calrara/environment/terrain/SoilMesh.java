/*
 * A perspective scene that follows the viewport at factor 1.0 over a two-color brown gradient. It
 * tiles the soil texture across its backdrop and recomputes the tiling each time the backdrop is
 * resized.
 */
package com.calrara.environment.terrain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.calrara.Chapter;
import com.engine.core.Game;
import com.game.scene.PerspectiveScene;
import com.almevia.WorldViewport;

public final class SoilMesh extends PerspectiveScene {

    /**
     * Fetched once in the constructor and reused by each later setBackdropSize call.
     */
    private Texture mesh;

    public SoilMesh(final WorldViewport follow, final Game game) {
        mesh = game.get(Chapter.MESH_SOIL);
        setGradient(new Color(0.35f, 0.3f, 0.1f, 1.0f), new Color(0.2f, 0.15f, 0.05f, 1.0f));
        setFollow(follow, 1.0f);
    }

    @Override
    public final void setBackdropSize(final float x, final float y) {
        super.setBackdropSize(x, y);
        // The texture repeats once per 14 units across and once per 7 up, so x=28, y=28 gives 2
        // and 4.
        backdrop.setTextureSized(mesh, x / 14.0f, y / 7.0f);
    }

}
