package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.calrara.level.BadgeColor;
import com.game.ui.node.GroupNode;
import com.game.ui.node.SpriteNode;

/*
 * A badge with a coloured shadow
 */
public final class BadgeBar extends GroupNode
{
	// The badge shadow
	private SpriteNode shadow;
	
	// The badge sprites
	private Array badges;
	
	// The badge
	private SpriteNode badge;
	

	public BadgeBar(Game game, float size)
	{
		super(size);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// The shadow is 1.3 times the badge size so it shows as a coloured rim around the badge.
		shadow = (SpriteNode) addChild(new SpriteNode(atlas.findRegion("badge_shadow"), size * 1.3f));
		
		badges = atlas.findRegions("badge");
		
		badge = (SpriteNode) addChild(new SpriteNode((AtlasRegion) badges.get(0), size));
	}

	// Tint the badge
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		// Only the badge is tinted here; the shadow keeps the tier colour set by selectBadge.
		badge.setColor(r, g, b, a);
	}
	
	// Show the badge of the given tier, or hide it when there is none
	public void selectBadge(int i)
	{
		if (i == BadgeColor.NONE)
		{
			visible = false;
			return;
		}
		
		// Tier values map onto atlas frames two below them, so the lowest tier after NONE reads
		// frame 0; any other offset picks the wrong badge or goes out of range.
		badge.setSprite((AtlasRegion) badges.get(i - 1 - 1));
		visible = true;
		// Only the shadow takes the tier colour; a tier outside these five keeps whatever shadow
		// colour it had before.
		if (i == BadgeColor.CYAN)
			shadow.setColor(0, 1, 1, 0.5f);
		else if (i == BadgeColor.GOLD)
			shadow.setColor(1, 0.9f, 0, 0.5f);
		else if (i == BadgeColor.SILVER)
			shadow.setColor(0.9f, 0.9f, 0.9f, 0.5f);
		else if (i == BadgeColor.BRONZE)
			shadow.setColor(0.9f, 0.7f, 0.2f, 0.5f);
		else if (i == BadgeColor.GREEN)
			shadow.setColor(0.4f, 0.9f, 0, 0.5f);
	}
}
