/*
 * Shows a logo and a play button that slide into place as alpha rises. A tap on play clicks and
 * opens chapter select, passing true. Any other tap is left unconsumed.
 */
package com.calrara.screen2;

import com.badlogic.gdx.math.Vector2;
import com.calrara.Chapter;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.menu.widgets.PulsingSprite;
import com.engine.core.Game;
import com.game.ui.node.SpriteNode;
import com.game.scene.widget.OverlayWidget;
import com.almevia.WorldViewport;

public final class TitleScreen
extends OverlayWidget {

    private PulsingSprite playButton;
    private SpriteNode logo;
    private GameScreen game;

    public TitleScreen(GameScreen game, Game app, WorldViewport viewport) {
        super(app, viewport);
        this.game = game;
        logo = addChild(new SpriteNode(app.get(Chapter.LOGO), 30));
        playButton = addChild(new PulsingSprite(app, "play", 8));
    }

    @Override
    protected final void update(float delta) {
        // At alpha 0 the logo is a full viewport height above y = 10 and the button is 4 units
        // below 0. At alpha 1 both are in place.
        logo.setPosition(0, 10 + (1 - alpha) * screen.camera.viewportHeight);
        playButton.setPosition(0, -(1 - alpha) * 4);
    }

    @Override
    public final boolean handleTap(Vector2 coord) {
        if (playButton.hitTest(coord)) {
            sounds.play(SoundEffect.MENU_CLICKED, 1);
            // Play opens the chapter selection.
            game.openChapterSelect(true);
            return true;
        }

        return false;
    }

}
