/*
 * Shows a level grid for the Hole in chapter, which must be set before update or handleTap runs.
 * Update slides the grid in as alpha rises. It lays out twelve signs in rows of four and styles
 * each sign from chapter.completedLevels. A tap on an unlocked sign loads that shot and restarts
 * it. A tap on a locked sign plays the locked sound. The back image and onBack both return to
 * chapter select.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;
import com.calrara.menu.widgets.WoodSign;
import com.engine.core.Game;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.game.scene.widget.Container;
import com.almevia.WorldViewport;

/**
 * Grid of 12 level signs in 4 columns by 3 rows, with a back button. Sign state follows
 * chapter.completedLevels.
 */
public final class LevelSelectScreen
extends Container {

    private GameScreen game;
    public TextNode title;
    private TextNode backLabel;
    private SpriteNode backImage;

    /**
     * The twelve WoodSigns in index order, labelled 1 to 12, matching positions in chapter.shots.
     */
    public Array levelButtons = new Array();
    public Hole chapter;
    private float time;

    public LevelSelectScreen(GameScreen game, Game app, WorldViewport viewport) {
        super(app, viewport);
        this.game = game;

        final TextureAtlas atlas = app.getAtlas(AtlasId.MENU);

        title = addChild(new SmallTextNode(app, "Moo"));

        for (int i = 0; i < 12; i++) {
            final WoodSign sign = addChild(new WoodSign(app));
            sign.label.setText(String.valueOf(i + 1));
            levelButtons.add(sign);
        }

        backImage = addChild(new SpriteNode(atlas.findRegion("wood_back"), 7.5f));
        backLabel = addChild(new SmallTextNode(app, "Back"));
    }

    @Override
    protected final void update(float delta) {
        time += delta;
        
        // At alpha 0 everything sits 8 units higher. At alpha 1 the offset is 0.
        final float y = (1 - alpha) * 8;
        title.setPosition(0, 13 + y);
        backImage.setPosition(0, -11.2f + y);
        backLabel.setPosition(0, -11.2f + y);

        // Columns sit at -1.5, -0.5, 0.5 and 1.5 spacings. A viewport 40 wide gives x = -12, -4, 4
        // and 12. Rows sit near y = 8.67, 2 and -4.67, before the slide offset.
        final float spacing = screen.camera.viewportWidth / 5f;
        for (int i = 0; i < 12; i++) {
            final int col = i % 4, row = i / 4;
            final WoodSign sign = (WoodSign) levelButtons.get(i);
            sign.setPosition((col - 1.5f) * spacing, y + (row - 1) * -20f / 3f + 2);

            final float scale;
            // Signs below completedLevels are completed, the sign at completedLevels is the next
            // playable one, and later signs are locked and shrunk to 0.8.
            if (i < chapter.completedLevels) {
                sign.setTint(0.95f, 0.95f, 0.95f, 1);
                // Adding i to the phase makes neighbouring signs wobble out of step.
                scale = 1 + MathUtils.sin(time + i) * 0.025f;
                sign.setColor(0.8f, 1, 0.4f, 1);
            }
            else if (i == chapter.completedLevels) {
                sign.setTint(1, 1, 1, 1);
                scale = 1.1f + MathUtils.sin(2 * time + i) * 0.075f;
                sign.setColor(1, 1, 1, 1);
            }
            else {
                scale = 0.8f;
                sign.setTint(0.6f, 0.6f, 0.6f, 1);
                sign.setColor(0.8f, 0.8f, 0.8f, 1);
            }

            sign.setScale(scale);
        }
    }

    @Override
    public final boolean onBack() {
        game.openChapterSelect(false);
        return true;
    }

    @Override
    public final boolean handleTap(Vector2 coord) {
        // Only the first chapter.shots.size signs are tappable. chapter.shots.size must not exceed
        // 12, or levelButtons.get(i) goes past the signs created.
        for (int i = 0, l = chapter.shots.size; i < l; i++) {
            final WoodSign sign = (WoodSign) levelButtons.get(i);
            if (sign.hitTest(coord)) {
                // A level can be played up to and including index completedLevels.
                if (i <= chapter.completedLevels) {
                    game.loadLevel((ShotInfo) chapter.shots.get(i));
                    game.restartLevel();
                }
                else
                    sounds.play(SoundEffect.MENU_LOCKED, 1);

                return true;
            }
        }

        // The back image is tested only after no sign was hit.
        if (backImage.hitTest(coord)) {
            sounds.play(SoundEffect.MENU_CLICKED, 1);
            game.openChapterSelect(false);
            return true;
        }

        return false;
    }

}
