/*
 * Builds a rectangular wooden frame from four sprites: two long planks above and below, and two
 * short planks turned 90 degrees at the sides. Plank lengths come from each atlas region's aspect
 * ratio, while gap and halfGap set how far the planks sit from the centre. setScale rescales the
 * sprites and both offsets together, so draw keeps the planks arranged around the node centre.
 */
package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.game.ui.node.BaseNode;

public final class LongWoodFrame extends BaseNode
{
	// The wood
	protected Sprite plankTop;
	protected Sprite plankBottom;
	protected Sprite plankLeft;
	protected Sprite plankRight;
	
	// Plank placement
	protected float gap;
	/**
	 * Side planks sit gap from the centre and the top and bottom planks halfGap from it, so the
	 * opening is twice as wide as it is tall.
	 */
	protected float halfGap;
	
	// Long frame of the given size
	public LongWoodFrame(Game game, float size)
	{
		super(size);	
		
		// Content gap
		gap = size;
		halfGap = size / 2;
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// The long planks
		Array longPlanks = atlas.findRegions("wood_long");
		
		// Long plank length
		float longAspect = (float) ((AtlasRegion) longPlanks.get(0)).regionWidth / ((AtlasRegion) longPlanks.get(0)).regionHeight;
		// The long plank covers the 2*size width plus three plank thicknesses; size 4 and aspect
		// 10 give 8 + 0.8*3 = 10.4, and a height of 10.4/10 = 1.04.
		float longLength = size * 2 + (size * 2 / longAspect) * 3;
		
		float longHeight = longLength / longAspect;
		
		// The short planks
		Array shortPlanks = atlas.findRegions("wood_short");
		
		// Short plank length
		float shortAspect = (float) ((AtlasRegion) shortPlanks.get(0)).regionWidth / ((AtlasRegion) shortPlanks.get(0)).regionHeight;
		// The same rule applies to the side planks over a height of size; size 4 and aspect 10
		// give 4 + 0.4*3 = 5.2.
		float plankLength = size + (size / shortAspect) * 3;
		
		float plankHeight = plankLength / shortAspect;
		
		// Random starting plank
		int base = MathUtils.random(longPlanks.size);
		
		// Top plank
		plankTop = new Sprite((TextureRegion) longPlanks.get((base + 0) % longPlanks.size));
		// Each plank takes the region after the previous one, wrapping with modulo;
		// MathUtils.random(int) includes its upper bound, so base may equal the count, and the
		// modulo wraps that too.
		plankTop.setSize(longLength, longHeight);
		// A centred origin makes the small random tilt turn the plank about its middle, and lets
		// draw centre it by subtracting the origin.
		plankTop.setOrigin(plankTop.getWidth() / 2, plankTop.getHeight() / 2);
		plankTop.setRotation(MathUtils.random(-1.0f, +1.0f));
		
		// Bottom plank
		plankBottom = new Sprite((TextureRegion) longPlanks.get((base + 1) % longPlanks.size));
		plankBottom.setSize(longLength, longHeight);
		plankBottom.setOrigin(plankBottom.getWidth() / 2, plankBottom.getHeight() / 2);
		plankBottom.setRotation(MathUtils.random(-1.0f, +1.0f));
				
		// Left plank
		plankLeft = new Sprite((TextureRegion) shortPlanks.get((base + 2) % shortPlanks.size));
		plankLeft.setSize(plankLength, plankHeight);
		plankLeft.setOrigin(plankLeft.getWidth() / 2, plankLeft.getHeight() / 2);
		// The extra 90 degrees stands the short plank upright for the sides.
		plankLeft.setRotation(90 + MathUtils.random(-1.0f, +1.0f));
		
		
		// Right plank
		plankRight = new Sprite((TextureRegion) shortPlanks.get((base + 3) % shortPlanks.size));
		plankRight.setSize(plankLength, plankHeight);
		plankRight.setOrigin(plankRight.getWidth() / 2, plankRight.getHeight() / 2);
		plankRight.setRotation(90 + MathUtils.random(-1.0f, +1.0f));
	}
	
	// Resize
	@Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		plankTop.setScale(scale);
		plankBottom.setScale(scale);
		plankLeft.setScale(scale);
		plankRight.setScale(scale);
		// draw reads gap and halfGap directly, so they must follow the scale or the planks would
		// stay spread at the unscaled distance.
		gap = size * scale;
		halfGap = (size / 2) * scale;
	}
	
	// No rotation
	@Override
	public void setRotation(float degrees)
	{
		
	}
	
	// No tint
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		
	}
	
	// Tint the planks
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		plankTop.setColor(r, g, b, a);
		plankBottom.setColor(r, g, b, a);
		plankLeft.setColor(r, g, b, a);	
		plankRight.setColor(r, g, b, a);
	}
	
	// Place and draw the planks
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		float dx = position.x + offset.x * scale; 
		float dy = position.y + offset.y * scale;
		
		// Subtracting the origin puts each plank's centre on the point; the top plank moves up by
		// halfGap and the bottom one down, while the left and right planks move out by gap.
		plankTop.setPosition(dx - plankTop.getOriginX(), dy - plankTop.getOriginY() + halfGap);
		plankTop.draw(batch, alpha);
		
		plankBottom.setPosition(dx - plankBottom.getOriginX(), dy - plankBottom.getOriginY() - halfGap);
		plankBottom.draw(batch, alpha);
		
		plankLeft.setPosition(dx - plankLeft.getOriginX() - gap, dy - plankLeft.getOriginY());
		plankLeft.draw(batch, alpha);
		
		plankRight.setPosition(dx - plankRight.getOriginX() + gap, dy - plankRight.getOriginY());
		plankRight.draw(batch, alpha);
	}
}
