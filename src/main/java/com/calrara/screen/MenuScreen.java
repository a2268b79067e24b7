/*
 * Holds the in-game panels (main, result, game over, pause and chapter unlocked) plus an
 * achievement menu that is drawn in the overlay pass instead of being added as a widget. Whenever
 * the active widget changes, it marks the game as in game and lets the level controller run only
 * while the main panel is active. togglePause switches between the main and pause panels, playing
 * a sound and showing achievements on the way in, and closeAll returns to the main panel.
 */
package com.calrara.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.screen2.AchievementMenu;
import com.calrara.screen2.ChapterUnlockedMenu;
import com.calrara.screen2.GameOverScreen;
import com.calrara.screen2.LevelCompleteMenu;
import com.calrara.screen2.LevelCompleteScreen;
import com.calrara.screen2.PauseMenu;
import com.engine.core.Game;
import com.a.scene.AbstractScene;

public final class MenuScreen extends AbstractScene {

    private GameScreen game;
    private Game assets;

    public LevelCompleteMenu mainPanel;
    public LevelCompleteScreen resultPanel;
    public GameOverScreen gameOverPanel;
    public PauseMenu pausePanel;
    public ChapterUnlockedMenu unlockPanel;

    public AchievementMenu achievementMenu;
    
    public MenuScreen(final GameScreen game, final Game assets) {
        this.game = game;
        this.assets = assets;

        mainPanel = (LevelCompleteMenu) addWidget(new LevelCompleteMenu(game, assets, renderContext));
        resultPanel = (LevelCompleteScreen) addWidget(new LevelCompleteScreen(game, assets, renderContext));
        gameOverPanel = (GameOverScreen) addWidget(new GameOverScreen(game, assets, renderContext));
        pausePanel = (PauseMenu) addWidget(new PauseMenu(game, assets, renderContext));
        unlockPanel = (ChapterUnlockedMenu) addWidget(new ChapterUnlockedMenu(game, assets, renderContext));
        // Not passed to addWidget, so widget activation never switches it; togglePause shows and
        // hides it, and drawOverlay draws it every frame.
        achievementMenu = new AchievementMenu(game, assets, renderContext);
    }

    @Override
    public final void onWidgetChanged() {
        game.setInGame(true);

        if (mainPanel.active) {
            // The level controller runs only while the main panel is active.
            game.levelController.running = true;
        } else {
            game.levelController.running = false;
        }
    }

    @Override
    protected final void drawScene(final SpriteBatch batch, final float delta) {

    }

    public final void closeAll() {
        // Activating the main panel triggers onWidgetChanged, which restarts the level controller.
        activateWidget(mainPanel);
    }
    
    @Override
    protected final void drawOverlay(final SpriteBatch batch, final float delta) {
        achievementMenu.draw(batch, delta);
    }

    /**
     * Does nothing when neither the main nor the pause panel is active, for example while the
     * result or game over panel is showing.
     */
    public final void togglePause() {
        if (mainPanel.active) {
            assets.play(SoundEffect.MENU_SHOW, 1f);
            activateWidget(pausePanel);
            achievementMenu.show();
        } else if (pausePanel.active) {
            activateWidget(mainPanel);
            achievementMenu.hide();
        }
    }
    
    public final void showResult() {
        activateWidget(resultPanel);
    }

}
