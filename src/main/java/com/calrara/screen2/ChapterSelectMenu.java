/*
 * Presents chapters as a horizontal carousel of signs, one per entry in game.levels, above a bar
 * that counts the course's shots per badge colour. show() copies lock state, rank badge and
 * completion progress from each Hole into its sign. update() slides the strip toward scrollTarget
 * at a fixed speed and lays everything out with enter offsets. Input comes in two steps: handleTap
 * records where a press began, and onTap acts only if that press was recorded. A short tap on the
 * centered sign opens its level select; a tap on another sign, or a swipe, moves the selection one
 * step.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.engine.core.Game;
import com.game.scene.widget.OverlayWidget;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.level.BadgeColor;
import com.calrara.level.ShotInfo;
import com.calrara.menu.widgets.BadgeBar;
import com.calrara.menu.widgets.ChapterSign;
import com.game.ui.node.LargeTextNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.TextNode;
import com.almevia.WorldViewport;

public final class ChapterSelectMenu extends OverlayWidget
{
	private GameScreen	game;

	// Level data
	private Array chapters;
	/**
	 * Source of the per-colour shot counts shown in the bottom bar.
	 */
	private Course		course;
	/**
	 * Current horizontal scroll in world units; chapter i is centered when scrollX equals 20.5 *
	 * i.
	 */
	private float		scrollX;

	// Components
	private TextNode	title;

	/**
	 * Indexed in step with chapters, so index i in one list refers to the same chapter in the
	 * other.
	 */
	private Array chapterButtons	= new Array();
	private int			selectedIndex;
	/**
	 * Destination for scrollX, always a multiple of the 20.5 sign spacing.
	 */
	private float		scrollTarget;
	private boolean		scrolling;
	/**
	 * Rises from 0 to 1 at 3 per second (about 0.33 s) and slides the whole menu in from the
	 * right.
	 */
	private float		fadeIn;

	/**
	 * Press position saved by handleTap and used by onTap to tell a tap from a swipe.
	 */
	private final Vector2 lastTouch	= new Vector2();
	private boolean				pressed			= false;

	private BadgeBar hint1Button;
	private BadgeBar hint2Button;
	private BadgeBar hint3Button;
	private BadgeBar hint4Button;

	private TextNode hint1Label;
	private TextNode hint2Label;
	private TextNode hint3Label;
	private TextNode hint4Label;

	/** @param game The game model.
	 * @param core Game instance. */
	public ChapterSelectMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		// The chapter and course data are read from the game model and are not copied here.
		this.chapters = game.levels;
		this.course = game.worldList;

		// Title Label
		title = addChild(new SmallTextNode(core, "Chapter Selection"));

		// Chapter buttons
		for (int i = 0; i < chapters.size; i++)
		{
			// chapters is a raw Array, so each element is cast to Hole. The sign also receives its
			// index.
			ChapterSign button = addChild(new ChapterSign(core, ((Hole) chapters.get(i)).label, i));
			chapterButtons.add(button);
		}

		// Bottom hints bar
		{
			// Each hint label starts as "x 2" only until show() writes the real count.
			hint1Button = addChild(new BadgeBar(core, 2.0f));
			hint1Button.selectBadge(BadgeColor.GOLD);
			hint1Label = addChild(new LargeTextNode(core, "x 2"));
			hint1Label.setAlign(HAlignment.LEFT);

			hint2Button = addChild(new BadgeBar(core, 2.0f));
			hint2Button.selectBadge(BadgeColor.SILVER);
			hint2Label = addChild(new LargeTextNode(core, "x 2"));
			hint2Label.setAlign(HAlignment.LEFT);

			hint3Button = addChild(new BadgeBar(core, 2.0f));
			hint3Button.selectBadge(BadgeColor.BRONZE);
			hint3Label = addChild(new LargeTextNode(core, "x 2"));
			hint3Label.setAlign(HAlignment.LEFT);

			hint4Button = addChild(new BadgeBar(core, 2.0f));
			hint4Button.selectBadge(BadgeColor.WOOD);
			hint4Label = addChild(new LargeTextNode(core, "x 2"));
			hint4Label.setAlign(HAlignment.LEFT);
		}
	}

	@Override protected void update(float delta)
	{
		// At 60 frames per second (delta ≈ 0.0167) fadeIn reaches 1 after about 20 frames.
		fadeIn = Math.min(1.0f, fadeIn + delta * 3f);

		// Scrolling stuff
		if (scrolling)
		{
			if (scrollX < scrollTarget)
			{
				// Moves at 70 units per second, so a one-sign step of 20.5 takes about 0.29 s.
				scrollX += 70.0f * delta;

				// Snaps to the target on overshoot, which also ends scrolling; without the snap
				// the strip would oscillate around the target.
				if (scrollX >= scrollTarget)
				{
					scrolling = false;
					scrollX = scrollTarget;
				}
			}
			else
			{
				// Leftward branch. It also runs when scrollX already equals scrollTarget, and then
				// the snap below fires on the same frame.
				scrollX -= 70.0f * delta;

				if (scrollX <= scrollTarget)
				{
					scrolling = false;
					scrollX = scrollTarget;
				}
			}
		}

		// Fades out along with all other menus
		float offset = -8.0f * (1.0f - alpha);
		// hoffset is a full viewport width while fadeIn is 0 and shrinks to 0. offset drops
		// content by up to 8 units as alpha falls to 0.
		float hoffset = (1.0f - fadeIn) * screen.camera.viewportWidth;

		// Header
		title.setPosition(hoffset, 13.0f + offset);

		// Position the chapter buttons
		float bot = offset + 1.0f;

		for (int i = 0; i < chapterButtons.size; i++)
		{
			ChapterSign button = (ChapterSign) chapterButtons.get(i);
			// Slot position of sign i on the strip.
			float off = 20.5f * i;

			float dist = Math.abs(off - scrollX);

			// Distance from center saturates at 13 units. For example, sign 0 with scrollX 6.5
			// gives decay 0.5 and scale 0.9, while any sign 13 or more units away shrinks to the
			// minimum scale of 0.8.
			float decay = Math.min(1.0f, dist / 13.0f);
			// Subtracting scrollX puts the selected sign at x = 0 once the strip has finished
			// scrolling.
			button.setPosition(off + (hoffset - scrollX), bot);
			button.setScale(1.0f - decay * 0.2f);
		}

		// Hint bar
		{
			bot = screen.getBottom() + 2.0f + offset;

			// The three gaps span viewportWidth - 7, so the four slots run from 2 units right of
			// screen.getLeft() out to viewportWidth - 5 right of it. A width of 30 gives a gap of
			// about 7.67.
			float gap = (screen.camera.viewportWidth - 7.0f) / 3.0f;
			float left = screen.getLeft() + 2.0f + hoffset;

			// Wood is placed leftmost and gold rightmost, with each label 1.5 units to the right
			// of its badge.
			hint4Button.setPosition(left, bot);
			hint4Label.setPosition(left + 1.5f, bot);

			hint3Button.setPosition(left + gap, bot);
			hint3Label.setPosition(left + 1.5f + gap, bot);

			hint2Button.setPosition(gap * 2.0f + left, bot);
			hint2Label.setPosition(left + 1.5f + gap * 2.0f, bot);

			hint1Button.setPosition(gap * 3.0f + left, bot);
			hint1Label.setPosition(left + 1.5f + gap * 3.0f, bot);
		}
	}

	/**
	 * Only starts a gesture; the action happens in onTap, which compares the release point with
	 * this one.
	 */
	@Override public boolean handleTap(Vector2 Position)
	{
		pressed = true;
		lastTouch.set(Position);
		return true;
	}

	@Override public void show()
	{
		// Base show runs first, then every sign is refreshed from the current chapter records so
		// that progress made elsewhere appears.
		super.show();

		// Figure out the lock states and buttons
		for (int i = 0; i < chapterButtons.size; i++)
		{
			// Get the chapter records and button
			Hole chapter = (Hole) chapters.get(i);
			ChapterSign button = (ChapterSign) chapterButtons.get(i);

			// Update the button
			button.locked = chapter.locked;
			button.lockIcon.visible = chapter.locked;
			button.progress.visible = !chapter.locked;

			// Rank is the lowest badge value among the shots
			int rank = BadgeColor.NONE;

			// A rank is given only once every level of the chapter is completed; otherwise the
			// badge stays NONE.
			if (chapter.completedLevels >= chapter.shots.size)
			{
				// Starts from WOOD and keeps the smaller badge value. Subtracting 1 from both
				// sides gives the same result as comparing shot.badge < rank for ordinary ints.
				rank = BadgeColor.WOOD;
				for (int s = 0; s < chapter.shots.size; s++)
				{
					ShotInfo shot = (ShotInfo) chapter.shots.get(s);
					if (shot.badge - 1 < rank - 1) rank = shot.badge;
				}
			}

			// Set that badge image
			button.badgeBar.selectBadge(rank);

			// Update the progress display for completed levels
			int completed = chapter.completedLevels;
			// Progress text reads completed over total, for example "3 / 5".
			int max = chapter.shots.size;

			// Overrides the visibility set above: the bar shows only for an unlocked chapter that
			// is still unfinished.
			button.progress.visible = (!button.locked) && (completed < max);
			// With a chapter of zero shots this divides by zero; the bar is hidden then, because
			// completed < max fails.
			button.progress.setProgress((float)completed / max);
			button.progress.setText(String.valueOf(completed) + " / " + String.valueOf(max));
		}

		// Bottom hint bar values
		int count1 = course.countShotsByKind(BadgeColor.GOLD);
		hint1Label.setText("x " + String.valueOf(count1));
		hint1Button.setColor(1.0f, 1.0f, 1.0f, count1 == 0 ? 0.2f : 1.0f);
		hint1Label.setColor(1.0f, 1.0f, 1.0f, count1 == 0 ? 0.3f : 1.0f);

		int count2 = course.countShotsByKind(BadgeColor.SILVER);
		hint2Label.setText("x " + String.valueOf(count2));
		hint2Button.setColor(1.0f, 1.0f, 1.0f, count2 == 0 ? 0.2f : 1.0f);
		hint2Label.setColor(1.0f, 1.0f, 1.0f, count2 == 0 ? 0.3f : 1.0f);

		int count3 = course.countShotsByKind(BadgeColor.BRONZE);
		hint3Label.setText("x " + String.valueOf(count3));
		hint3Button.setColor(1.0f, 1.0f, 1.0f, count3 == 0 ? 0.2f : 1.0f);
		hint3Label.setColor(1.0f, 1.0f, 1.0f, count3 == 0 ? 0.3f : 1.0f);

		int count4 = course.countShotsByKind(BadgeColor.WOOD);
		hint4Label.setText("x " + String.valueOf(count4));
		hint4Button.setColor(1.0f, 1.0f, 1.0f, count4 == 0 ? 0.2f : 1.0f);
		hint4Label.setColor(1.0f, 1.0f, 1.0f, count4 == 0 ? 0.3f : 1.0f);
	}

	@Override public boolean onTap(Vector2 Position)
	{
		// Pressed on the level button
		if (pressed)
		{
			// Cleared at once, so each recorded press yields at most one action.
			pressed = false;

			// Tap
			if (lastTouch.dst(Position) < 3.0f)
			{
				for (int i = 0; i < chapterButtons.size; i++)
				{
					// Get the button and check it's position vs touch
					ChapterSign button = (ChapterSign) chapterButtons.get(i);
					// All signs are tested, not just the first hit.
					if (button.hitTest(Position))
					{
						// If the touch is on a centered button
						if (selectedIndex == i)
						{
							// Click it
							Hole chapter = (Hole) chapters.get(i);
							// currentWorld is set before openLevelSelect, so the level list opens
							// on this chapter.
							if (chapter.locked == false)
							{
								game.currentWorld = chapter;
								game.openLevelSelect();
								sounds.play(SoundEffect.MENU_CLICKED, 1.0f);
							}

							// It's locked!
							else
							{
								sounds.play(SoundEffect.MENU_LOCKED, 1.0f);
								// A short flash on the locked sign accompanies the locked sound.
								button.flashTime = 0.25f;
							}
						}

						// Select this level
						else
						{
							// Tapping a sign that is off center selects it and scrolls it to the
							// middle instead of opening it.
							selectedIndex = i;
							scrollTarget = selectedIndex * 20.5f;
							scrolling = true;
							sounds.play(SoundEffect.MENU_SWITCHED, 1.0f);
						}
					}
				}

			}

			// Swipe
			else
			{
				int oldIndex = selectedIndex;

				// A finger moving left advances to the next chapter. The index is clamped at both
				// ends, so a swipe past either end changes nothing.
				if (Position.x < lastTouch.x)
					selectedIndex = Math.min(selectedIndex + 1, chapters.size - 1);
				else
					selectedIndex = Math.max(selectedIndex - 1, 0);

				// Sound and scrolling trigger only when the clamp actually moved the selection.
				if (selectedIndex != oldIndex)
				{
					scrollTarget = selectedIndex * 20.5f;
					scrolling = true;
					sounds.play(SoundEffect.MENU_SWITCHED, 1.0f);
				}
			}

			// Every release that follows a recorded press is consumed, even when it hit no sign.
			return true;
		}

		return false;
	}
}
