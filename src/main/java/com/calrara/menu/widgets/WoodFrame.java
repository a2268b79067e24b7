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
		
		Array planks = atlas.b("wood_short");
		
		// Plank length from the sprite's aspect ratio
		float aspect = (float) ((w) planks.a(0)).D / ((w) planks.a(0)).E;
		// The plank is 13 plus three plank heights long, so the planks overlap at the corners.
		// With aspect 10 the length is 13 + 1.3 * 3 = 16.9.
		float length = 13.0f + (13.0f / aspect) * 3;
		
		// Height keeps the sprite's aspect: 16.9 / 10 = 1.69 in the example above.
		float height = length / aspect;
		
		// Random starting plank
		int base = MathUtils.a(planks.b);
		
		// Top plank
		plankTop = new Sprite((TextureRegion) planks.a((base + 0) % planks.b));
		plankTop.a(length, height);
		// Origin at the centre so rotation and scaling pivot on the plank's middle.
		plankTop.d(plankTop.c() / 2, plankTop.d() / 2);
		plankTop.b(MathUtils.b(-2.0f, +2.0f));
		
		// Bottom plank
		plankBottom = new Sprite((TextureRegion) planks.a((base + 1) % planks.b));
		plankBottom.a(length, height);
		plankBottom.d(plankBottom.c() / 2, plankBottom.d() / 2);
		plankBottom.b(MathUtils.b(-2.0f, +2.0f));
				
		// Left plank
		plankLeft = new Sprite((TextureRegion) planks.a((base + 2) % planks.b));
		plankLeft.a(length, height);
		plankLeft.d(plankLeft.c() / 2, plankLeft.d() / 2);
		// The side planks are the same sprite turned upright, with the same small random tilt.
		plankLeft.b(MathUtils.b(-2.0f, +2.0f) + 90);
		
		
		// Right plank
		plankRight = new Sprite((TextureRegion) planks.a((base + 3) % planks.b));
		plankRight.a(length, height);
		plankRight.d(plankRight.c() / 2, plankRight.d() / 2);
		plankRight.b(MathUtils.b(-2.0f, +2.0f) + 90);
				
		// Span
		span = extent = length;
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
		// Recomputed from size so the gap grows with the planks; size is 13, so scale 1 gives 6.5
		// again.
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
		
		// Subtracting the origin places the plank's centre on the frame centre, then gap pushes it
		// out to its edge.
		plankTop.b(dx - plankTop.e(), dy - plankTop.f() + gap);
		plankTop.a(batch, alpha);
		
		plankBottom.b(dx - plankBottom.e(), dy - plankBottom.f() - gap);
		plankBottom.a(batch, alpha);
		
		plankLeft.b(dx - plankLeft.e() - gap, dy - plankLeft.f());
		plankLeft.a(batch, alpha);
		
		plankRight.b(dx - plankRight.e() + gap, dy - plankRight.f());
		plankRight.a(batch, alpha);
	}
	
	// The span
	public float getSpan()
	{
		return span;
	}
	
	// The extent
	public float getExtent()
	{
		return extent;
	}
}
