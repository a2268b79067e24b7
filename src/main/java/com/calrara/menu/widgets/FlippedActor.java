/*
 * Draws a CannonActor as a menu decoration. The constructor sets it charging, not aiming, with the
 * barrel at 45 degrees, and each draw moves it to this node's offset position and gives it the
 * node's alpha. setFlipped mirrors the aim-help direction, and both tint hooks are empty, so
 * parent tints leave the cannon alone.
 */
package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.engine.core.Game;
import com.calrara.cannon.CannonActor;
import com.game.ui.node.BaseNode;

public final class FlippedActor extends BaseNode
{
	// The cannon
	protected CannonActor cannon;
	public FlippedActor(Game game, float size, boolean flipped)
	{
		super(size);
		cannon = new CannonActor(game, size);
		cannon.charging = true;
		cannon.setAiming(false);
		cannon.cannonSprite.setRotation(45.0f);
		setFlipped(flipped);
	}
	
	// No tint
	@Override
	public void setColor(float r, float g, float b, float a)
	{

	}
	
	// Place and draw the cannon
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		float dx = position.x + offset.x * scale; 
		float dy = position.y + offset.y * scale;
		
		cannon.aimAt(dx, dy);
		cannon.visibility = alpha;
		cannon.followCharge = false;
		cannon.draw(batch, delta);
		cannon.drawAimHelp(batch, delta);
	}
	
	// Flip the aim help position
	public void setFlipped(boolean flipped)
	{
		// With size 8 the help direction is (-2, -2) when flipped and (2, 2) otherwise.
		if (flipped)
			cannon.setHelpDirection(-size / 4, -size / 4);
		else
			cannon.setHelpDirection(size / 4, size / 4);
	}
	
	// No tint
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		
	}
}
