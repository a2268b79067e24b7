/*
 * Asks the player to choose between pull and push input. The labels and toggles spread apart
 * horizontally as alpha rises. A tap on the left half chooses pull, and a tap anywhere else
 * chooses push. Either way the tap stores the choice, shows the current world's hole and restarts
 * the level, and back returns to the level select.
 */
package com.calrara.screen2;

import com.badlogic.gdx.math.Vector2;
import com.engine.core.Game;
import com.game.scene.widget.Container;
import com.calrara.GameScreen;
import com.calrara.menu.widgets.FlippedActor;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.TextNode;
import com.almevia.WorldViewport;

public final class InputStyleMenu extends Container
{
	private GameScreen	game;

	// Main label
	private TextNode	titleLabel;

	private TextNode	pullLabel;
	private FlippedActor		pullToggle;

	private TextNode	pushLabel;
	private FlippedActor		pushToggle;

	public InputStyleMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		titleLabel = addChild(new SmallTextNode(core, "Select Input Style"));
		addChild(new LargeTextNode(core, "or"));
		pullLabel = addChild(new SmallTextNode(core, "Pull"));
		pushLabel = addChild(new SmallTextNode(core, "Push"));

		// The pull toggle is built flipped and the push toggle unflipped, mirroring each other.
		pullToggle = addChild(new FlippedActor(core, 3f, true));
		pushToggle = addChild(new FlippedActor(core, 3f, false));
	}

	@Override protected void update(float delta)
	{
		// The title drops in from 8 units above its resting height of 13.
		float y = 8f * (1f - alpha);
		titleLabel.setPosition(0f, y + 13f);

		// At alpha 1 the pair sits at x = ±6; the pull label rests 5 units up and the push label 5
		// down.
		float dx = 6f * alpha;
		pullLabel.setPosition(-dx, 5f);
		pushLabel.setPosition(dx, -5f);

		pullToggle.setPosition(-dx, 0f);
		pushToggle.setPosition(dx, 0f);
	}

	@Override public boolean onBack()
	{
		game.openLevelSelect();
		return true;
	}

	@Override public boolean handleTap(Vector2 Position)
	{
		// Any tap counts as a choice; x exactly 0 counts as push.
		boolean pull = Position.x < 0;
		game.menu.showHole(game.currentWorld, true);
		// Choosing pull sets the inverted flag to true, the same mapping PauseMenu uses.
		game.setInputInverted(pull);
		game.restartLevel();
		return false;
	}

}
