/*
 * Shows the heads-up display during play. Three life badges stack at the bottom-left, a pause
 * button sits at the bottom-right, shot, par and best counters run down the left edge, a hint line
 * sits at the top and a help line at the bottom. update slides the edge elements inward with alpha
 * and counts down hintTimer and helpTimer, fading each line and hiding it when its timer runs out.
 * setShots refreshes the shot counter and, for the first shot, shows the shot's landing help for
 * four seconds. The only tap it consumes is one on the pause button.
 */
package com.calrara.screen2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.engine.core.Game;
import com.game.scene.widget.Container;
import com.calrara.GameScreen;
import com.calrara.level.ShotInfo;
import com.calrara.menu.widgets.LifeBadge;
import com.calrara.menu.widgets.PulsingSprite;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.MediumTextNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.TextNode;
import com.almevia.WorldViewport;

public final class LevelCompleteMenu extends Container
{
	private GameScreen				game;

	/**
	 * Exactly three badges, created in the constructor and labelled 1 to 3.
	 */
	public Array<LifeBadge>	lives		= new Array<LifeBadge>();

	/**
	 * Seconds left for each text line. Each counts down only while positive, and reaching zero
	 * hides its label.
	 */
	public float							hintTimer, helpTimer;
	/**
	 * Read by setShots only when shots is 0, so it must be set before the first shot is reported.
	 */
	public ShotInfo					shot;

	// Active properties
	private PulsingSprite			pauseButton;

	private TextNode				shotLabel;
	private TextNode				shotCount;

	private TextNode				parLabel;
	public TextNode					parCount;

	public TextNode					bestLabel;
	public TextNode					bestCount;

	public TextNode					hintLabel;
	public TextNode					helpLabel;

	public LevelCompleteMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		// Create the lives
		for (int i = 0; i < 3; i++)
		{
			LifeBadge badge = addChild(new LifeBadge(core));
			badge.text.setText(String.valueOf(i + 1));
			// Each badge gets a random tilt of up to 5° either way.
			badge.setRotation(MathUtils.random(-5.0f, 5.0f));

			lives.add(badge);
		}

		// Pause
		{
			pauseButton = addChild(new PulsingSprite(core, "pause", 3.5f));
		}

		// Shot counter
		{
			// Shot count labels
			shotLabel = addChild(new LargeTextNode(core, "shot"));
			shotLabel.setColor(0.9f, 0.9f, 0.9f, 1f);

			shotCount = addChild(new SmallTextNode(core, "1"));
			shotCount.setColor(1f, 0.9f, 0.5f, 1f);

			// Par count labels
			parLabel = addChild(new MediumTextNode(core, "par"));
			parLabel.setColor(0.9f, 0.9f, 0.9f, 0.8f);

			parCount = addChild(new LargeTextNode(core, "0"));
			parCount.setColor(1f, 0.9f, 0.5f, 0.6f);

			// Best count
			bestLabel = addChild(new MediumTextNode(core, "best"));
			bestLabel.setColor(0.9f, 0.9f, 0.9f, 0.8f);

			bestCount = addChild(new LargeTextNode(core, "0"));
			bestCount.setColor(1f, 0.9f, 0.5f, 0.6f);
		}

		// Info text
		{
			hintLabel = addChild(new SmallTextNode(core, ""));
			helpLabel = addChild(new LargeTextNode(core, "Help"));
			helpLabel.setWrapWidth(screen.camera.viewportWidth);
		}

	}

	@Override protected void update(float delta)
	{
		// At alpha 1 the edge elements sit 2.275 units inside the left and right edges. At alpha 0
		// they lie on the edges.
		float offset = alpha * 2.2749999f;
		float left = screen.getLeft() + offset;
		float right = screen.getRight() - offset;

		// Lives
		for (int i = 0; i < lives.size; i++)
		{
			LifeBadge badge = lives.get(i);
			// The three lives stack upward from the bottom-left, 3.5 units apart.
			badge.setPosition(left, screen.getBottom() + 2.1000001f + 3.5f * i);
		}

		// Pause button
		pauseButton.setPosition(right, screen.getBottom() + 2.1000001f);

		// Shot/Par labels
		shotLabel.setPosition(left, screen.getTop() - 1.4f);
		// The counters stack downward from the top edge, with each label just above its value.
		shotCount.setPosition(left, screen.getTop() - 3.0f);
		parLabel.setPosition(left, screen.getTop() - 6.0f);
		parCount.setPosition(left, screen.getTop() - 7.15f);

		bestLabel.setPosition(left, screen.getTop() - 9.0f);
		bestCount.setPosition(left, screen.getTop() - 10.15f);

		// Hint text
		hintLabel.setPosition(0.0f, screen.getTop() - 2.0f);

		// Help text
		helpLabel.setPosition(0.0f, screen.getBottom() + 2.0f);

		// Fade hints out
		if (hintTimer > 0.0f)
		{
			hintTimer -= delta;

			// Alpha is capped at 0.5, so the hint holds steady until its last half second and then
			// fades. A timer of 3 gives 0.5, and 0.25 gives 0.25.
			if (hintTimer <= 0.0f) hintLabel.visible = false;
			else hintLabel.setColor(1.0f, 1.0f, 1.0f, Math.min(0.5f, hintTimer));
		}

		// Fade instructions out
		if (helpTimer > 0.0f)
		{
			helpTimer -= delta;

			// With the 4-second timer set in setShots, help text stays fully opaque for 3 seconds
			// and then fades over the last second.
			if (helpTimer <= 0.0f) helpLabel.visible = false;
			else helpLabel.setColor(1.0f, 1.0f, 1.0f, Math.min(1.0f, helpTimer));
		}
	}

	public void setShots(int shots)
	{
		// shots is zero-based, so setShots(0) displays "1".
		shotCount.setText(String.valueOf(shots + 1));

		// Show help messages
		if (shots == 0 && !shot.helpTextLand.isEmpty())
		{
			helpLabel.setText(shot.helpTextLand);
			helpLabel.visible = true;
			helpTimer = 4f;
		}
	}

	@Override public boolean onBack()
	{
		game.overlays.togglePause();

		return true;
	}

	@Override public boolean handleTap(Vector2 Position)
	{
		// Open the pause panel
		if (pauseButton.hitTest(Position))
		{
			game.overlays.togglePause();
			return true;
		}

		// Taps outside the pause button are not consumed here.
		return false;
	}

}
