package com.calrara.gameplay;

import com.engine.anim.Pose;
import com.engine.core.Game;
import com.almevia.SpinFade;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.cannon.CannonPool;
import com.calrara.shot.ExitPhase;
import com.calrara.shot.GrillPhase;
import com.calrara.shot.LosePhase;
import com.calrara.shot.ShotPhase;
import com.calrara.level.BadgeColor;
import com.calrara.level.CameraController;
import com.calrara.level.ShotInfo;
import com.calrara.screen.MenuScreen;
import com.calrara.screen2.LevelCompleteMenu;
import com.calrara.screen2.LevelCompleteScreen;
import com.calrara.screen2.ChapterUnlockedMenu;
import com.calrara.menu.widgets.LifeBadge;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.calrara.entity.GhostEntity;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.k;

/**
 * Drives one level: it places the cow, tracks the shot phase, and builds the result and unlock
 * screens when the level ends.
 */
public final class Gameplay
{
	public GameScreen game = null;
	private LevelCompleteMenu hud;
	public CameraController aimer = null;
	
	public int state = LevelPhase.SETTLED;
	public boolean launched = false;
	public Cow ball = null;
	public ExitEntity launcher = null;
	public GhostEntity trail = null;
	public Game audio = null;
	
	public k startPosition = new k(0, 0);
	public k releasePosition = new k(0, 0);

	public ExitPhase launchState;
	public GrillPhase idleState;
	public LosePhase lostState;
	
	public float zoom = 1.25f;
	private boolean shotFinished = false;
	public float shotTimer = 0.0f;
	private int cowIndex = 0;
	public int shots = 0;
	public static float totalTime = 0f;
	
	public ShotPhase currentAction = null;
	
	public Gameplay(GameScreen level, Game audio, LevelCompleteMenu hud)
	{
		game = level;
		this.audio = audio;
		this.hud = hud;
		launchState = new ExitPhase(audio, this);
		idleState = new GrillPhase(this);
		lostState = new LosePhase(this);
	}
	
	public final void reset()
	{
		// Any running phase is cancelled rather than ended, so its end handling does not run on
		// restart.
		if (hasAction())
		{
			currentAction.cancel();
			currentAction = null;
		}
		zoom = 1.25f;
		prepareShot(startPosition);
		enterAiming();
		// Three cows per attempt. The value is set after enterAiming and before the badges are
		// reset, and finishShot fails the level when it reaches 0.
		cowIndex = 3;
		
		ShotInfo level = game.levelScreen.shot;
		hud.levelResult = level;
		for (int index = 0; index < hud.stars.b; ++index)
		{
			LifeBadge badge = (LifeBadge) hud.stars.a(index);
			badge.visible = true;
			badge.setAlpha(1.0f);
			badge.animating = false;
			badge.life.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			badge.text.setColor(1.0f, 1.0f, 0.5f, 1.0f);
			badge.shadow.visible = false;
		}
		hud.setShots(0);
		hud.bestLabel.visible = level.isCompleted();
		hud.bestCount.visible = level.isCompleted();
		hud.bestCount.setText(String.valueOf(level.lastPlayedIndex));
		hud.parCount.setText(String.valueOf(level.maxStages));
		// Shown as one-based. For example, index 2 in a hole of 5 levels reads "Level  3/5".
		hud.hintLabel.setText("Level  " + String.valueOf(level.slotId + 1) + "/" + String.valueOf(level.cowType.shots.b));
		hud.hintLabel.visible = true;
		hud.hintTimer = 2.5f;
		if (!level.iconName.isEmpty())
		{
			hud.helpLabel.setText(level.iconName);
			hud.helpLabel.visible = true;
			hud.helpTimer = 4.0f;
		}
		else
		{
			hud.helpLabel.visible = false;
			hud.helpTimer = 0.0f;
		}
		
		shots = 0;
		shotTimer = 0.0f;
		// This is static, so it is shared by every instance and reset on each level start.
		totalTime = 0f;
		shotFinished = false;
	}
	
	private void prepareShot(k position)
	{
		// Returning to the start position freezes the body and ends in ACTIVE. Any other position
		// is treated as a landing.
		boolean atStart = position.equals(startPosition);
		
		ball.body.setTransform(position, 0.0f);
		ball.body.setLinearVelocity(Cow.ZERO);
		ball.body.setAngularVelocity(0.0f);
		ball.stopTrail();
		ball.resetState();
		ball.recoilTimer = 2.0f;
		ball.bodyEffect.finish();
		ball.setActive(false);
		ball.visible = false;
		ball.scaleY = 1.0f;
		ball.offsetX = 0.0f;
		
		if (atStart)
		{
			ball.body.setAwake(true);
			ball.sparkle.moveTo(position.d, position.e);
			ball.sparkle.start();
		}
		
		ball.starEmitter.setPosition(position);
		ball.starEmitter.reset();
		
		ball.dustEmitter.setPosition(position);
		ball.dustEmitter.reset();
		
		ball.trailEmitter.reset();
		
		launcher.scale = 1.0f;
		aimer.panTo(position.d, position.e);
		aimer.zoomTo(zoom);
		if (atStart)
		{
			state = LevelPhase.ACTIVE;
		}
		else
		{
			// A retry from the release position goes through the normal landing path, which leaves
			// the state SETTLED.
			onBallLanded();
		}
	}
	
	public final void update(float delta)
	{
		if (hasAction())
		{
			currentAction.update(delta);
		}
		
		if (isAiming())
		{
			// While aiming, the camera follows the cow. Once the body leaves play with no phase
			// running, the cow counts as lost, and this check runs every frame while the state
			// stays ACTIVE.
			if (ball.body.isAwake() || hasAction())
			{
				aimer.cameraPos.a(ball.body.getPosition().d, ball.body.getPosition().e);
				aimer.zoomSpeed = 10f;
				aimer.snapping = true;
				aimer.panning = false;
			}
			else
			{
				onCowLost();
			}
		}
		
		// This accumulates even while no phase runs.
		totalTime += delta;
	}
	
	public final void onCowHit(k impulse)
	{
		float power = ball.body.getLinearVelocity().a();
		// Hits faster than 7 show an effect. Slower ones only nudge the cow.
		if (power > 7.0f)
		{
			ball.bodyEffect.setAnimation(Pose.HURT);
			ball.recoilTimer = 0.5f;
			ball.setTint(1.0f, 0.8f, 0.8f);
			
			// The effect strength is clamped to 1. A speed of 15 gives 0.5, and 30 or more gives
			// 1.
			float strength = Math.min(1.0f, power / 30.0f);
			// effect spot: 15% of the way from the hit point to the cow
			Cow.scratchVector.a(ball.body.getPosition());
			Cow.scratchVector.b(impulse);
			Cow.scratchVector.a(0.15f);
			Cow.scratchVector.c(impulse);
			
			CannonPool effects = ball.shockPool;
			k position = Cow.scratchVector;
			// This is a ring of 10 slots, advanced before use, so slot 0 is used after slot 9.
			effects.next++;
			if (effects.next >= 10)
			{
				effects.next = 0;
			}
			SpinFade flash = (SpinFade) effects.flarePool.a(effects.next);
			// The size ranges from 3 at strength 0 to 9 at strength 1.
			float size = 4.0f * (0.75f + 1.5f * strength);
			flash.setWorldSize(size, size);
			flash.moveTo(position.d, position.e);
			flash.w = 0.0f;
			flash.setColor(1.0f, 0.85f, 0.85f, 0.4f + 0.6f * strength);
			flash.setScale(1.0f + strength);
			flash.start();
			
			h particles = (h) effects.dirtLargePool.a(effects.next);
			particles.c();
			particles.a(position.d, position.e);
			com.badlogic.gdx.graphics.g2d.i emitter = (com.badlogic.gdx.graphics.g2d.i) particles.a.c();
			emitter.a((emitter.h = com.badlogic.gdx.math.c.h(5.0f * strength) + 1) + 1);
			emitter.b.a(500.0f + strength * 1000.0f);
			emitter.b.b(strength * 1000.0f + 1000.0f);
			particles.a();
		}
		else
		{
			ball.spawnShockwave(impulse);
		}
		
		// The volume scales with speed and is full at 10 or above, for both soft and hard hits.
		audio.play(SoundEffect.COW_HIT, Math.min(1f, power / 10.0f));
	}
	
	public final void setAction(ShotPhase action)
	{
		// The previous phase is ended before the new one begins, so two phases are never active at
		// once.
		if (currentAction != null)
		{
			currentAction.cancel();
		}
		action.start();
		currentAction = action;
		ball.visible = true;
	}
	
	public final boolean isAiming()
	{
		return state == LevelPhase.ACTIVE;
	}
	
	public final boolean hasAction()
	{
		return currentAction != null;
	}
	
	public final void enterAiming()
	{
		state = LevelPhase.ACTIVE;
		shotFinished = false;
	}
	
	public final void onBallLanded()
	{
		audio.play(SoundEffect.COW_LANDED, 1.0f);
		
		state = LevelPhase.SETTLED;
		// Rotation is cleared while keeping the spot where the cow came to rest.
		ball.body.setTransform(ball.body.getPosition(), 0.0f);
		ball.body.setLinearVelocity(Cow.ZERO);
		ball.body.setAngularVelocity(0.0f);
		ball.body.setAwake(false);
		ball.launchSprite.stop();
		ball.spawnSprite.stop();
		ball.spawnSprite.start();
		ball.trailEmitter.reset();
		ball.trailEmitter.charging = true;
		k position = ball.body.getPosition();
		ball.trailEmitter.aimAt(position.d, position.e);
		ball.offsetX = 0.0f;
		ball.airTime = 0.0f;
		// The trail stops blinking from the second landing onward.
		ball.cowsSaved++;
		if (ball.cowsSaved > 1)
		{
			ball.trailEmitter.aimTouched = false;
		}
		ball.sparkle.moveTo(position.d, position.e);
		ball.sparkle.start();
		
		// After finishShot sets the flag, the cow is not relaxed, which keeps the sad pose from a
		// lost cow.
		if (!shotFinished)
		{
			ball.relax();
		}
		
		hud.setShots(shots);
		aimer.setPositionAndZoom(ball.body.getPosition().d, ball.body.getPosition().e, 2.5f);
	}
	
	public final void launchNextCow()
	{
		// The index can drop below 0. Badge lookups happen only for 0 and above.
		--cowIndex;
		ball.launchSprite.stop();
		ball.bodyEffect.setAnimation(Pose.SAD);
		ball.recoilTimer = 100.0f;
		ball.setTint(1.0f, 0.75f, 0.75f);
		if (cowIndex >= 0)
		{
			LifeBadge badge = (LifeBadge) hud.stars.a(cowIndex);
			badge.animating = true;
			badge.progress = 0.0f;
			badge.shadow.visible = true;
		}
	}
	
	public final void finishShot()
	{
		shotFinished = true;
		// This tests the value exactly. A value already below 0 goes to the retry path.
		if (cowIndex == 0)
		{
			// no cows left: the level is failed
			game.levelHandler.onLevelDeselected(game.levelScreen.shot);
			MenuScreen menus = game.overlays;
			menus.activateWidget(menus.levelPanel);
		}
		else
		{
			prepareShot(releasePosition);
		}
	}
	
	public final void onCowLost()
	{
		audio.play(SoundEffect.COW_LOST, 1.0f);
		
		// The current zoom is kept so the next prepareShot restores it.
		zoom = aimer.camera.m;
		aimer.zoomTo(0.75f);
		
		setAction(lostState);
		
		launchNextCow();
	}

	public final void finishLevel()
	{
		currentAction = null;
		// This copy is taken before any later change to the field during result handling.
		int shots = this.shots;
		ShotInfo level = game.levelScreen.shot;
		
		Course course = game.worldList;
		// One cow is saved per finished level, whatever the shot count, and it is persisted
		// immediately.
		course.starOne++;
		if (Course.isMilestone(course.starOne))
		{
			course.level.showAchievement(String.valueOf(course.starOne) + " cows saved");
		}
		course.listener.setUnlockedCount(course.starOne);
		
		boolean newBest;
		// Equal to the best is not a new best. A first completion always counts as new.
		if (level.isCompleted() && level.lastPlayedIndex <= shots)
		{
			newBest = false;
		}
		else
		{
			if (!level.isCompleted())
			{
				Hole hole = level.cowType;
				// The hole's counter rises only the first time a level is completed, never on
				// improvements.
				hole.cowsSaved++;
				course.listener.save(hole);
			}
			level.lastPlayedIndex = shots;
			level.updateBadge();
			course.listener.unselectLevel(level);
			newBest = true;
		}
		
		LevelCompleteScreen result = game.overlays.creditsPanel;
		result.badgeShowing = false;
		// More than 20 shots always gives the sad pose, even for a new best.
		if (shots > 20)
		{
			result.confetti.setAnimation(Pose.SAD);
		}
		else if (newBest)
		{
			if (level.stateKind == BadgeColor.BEST)
			{
				result.confetti.setAnimation(Pose.ECSTATIC);
			}
			else if (level.stateKind == BadgeColor.GOOD)
			{
				result.confetti.setAnimation(Pose.THRILLED);
			}
			else if (level.stateKind != BadgeColor.NONE)
			{
				result.confetti.setAnimation(Pose.PLEASED);
			}
			else
			{
				result.confetti.setAnimation(Pose.HAPPY);
			}
			if (level.stateKind != BadgeColor.NONE)
			{
				result.badgeShowing = true;
				result.badgeTimer = 0.5f;
			}
		}
		else
		{
			result.confetti.setAnimation(Pose.NEUTRAL);
		}
		result.confetti.finish();
		
		// The bars are scaled against the largest of shots, par and best. For example, 4 shots,
		// par 3 and best 6 give fills of 0.67, 0.5 and 1.
		int max = Math.max(Math.max(shots, level.maxStages), level.lastPlayedIndex);
		result.starOne.setText("shots: " + String.valueOf(shots));
		result.starOne.setProgress((float) shots / max);
		result.starTwo.setText("par: " + String.valueOf(level.maxStages));
		result.starTwo.setProgress((float) level.maxStages / max);
		if (newBest)
		{
			result.starThree.visible = false;
			result.cow.selectBadge(level.stateKind);
			result.cow.visible = true;
		}
		else
		{
			// The best bar is hidden when it would match the shots bar.
			result.starThree.visible = shots != level.lastPlayedIndex;
			result.starThree.setText("best: " + String.valueOf(level.lastPlayedIndex));
			result.starThree.setProgress((float) level.lastPlayedIndex / max);
			result.cow.visible = false;
		}
		if (level.lastPlayedIndex <= level.maxStages)
		{
			if (result.starThree.visible)
			{
				result.highlighted = result.starThree;
			}
			else
			{
				result.highlighted = result.starOne;
			}
		}
		else
		{
			result.highlighted = result.starTwo;
		}
		
		game.levelHandler.onLevelSelected(level);
		
		// completing the fifth level of a hole unlocks the next hole
		Course nextCourse = game.worldList;
		Hole hole = level.cowType;
		Hole unlocked;
		// This tests for exactly 5, so it triggers once, on the first completion that brings the
		// count to 5. The last hole never unlocks a successor.
		if (hole.cowsSaved != 5)
		{
			unlocked = null;
		}
		else if (hole.index == nextCourse.holes.b - 1)
		{
			unlocked = null;
		}
		else
		{
			unlocked = (Hole) nextCourse.holes.a(hole.index + 1);
			// The next hole is shown only if its active flag was still set. The flag is then
			// cleared and saved, so the screen appears once.
			if (!unlocked.active)
			{
				unlocked = null;
			}
			else
			{
				unlocked.active = false;
				nextCourse.listener.save(unlocked);
			}
		}
		
		if (unlocked != null)
		{
			ChapterUnlockedMenu screen = game.overlays.statsPanel;
			screen.elapsed = 0.0f;
			screen.finished = false;
			screen.lockIcon.reset();
			screen.lockActor.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			screen.badgeShadow.visible = false;
			screen.rayRight.visible = false;
			screen.rayTop.visible = false;
			screen.rayLeft.visible = false;
			screen.rayBottom.visible = false;
			screen.meepLabel.setText(unlocked.label);
			screen.meepLabel.visible = false;
			MenuScreen menus = game.overlays;
			menus.activateWidget(menus.statsPanel);
		}
		else
		{
			game.overlays.showInstantly();
		}
	}
}
