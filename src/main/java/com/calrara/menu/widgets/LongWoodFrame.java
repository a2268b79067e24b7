package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.w;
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
		Array longPlanks = atlas.b("wood_long");
		
		// Long plank length
		float longAspect = (float) ((w) longPlanks.a(0)).D / ((w) longPlanks.a(0)).E;
		// Two sizes long plus three plank heights, so the corners overlap. With size 5 and aspect
		// 10, 10 + 1 * 3 = 13.
		float longLength = size * 2 + (size * 2 / longAspect) * 3;
		
		float longHeight = longLength / longAspect;
		
		// The short planks
		Array shortPlanks = atlas.b("wood_short");
		
		// Short plank length
		float shortAspect = (float) ((w) shortPlanks.a(0)).D / ((w) shortPlanks.a(0)).E;
		// Short planks take one size plus three heights: with size 5 and aspect 10, 5 + 0.5 * 3 =
		// 6.5.
		float plankLength = size + (size / shortAspect) * 3;
		
		float plankHeight = plankLength / shortAspect;
		
		// Random starting plank
		int base = MathUtils.a(longPlanks.b);
		
		// Top plank
		plankTop = new Sprite((TextureRegion) longPlanks.a((base + 0) % longPlanks.b));
		plankTop.a(longLength, longHeight);
		plankTop.d(plankTop.c() / 2, plankTop.d() / 2);
		// A smaller tilt range than the square frame, as longer planks show tilt more.
		plankTop.b(MathUtils.b(-1.0f, +1.0f));
		
		// Bottom plank
		plankBottom = new Sprite((TextureRegion) longPlanks.a((base + 1) % longPlanks.b));
		plankBottom.a(longLength, longHeight);
		plankBottom.d(plankBottom.c() / 2, plankBottom.d() / 2);
		plankBottom.b(MathUtils.b(-1.0f, +1.0f));
				
		// Left plank
		plankLeft = new Sprite((TextureRegion) shortPlanks.a((base + 2) % shortPlanks.b));
		plankLeft.a(plankLength, plankHeight);
		plankLeft.d(plankLeft.c() / 2, plankLeft.d() / 2);
		plankLeft.b(90 + MathUtils.b(-1.0f, +1.0f));
		
		
		// Right plank
		plankRight = new Sprite((TextureRegion) shortPlanks.a((base + 3) % shortPlanks.b));
		plankRight.a(plankLength, plankHeight);
		plankRight.d(plankRight.c() / 2, plankRight.d() / 2);
		plankRight.b(90 + MathUtils.b(-1.0f, +1.0f));
	}
	
	// Resize
	@Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		plankTop.c(scale);
		plankBottom.c(scale);
		plankLeft.c(scale);
		plankRight.c(scale);
		// Both gaps follow the scale so the planks keep touching at the corners.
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
		plankTop.b(r, g, b, a);
		plankBottom.b(r, g, b, a);
		plankLeft.b(r, g, b, a);	
		plankRight.b(r, g, b, a);
	}
	
	// Place and draw the planks
	@Override
	public void draw(t batch, float delta)
	{
		float dx = position.d + offset.d * scale; 
		float dy = position.e + offset.e * scale;
		
		// Top and bottom move by half the size, the sides by the full size, matching the wide
		// shape.
		plankTop.b(dx - plankTop.e(), dy - plankTop.f() + halfGap);
		plankTop.a(batch, alpha);
		
		plankBottom.b(dx - plankBottom.e(), dy - plankBottom.f() - halfGap);
		plankBottom.a(batch, alpha);
		
		plankLeft.b(dx - plankLeft.e() - gap, dy - plankLeft.f());
		plankLeft.a(batch, alpha);
		
		plankRight.b(dx - plankRight.e() + gap, dy - plankRight.f());
		plankRight.a(batch, alpha);
	}
}
