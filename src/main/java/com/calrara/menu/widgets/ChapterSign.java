package com.calrara.menu.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.engine.core.Game;
import com.calrara.AtlasId;
import com.calrara.Chapter;
import com.game.ui.node.GroupNode;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;

/*
 * Sign with stats
 */
public final class ChapterSign extends GroupNode
{
	// The board
	private SpriteNode board;
	
	// Wood panel
	private WoodFrame frame;
	
	// Lock icon
	public SpriteNode lockIcon;
	
	// The medal bar
	public BadgeBar badgeBar;
	
	// The name label
	private TextNode nameLabel;
	
	// Progress bar
	public ProgressPanel progress;
	
	// Is the sign locked?
	public boolean locked;
	
	// Pulse timer
	private float time;
	
	// Flash
	public float flashTime;
	
	public ChapterSign(Game game, String name, int chapterI)
	{
		super(13.0f);
		
		TextureAtlas atlas = game.getAtlas(AtlasId.MENU);
		
		// The chapter index counts from CHAPTER1, so index 0 is CHAPTER1 whatever enum entries
		// come before it.
		Chapter chapter = Chapter.values()[chapterI + Chapter.CHAPTER1.ordinal()];
		board = (SpriteNode) addChild(new SpriteNode(game.get(chapter), 13.0f));

		// The wood
		frame = (WoodFrame) addChild(new WoodFrame(game));
		
		// Lock icon
		lockIcon = (SpriteNode) addChildAt(new SpriteNode(atlas.findRegion("lock"), 4.3333335f), 
			                               3.7142856f, -3.0588236f);
		lockIcon.setRotation(MathUtils.random(-6.0f, 6.0f));
		
		// Medal bar
		badgeBar = (BadgeBar) addChildAt(new BadgeBar(game, 4.3333335f), -3.0588236f, -3.0588236f);
		
		// And the name
		nameLabel = (TextNode) addChildAt(new LargeTextNode(game, name), 0, 4.3333335f);
		
		// And the progress
		progress = (ProgressPanel) addChildAt(new ProgressPanel(game), 0, -9.75f);
		progress.setProgress(0.5f);
		
		// A random start phase keeps several signs from pulsing in step.
		time = MathUtils.random(100.0f);
	}
	
	// Tint the lock and the medals
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		lockIcon.setColor(r, g, b, a);
		badgeBar.setColor(r, g, b, a);
	}
	
	// Pulse, flash and tint
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		// Pulse
		time += delta;
		// The pulse runs between 1.00 and 1.02 of the node scale.
		float sparkSize = scale * (1.01f + MathUtils.sin(time * 2) * 0.01f);
		
		// Adjust the flash
		flashTime = Math.max(0, flashTime - delta);
		// flashTime is added straight onto the scale and falls by delta each frame, so a flash of
		// 1 doubles the lock and fades back in one second.
		lockIcon.setScale(sparkSize + flashTime);
		badgeBar.setScale(sparkSize);
		
		// Tint, darker when locked
		float tint = Math.min(1.0f, scale);
		// setColor runs before the locked factor, so the lock and badges never get the locked
		// darkening; only setTint parts do.
		setColor(tint, tint, tint, 1.0f);
		if (locked)
			tint *= 0.6f;
		setTint(tint, tint, tint, 1.0f);
		
		// Draw!
		super.draw(batch, delta);
	}
	
	// Hit test
	@Override
    public boolean hitTest(Vector2 pos)
	{
		if (!visible)
			return false;
		
		// The hit box is the frame's span and extent plus one unit of margin on each side, centred
		// on the sign.
		if (Math.abs(pos.x - position.x) <= frame.getSpan() / 2.0f + 1.0f 
		&&  Math.abs(pos.y - position.y) <= frame.getExtent() / 2.0f + 1.0f)
		{
			// Sets the inherited flash, not flashTime, so a hit does not enlarge the lock.
			flash = 1.0f;
			return true;
		}
		return false;
	}

	// Tint the board, frame, name and progress
	@Override
	public void setTint(float r, float g, float b, float a)
	{
		board.setColor(r, g, b, a);
		frame.setColor(r, g, b, a);
		nameLabel.setColor(r, g, b, a);
		progress.setColor(r, g, b, a);
	}
}
