/*
 * Plays a timed chapter-unlock sequence driven by elapsed seconds. For the first second the lock
 * shakes. When elapsed first passes one second, a block guarded by finished runs once: it restarts
 * the lock's ripple, reveals the shadow, rays and name, plays the unlock sound and starts the
 * particles. Over the next second the lock fades out while its shadow grows. After that the ring
 * glow fades over four seconds, and then the result overlay is shown. A tap or back skips straight
 * to the result.
 */
package com.calrara.screen2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.engine.core.Game;
import com.game.effects.RippleBase;
import com.game.mesh.RippleGrid;
import com.game.effects.RippleRing;
import com.game.scene.widget.Container;
import com.calrara.AtlasId;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.TextureId;
import com.game.ui.node.GaugeNode;
import com.game.ui.node.ParticleGroupNode;
import com.game.ui.node.SmallTextNode;
import com.game.ui.node.SpriteNode;
import com.game.ui.node.TextNode;
import com.almevia.ParticleLoader;
import com.almevia.WorldViewport;

public final class ChapterUnlockedMenu extends Container
{
	private GameScreen	game;
	/**
	 * Seconds since the sequence began. Every phase boundary (1, 2 and 6 s) is measured against
	 * it.
	 */
	public float		elapsed		= 0.0f;
	/**
	 * Makes sure the reveal block runs once, on the first frame past one second.
	 */
	public boolean		finished	= false;

	// Components
	public RippleGrid	lockIcon;
	/**
	 * One instance is shared by all four rays, so a single setColor on it fades every ray
	 * together.
	 */
	private RippleBase	ring;

	private TextNode	headerLabel;

	// Components (active)
	public GaugeNode	lockActor;
	public SpriteNode	badgeShadow;

	public GaugeNode	rayRight, rayTop, rayLeft, rayBottom;
	public ParticleGroupNode unlockEffect;

	public TextNode		nameLabel;
	private TextNode	continueLabel;

	public ChapterUnlockedMenu(GameScreen game, Game core, WorldViewport screen)
	{
		super(core, screen);
		this.game = game;

		// Create components
		TextureAtlas ta = core.getAtlas(AtlasId.MENU);
		lockIcon = new RippleGrid(ta.findRegion("lock"));
		ring = new RippleRing(ParticleLoader.getPixelRegion(), 10.0f, 1.25f, 2.5f);
		// The ring starts at alpha 0.1, the same level the late fade in update starts from.
		ring.setColor(1.0f, 1.0f, 0.5f, 0.1f);

		// Header label
		{
			headerLabel = addChild(new SmallTextNode(core, "New Chapter Unlocked"));
			headerLabel.setWrapWidth(screen.camera.viewportWidth);
		}

		// Lock animation
		{
			lockActor = addChild(new GaugeNode(lockIcon));
			badgeShadow = addChild(new SpriteNode(ta.findRegion("badge_shadow"), 5.0f));

			rayRight = addChild(new GaugeNode(ring));
			rayTop = addChild(new GaugeNode(ring));
			// The four rays start 90° apart and all rotate at the same rate, so the spacing is
			// kept.
			rayTop.setRotation(90.0f);
			rayLeft = addChild(new GaugeNode(ring));
			rayLeft.setRotation(180.0f);
			rayBottom = addChild(new GaugeNode(ring));
			rayBottom.setRotation(270.0f);
		}

		// Character
		unlockEffect = addChild(new ParticleGroupNode(core.get(TextureId.CHAPTER_UNLOCKED)));

		nameLabel = addChild(new SmallTextNode(core, "Meep"));

		continueLabel = addChild(new SmallTextNode(core, "Click to continue"));
	}

	@Override protected void update(float delta)
	{
		elapsed += delta;

		if (elapsed < 1.0f)
			lockActor.setPosition(elapsed * elapsed * MathUtils.sin(elapsed * 50.0f) * 0.2f, 0.0f);
		else
		{
			if (!finished)
			{
				finished = true;

				// Resets the ripple state so the grid animates from the start each time this block
				// runs.
				lockIcon.finished = false;
				lockIcon.running = true;
				lockIcon.progress = 0.0f;
				lockIcon.randomizePhases();

				badgeShadow.visible = true;
				rayRight.visible = true;
				rayTop.visible = true;
				rayLeft.visible = true;
				rayBottom.visible = true;

				sounds.play(SoundEffect.MENU_UNLOCKED, 1.0f);
				nameLabel.visible = true;
				unlockEffect.particles.start();
			}

			// Every ray turns clockwise at 90° per second from the moment of the reveal.
			rayRight.setRotation(rayRight.getRotation() - 90.0f * delta);
			rayTop.setRotation(rayTop.getRotation() - 90.0f * delta);
			rayLeft.setRotation(rayLeft.getRotation() - 90.0f * delta);
			rayBottom.setRotation(rayBottom.getRotation() - 90.0f * delta);

			if (elapsed < 2.0f)
			{
				// fade runs from 0 to 1 during the second second. At fade 0.5 the lock alpha is
				// (0.5)² = 0.25, the shadow scale is 2.5 with alpha 0.25, and the name alpha is
				// 0.25.
				float fade = elapsed - 1.0f;
				lockActor.setColor(1.0f, 1.0f, 1.0f, (1.0f - fade) * (1.0f - fade));
				badgeShadow.setScale(1.0f + 3.0f * fade);
				badgeShadow.setColor(1.0f, 1.0f, 1.0f, 0.5f * (1.0f - fade));

				nameLabel.setColor(1f, 1f, 0.5f, fade * fade);
			}
			else
			{
				// fade runs from 0 to 1 between 2 and 6 seconds. When it reaches 1 while active,
				// the result is shown and the method returns early, skipping repositioning for
				// that frame.
				float fade = Math.min(1.0f, (elapsed - 2.0f) / 4.0f);
				if (fade >= 1.0f && active)
				{
					game.overlays.showResult();
					return;
				}

				ring.setColor(1.0f, 1.0f, 0.5f, (1.0f - fade) * 0.1f);
			}
		}

		// Update positions
		headerLabel.setPosition(0.0f, 13.0f);

		nameLabel.setPosition(0.0f, 0.0f);
		// The particle effect is kept on the name label, which sits at the origin.
		unlockEffect.setPosition(nameLabel.position.x, nameLabel.position.y);

		continueLabel.setPosition(0.0f, screen.getBottom() + 2.0f);
		// The prompt's alpha pulses between 0.2 and 0.6, with a period of about 1.57 s.
		continueLabel.setColor(1f, 1f, 1f, 0.4f + 0.2f * MathUtils.sin(elapsed * 4.0f));
	}

	@Override public boolean onBack()
	{
		game.overlays.showResult();
		return true;
	}

	@Override public boolean handleTap(Vector2 Position)
	{
		game.overlays.showResult();
		return true;
	}
}
