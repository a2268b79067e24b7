/*
 * Draws a scrolling menu backdrop behind four menu widgets and eases the backdrop's vertical
 * position toward a target. startTransition takes the current value as the start and resets
 * progress. drawScene then raises progress by 3 per second, so a move takes about a third of a
 * second, and interpolates linearly. Any change of widget marks the main game object as not in
 * game, and showHole fills the level view from a chapter and starts a move to 12.
 */
package com.calrara.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calrara.level.ShotInfo;
import com.calrara.course.Hole;
import com.calrara.screen2.ChapterSelectMenu;
import com.calrara.screen2.InputStyleMenu;
import com.calrara.screen2.LevelSelectScreen;
import com.calrara.screen2.TitleScreen;
import com.calrara.menu.widgets.WoodSign;
import com.calrara.screen.world.GameBackdrop;
import com.engine.core.Game;
import com.a.scene.AbstractScene;

public final class GameScreen extends AbstractScene {

    private GameBackdrop backdrop;

    private com.calrara.GameScreen game;

    public TitleScreen titlePanel;
    public ChapterSelectMenu chapterPanel;
    private LevelSelectScreen levelView;
    public InputStyleMenu inputStylePanel;

    private float fromValue;

    private float toValue;

    /**
     * Starts at 0, so until a transition is started the first frames blend two zero values and the
     * backdrop sits at 0; once progress reaches 1, currentValue stops changing.
     */
    private float progress;

    private float currentValue;

    public GameScreen(final com.calrara.GameScreen main, final Game game) {
        this.game = main;
        backdrop = new GameBackdrop(game);

        titlePanel = (TitleScreen) addWidget(new TitleScreen(main, game, renderContext));
        chapterPanel = (ChapterSelectMenu) addWidget(new ChapterSelectMenu(main, game, renderContext));
        levelView = (LevelSelectScreen) addWidget(new LevelSelectScreen(main, game, renderContext));
        inputStylePanel = (InputStyleMenu) addWidget(new InputStyleMenu(main, game, renderContext));

        // Shows the first entry of widgets without animation, so a panel is visible before any
        // activation.
        widgets.first().showInstantly();
    }

    @Override
    public final void onWidgetChanged() {
        game.setInGame(false);
    }

    @Override
    public final void setAspectRatio(final float aspect) {
        super.setAspectRatio(aspect);
        backdrop.setAspectRatio(aspect);
    }

    @Override
    protected final void drawScene(final SpriteBatch batch, final float delta) {
        if (progress < 1f) {
            progress += 3f * delta;
            
            if (progress >= 1.0f) progress = 1.0f; 
            
            // Example: from 0 to 12 with progress 0.25 gives 0 * 0.75 + 12 * 0.25 = 3.
            currentValue = fromValue * (1f - progress) + toValue * progress;
        }
        
        // Runs every frame, even when no transition is active, so the backdrop stays at the last
        // value.
        backdrop.moveTo(0, currentValue);

        backdrop.root.applyTransform(batch);
        backdrop.render(batch, delta);

        // Puts the batch back on renderContext's transform after the backdrop was drawn with its
        // root's transform.
        renderContext.applyTransform(batch);
    }

    @Override
    protected final void drawOverlay(final SpriteBatch batch, final float delta) {

    }

    public final void showHole(final Hole chapter, final boolean transition) {
        levelView.chapter = chapter;
        levelView.title.setText(chapter.label);

        // Exactly twelve level buttons exist; buttons past the chapter's shot count are hidden.
        for (int i = 0; i < 12; i++) {
            final WoodSign sign = (WoodSign) levelView.levelButtons.get(i);

            // A chapter with more than twelve shots shows only its first twelve; each visible sign
            // shows the badge recorded for its shot.
            if (i < chapter.shots.size) {
                sign.visible = true;
                final ShotInfo shot = (ShotInfo) chapter.shots.get(i);
                sign.badgeBar.selectBadge(shot.badge);
            } else {
                sign.visible = false;
            }
        }

        // focusWidget is used when a transition is requested and activateWidget otherwise; both
        // paths then start the backdrop move.
        if (transition) focusWidget(levelView);
        else activateWidget(levelView);

        startTransition(12f);
    }

    public final void startTransition(final float nextValue) {
        // Starting from currentValue rather than the old target lets a move begun mid-transition
        // continue from where the backdrop actually is.
        fromValue = currentValue;
        toValue = nextValue;

        progress = 0;
    }

}
