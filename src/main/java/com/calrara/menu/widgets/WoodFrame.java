/*
 * Builds the square wooden frame behind a chapter board from four short-plank sprites: two lying
 * flat above and below and two stood upright at the sides, each placed gap from the centre.
 * setScale rescales the sprites and gap together. span and extent hold the unscaled plank length,
 * which ChapterSign.hitTest reads to size its click box.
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

public final class WoodFrame extends BaseNode
{
	// The wood
	protected Sprite plankTop;
	protected Sprite plankBottom;
	protected Sprite plankLeft;
	protected Sprite plankRight;
	
	// Distance of the planks from the centre
	protected float gap;
	
	// Span and extent
	protected float span;
	protected float extent;
	
	public WoodFrame(Game game)
	{
		super(13.0f);	
		
		// Plank distance
		gap = 13.0f / 2;
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		Array planks = atlas.findRegions("wood_short");
		
		// Plank length from the sprite's aspect ratio
		float aspect = (float) ((AtlasRegion) planks.get(0)).regionWidth / ((AtlasRegion) planks.get(0)).regionHeight;
		// The plank covers the 13-unit side plus three plank thicknesses; aspect 13 gives 13 + 1*3
		// = 16, with a height of 16/13 ≈ 1.23.
		float length = 13.0f + (13.0f / aspect) * 3;
		
		float height = length / aspect;
		
		// Random starting plank
		int base = MathUtils.random(planks.size);
		
		// Top plank
		plankTop = new Sprite((TextureRegion) planks.get((base + 0) % planks.size));
		// Regions follow on from a random base, wrapping with modulo; random(int) includes its
		// bound, so base may equal the count.
		plankTop.setSize(length, height);
		// A centred origin makes the tilt of up to 2 degrees turn about the plank's middle, and
		// lets draw centre the plank by subtracting the origin.
		plankTop.setOrigin(plankTop.getWidth() / 2, plankTop.getHeight() / 2);
		plankTop.setRotation(MathUtils.random(-2.0f, +2.0f));
		
		// Bottom plank
		plankBottom = new Sprite((TextureRegion) planks.get((base + 1) % planks.size));
		plankBottom.setSize(length, height);
		plankBottom.setOrigin(plankBottom.getWidth() / 2, plankBottom.getHeight() / 2);
		plankBottom.setRotation(MathUtils.random(-2.0f, +2.0f));
				
		// Left plank
		plankLeft = new Sprite((TextureRegion) planks.get((base + 2) % planks.size));
		plankLeft.setSize(length, height);
		plankLeft.setOrigin(plankLeft.getWidth() / 2, plankLeft.getHeight() / 2);
		plankLeft.setRotation(MathUtils.random(-2.0f, +2.0f) + 90);
		
		
		// Right plank
		plankRight = new Sprite((TextureRegion) planks.get((base + 3) % planks.size));
		plankRight.setSize(length, height);
		plankRight.setOrigin(plankRight.getWidth() / 2, plankRight.getHeight() / 2);
		plankRight.setRotation(MathUtils.random(-2.0f, +2.0f) + 90);
				
		// Span
		span = extent = length;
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
		// Only gap follows the scale; span and extent keep the unscaled length.
		gap = (size / 2) * scale;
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
		
		// The top and bottom planks shift by gap vertically and the sides by gap horizontally,
		// which at scale 1 leaves a square opening of side 13.
		plankTop.setPosition(dx - plankTop.getOriginX(), dy - plankTop.getOriginY() + gap);
		plankTop.draw(batch, alpha);
		
		plankBottom.setPosition(dx - plankBottom.getOriginX(), dy - plankBottom.getOriginY() - gap);
		plankBottom.draw(batch, alpha);
		
		plankLeft.setPosition(dx - plankLeft.getOriginX() - gap, dy - plankLeft.getOriginY());
		plankLeft.draw(batch, alpha);
		
		plankRight.setPosition(dx - plankRight.getOriginX() + gap, dy - plankRight.getOriginY());
		plankRight.draw(batch, alpha);
	}
	
	// The span
	public float getSpan()
	{
		// ChapterSign adds 1 to half of this value to get its horizontal hit range.
		return span;
	}
	
	// The extent
	public float getExtent()
	{
		return extent;
	}
}
