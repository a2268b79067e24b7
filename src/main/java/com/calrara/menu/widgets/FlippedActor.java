package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.t;
import com.engine.core.Game;
import com.calrara.cannon.CannonActor;
import com.game.ui.node.BaseNode;

public final class FlippedActor extends BaseNode
{
	// The cannon
	protected CannonActor sprite;
	public FlippedActor(Game game, float size, boolean flipped)
	{
		super(size);
		// The cannon is not added as a child, so this node draws and places it itself.
		sprite = new CannonActor(game, size);
		sprite.charging = true;
		sprite.setAiming(false);
		// A fixed 45-degree barrel shows the menu cannon at a diagonal.
		sprite.cannonSprite.setRotation(45.0f);
		setFlipped(flipped);
	}
	
	// No tint
	@Override
	public void setColor(float r, float g, float b, float a)
	{

	}
	
	// Place and draw the cannon
	@Override
	public void draw(t batch, float delta)
	{
		float dx = position.d + offset.d * scale; 
		float dy = position.e + offset.e * scale;
		
		// Aiming at its own position each frame keeps the cannon still rather than following
		// input.
		sprite.aimAt(dx, dy);
		sprite.visibility = alpha;
		sprite.followCharge = false;
		sprite.draw(batch, delta);
		sprite.drawAimHelp(batch, delta);
	}
	
	// Flip the aim help position
	public void setFlipped(boolean flipped)
	{
		// Flipping mirrors the aim help to the opposite quarter of the node, size / 4 off each
		// axis.
		if (flipped)
			sprite.setHelpPosition(-size / 4, -size / 4);
		else
			sprite.setHelpPosition(size / 4, size / 4);
	}
	
	// No tint
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		
	}
}
