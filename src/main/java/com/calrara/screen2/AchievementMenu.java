/*
 * Shows a badge sprite and a title as a banner near the bottom of the screen, flashes the title
 * between white and yellow, then eases both downward and hides itself when its countdown ends. A
 * caller sets the public timer and title text before the banner becomes active. Each update
 * subtracts delta from timer. During the last second, update drives alpha down, and alpha sets the
 * shared vertical position.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.engine.core.Game;
import com.game.scene.widget.Container;
import com.calrara.AtlasId;
import com.calrara.GameScreen;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.almevia.WorldViewport;

public final class AchievementMenu extends Container
{
	private GameScreen	game;

	// Tracker
	public float		timer;

	// Components
	private SpriteNode	badge;
	public TextNode		title;

	public AchievementMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		// Badge
		TextureAtlas ta = core.getAtlas(AtlasId.MENU);

		badge = addChild(new SpriteNode(ta.findRegion("wood_achievement"), 13.5f));

		// Title
		title = addChild(new LargeTextNode(core, ""));
	}

	@Override protected void update(float delta)
	{
		if (active)
		{
			// Animate
			timer -= delta;

			// Hack for flashing text color
			float flash = 0.5f + 0.5f * MathUtils.sin(timer * 10f);
			// flash runs from 0 to 1, so only the blue channel swings and the title alternates
			// between yellow and white, once about every 0.63 s (2π/10).
			title.setColor(1f, 1f, flash, 1f);

			// Finishing animation
			if (timer < 1f)
			{
				// Inside the last second the remaining time is clamped to [0,1] and passed through
				// a cosine ease. t=1 gives 1-0.5(-1+1)=1, t=0.5 gives 0.5, and t=0 gives 0, so the
				// banner settles smoothly instead of stopping abruptly.
				alpha = Math.max(0f, timer);
				alpha = 1f - 0.5f * (MathUtils.cos(alpha * 3.1415927f) + 1f);

				// Close it
				if (timer < 0f)
					hide();
			}

			// Position
			float distance = screen.getBottom() + 5.25f * alpha;

			// With alpha 1 both nodes sit 5.25 units above the bottom edge, and they sink onto it
			// as alpha reaches 0.
			badge.setPosition(0f, distance);
			title.setPosition(0f, distance);
		}
	}

	/**
	 * Back is always consumed and is routed to the pause toggle.
	 */
	@Override public boolean onBack()
	{
		game.overlays.togglePause();
		return true;
	}

	@Override public boolean handleTap(Vector2 Position)
	{
		// Taps pass through to whatever lies underneath.
		return false;
	}

}
