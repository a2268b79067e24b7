/*
 * Builds a small wooden sign with a text label and a BadgeBar at its lower right. A static counter
 * shared by all signs picks the board region and tilt, so signs made one after another look
 * different. setColor tints only the label and setTint only the board.
 */
package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.game.ui.node.GroupNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;

public final class WoodSign extends GroupNode
{
	// The wooden board
	private SpriteNode sign;
	
	// Medal bar
	public BadgeBar badgeBar;
	
	// The text
	public TextNode label;
	
	// Number of signs made, varies the sprite and rotation
	private static int signCount;
	
	public WoodSign(Game game)
	{
		super(5.0f);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		Array woodSigns = atlas.findRegions("wood_sign");
		sign = (SpriteNode) addChild(new SpriteNode((AtlasRegion) woodSigns.get(signCount % woodSigns.size), 5f));
		// Precedence makes this -10 + ((10*signCount) % 20): signCount 0 gives -10, 1 gives 0, and
		// 2 gives -10 again.
		sign.setRotation(-10.0f + 10.0f * signCount % 20.0f);
		
		// Text
		label = (TextNode) addChild(new SmallTextNode(game, "a"));
		
		// And the badge bar
		badgeBar = (BadgeBar) addChildAt(new BadgeBar(game, 2f), 1.4285715f, -1.4285715f);
		
		// The counter goes up only after it has been used, so the first sign takes region 0 and
		// the -10 tilt.
		signCount++;
	}
	
	// Text tint
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		label.setColor(r, g, b, a);
	}
	
	// Tint!
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		sign.setColor(r, g, b, a);
	}
}
