package com.calrara.menu.widgets;

import com.engine.core.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.game.ui.node.EmitterNode;
import com.game.ui.node.GroupNode;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;

public final class ProgressPanel extends GroupNode
{
	// Number of panels made, varies the wood sprite
	private static int panelCount = 0;
	
	// The bar
	private EmitterNode bar;
	
	// The text
	private TextNode label;

	public ProgressPanel(Game game)
	{
		super(15.6f);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// The bar
		bar = (EmitterNode) addChild(new EmitterNode(atlas.findRegion("progress_bar")));
		
		Array woodBars = atlas.findRegions("wood_progress_bar");

		// The shared counter cycles through the wood bars, so neighbouring panels look different.
		addChild(new SpriteNode((AtlasRegion) woodBars.get(panelCount % woodBars.size), 15.6f));
		
		// The text
		label = (TextNode) addChild(new LargeTextNode(game, "Moo"));
		
		panelCount++;
	}
	
	// Text tint
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		label.setColor(r, g, b, a);
	}
	
	// Set the text
	public void setText(String text)
	{
		label.setText(text);
	}
	
	// Bar tint
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		// Only the bar is tinted; the wood panel always keeps its own colour.
		bar.setColor(r, g, b, a);
	}
	
	// How far are we?
	public void setProgress(float p)
	{
		// Progress sets the bar's fill fraction directly, so the caller gives a fraction.
		bar.setFraction(p);
	}
}
