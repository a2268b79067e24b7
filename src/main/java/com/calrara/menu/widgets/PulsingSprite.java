/*
 * Draws one menu-atlas sprite whose scale pulses with a static timer shared by every instance, so
 * all of them pulse in step; this class reads pulse but does not advance it.
 */
package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.GroupNode;

public final class PulsingSprite extends GroupNode
{
	// Shared pulse timer
	public static float pulse;
	
	// The sprite
	private SpriteNode sprite;
	
	public PulsingSprite(Game game, String spriteName, float size)
	{
		super(size);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// Make the sprite
		sprite = (SpriteNode) addChild(new SpriteNode(atlas.findRegion(spriteName), size));
	}
	
	// Pulse!
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		// The factor swings between 1.00 and 1.06; a flash of 1 shrinks it by 0.2, to 0.80–0.86.
		sprite.setScale(scale * (1.03f + MathUtils.sin(pulse * 2) * 0.03f - flash * 0.2f));
		
		super.draw(batch, delta);
	}
}
