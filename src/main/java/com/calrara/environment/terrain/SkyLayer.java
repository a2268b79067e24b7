/*
 * Sets up a gradient scene with the game background sprite as a child, four quad colors, a scroll
 * of 3, and following of the given viewport at factor 0.1.
 */
package com.calrara.environment.terrain;

import com.badlogic.gdx.graphics.Color;
import com.calrara.Chapter;
import com.engine.core.Game;
import com.game.scene.GradientScene;
import com.game.scene.ScreenSprite;
import com.almevia.WorldViewport;

public class SkyLayer extends GradientScene {

    /**
     * Protected so that subclasses such as RootLayer can recolor it after this constructor runs.
     */
    protected ScreenSprite background;

    public SkyLayer(final WorldViewport follow, final Game game) {
        background = addChild(game.get(Chapter.GAME_BACKGROUND), 10f, -5f);

        setQuadColors(new Color(0.25f, 0.25f, 0.75f, 1.0f),
                new Color(0.55f, 0.72f, 1.0f, 1.0f),
                new Color(0.4f, 0.6f, 0.0f, 1.0f),
                new Color(0.05f, 0.1f, 0.0f, 1.0f));
        setScroll(3f);
        setFollow(follow, 0.1f);
    }

}
