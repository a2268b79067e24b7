/*
 * Builds the pause overlay: a large resume button, a row of restart, sound and exit buttons, and
 * an input-style toggle row. update slides the header and toggle row down from 10 units higher and
 * raises the button row from below as alpha rises. show refreshes the sound tint and the toggle
 * from the game state. handleTap tests the buttons in a fixed order and stops at the first hit,
 * then falls back to a wide band around the toggle row. Back goes to the level select.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Vector2;
import com.engine.core.Game;
import com.game.scene.widget.Container;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.menu.widgets.FlippedActor;
import com.calrara.menu.widgets.PulsingSprite;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.TextNode;
import com.almevia.WorldViewport;

public final class PauseMenu extends Container
{
	private GameScreen			game;

	// Components
	private TextNode			pausedLabel;

	private PulsingSprite		playButton;
	private PulsingSprite		restartButton;
	private PulsingSprite		soundButton;
	private PulsingSprite		exitButton;

	private TextNode			inputStyleLabel;
	private TextNode			inputModeLabel;
	private FlippedActor		inputToggle;

	public PauseMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		// Header
		pausedLabel = addChild(new SmallTextNode(core, "Game Paused"));

		// Main-action
		playButton = addChild(new PulsingSprite(core, "play", 8f));

		// Secondary actions
		restartButton = addChild(new PulsingSprite(core, "restart", 5f));
		soundButton = addChild(new PulsingSprite(core, "sound", 5f));
		exitButton = addChild(new PulsingSprite(core, "exit", 5f));

		// Input style
		inputStyleLabel = addChild(new LargeTextNode(core, "Input Style:"));
		inputStyleLabel.setColor(0.9f, 0.9f, 0.9f, 1f);

		inputModeLabel = addChild(new LargeTextNode(core, "Pull"));
		inputModeLabel.setColor(1f, 0.9f, 0.5f, 1f);
		inputModeLabel.setAlign(HAlignment.LEFT);

		inputToggle = addChild(new FlippedActor(core, 1.5f, false));
	}

	/**
	 * Keeps the toggle's flip and its "Pull"/"Push" text in step; true means pull.
	 */
	private void setPullStyle(boolean enabled)
	{
		inputToggle.setFlipped(enabled);
		inputModeLabel.setText(enabled ? "Pull" : "Push");
	}

	private void updateSoundColor()
	{
		// A red tint marks the sound as muted, and white marks it as on.
		if (game.isSoundMuted())
			soundButton.setColor(1f, 0.2f, 0.2f, 1f);
		else
			soundButton.setColor(1f, 1f, 1f, 1f);
	}

	@Override protected void update(float delta)
	{
		// Positions
		pausedLabel.setPosition(0f, 13f + (1f - alpha) * 10f);

		// The toggle row lies 10 units above its resting height of 9 when alpha is 0.
		float vertical = 9f + (1f - alpha) * 10f;
		inputStyleLabel.setPosition(-3f, vertical);
		inputToggle.setPosition(2.5f, vertical);
		inputModeLabel.setPosition(4f, vertical);

		// The play button rises from -4.8 to the center as alpha reaches 1.
		vertical = -4.8f * (1f - alpha);
		playButton.setPosition(0f, vertical);

		// The secondary row moves from y = -16 up to -11.2, with the buttons 6 units apart.
		vertical = -16f + 4.8f * alpha;
		restartButton.setPosition(-6f, vertical);
		soundButton.setPosition(0f, vertical);
		exitButton.setPosition(6f, vertical);
	}

	@Override public boolean onBack()
	{
		game.openLevelSelect();
		return true;
	}

	@Override public boolean handleTap(Vector2 Position)
	{
		// Resume
		if (playButton.hitTest(Position))
		{
			// Resuming plays the hide sound at reduced volume before unpausing.
			sounds.play(SoundEffect.MENU_HIDE, 0.4f);
			game.overlays.togglePause();
			return true;
		}

		// Restart level
		else if (restartButton.hitTest(Position))
		{
			game.requestRestart();
			return true;
		}

		// Toggle sounds
		else if (soundButton.hitTest(Position))
		{
			// The tint is refreshed right after the flag flips, so the button shows the new state
			// without waiting for the next show().
			boolean value = game.isSoundMuted();
			game.setSoundMuted(!value);

			sounds.play(SoundEffect.MENU_CLICKED, 1.0f);
			updateSoundColor();

			return true;
		}

		// Exit
		else if (exitButton.hitTest(Position))
		{
			sounds.play(SoundEffect.MENU_CLICKED, 1.0f);
			game.requestLevelSelect();
			return true;
		}

		// Input style
		else if (Math.abs(inputToggle.position.y - Position.y) < 3f && Math.abs(Position.x) < 8f)
		{
			// The band reaches 3 units above and below the toggle row and 8 units either side of
			// center, covering the label, toggle and mode text at x = -3, 2.5 and 4.
			sounds.play(SoundEffect.MENU_CLICKED, 1f);

			// The new pull setting is the inverse of what isInputInverted reports, and show()
			// reads the same flag back through setPullStyle.
			boolean pull = !game.isInputInverted();
			// The flag flips: false becomes true, and the label then reads "Pull".
			game.setInputInverted(pull);
			setPullStyle(pull);

			return true;
		}

		// Taps that miss every control fall through.
		return false;
	}

	@Override public void show()
	{
		super.show();
		updateSoundColor();
		// The toggle is synced from the stored flag each time the menu opens, so changes made in
		// InputStyleMenu appear here.
		setPullStyle(game.isInputInverted());
	}
}
