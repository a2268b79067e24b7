package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.game.ui.node.GroupNode;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;

/*
 * Life icon with a text, pulses when idle and bursts when animated
 */
public final class LifeBadge extends GroupNode
{
	// Shadow for zoom
	public SpriteNode shadow;
	
	// Enables the zoom
	public boolean animating;
	
	// The life icon
	public SpriteNode life;
	
	// The text
	public TextNode text;
	
	// Progress
	public float progress;
	
	// The idle timer
	private float idleTime;
	
	public LifeBadge(Game game)
	{
		super(3.5f);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// The shadow animator
		shadow = (SpriteNode) addChildAt(new SpriteNode(atlas.findRegion("badge_shadow"), 3.5f), 0.0f, 0.11666667f);
		
		// Add the life
		life = (SpriteNode) addChild(new SpriteNode(atlas.findRegion("life"), 3.5f));
		
		text = (TextNode) addChild(new LargeTextNode(game, "a"));
		
		// Random start for the idle pulse
        idleTime = MathUtils.random(10.0f);
	}	

	// Explode! BOOOOM!
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		if (animating)
		{
			// The burst lasts 1 / 0.75, about 1.33 seconds, before the badge hides itself.
			progress += delta * 0.75f;
			if (progress >= 1)
			{
				// Returns before drawing, and nothing here resets progress or visible, so the
				// badge stays gone.
				visible = false;
				return;
			}
			
			if (progress <= 0.5f)
			{
				// The first half grows the badge to 1.5 while the shadow swells to 3 and fades
				// out.
				setScale(progress + 1.0f);
				shadow.setScale(progress * 4.0f + 1.0f);
				shadow.setColor(1.0f, 0.3f, 0, 1 - progress * 2);
			}
			else
			{
				shadow.visible = false;
				// The second half shrinks from 1.5 back to 1.25 while everything fades.
				setScale(1.5f - (progress - 0.5f) * 0.5f);
			}
			// Green never drops below 0.2, so the icon turns red but never fully saturated.
			float green = Math.max(0.2f, 1 - progress);
			text.setColor(1, 1, 0.5f, 1 - progress);
			life.setColor(1, green, green, 1 - progress);
		}
		else
		{
			// Idle pulse
			idleTime += delta;
			setScale(1.03f + MathUtils.sin(idleTime * 2) * 0.03f);
		}
		
		super.draw(batch, delta);
	}
}
