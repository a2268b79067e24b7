package com.calrara.gameplay;

import com.engine.anim.Pose;
import com.engine.audio.Game;
import com.engine.fx.core.Effect;
import com.engine.sprite.Sprite;
import com.calrara.GameScreen;
import com.calrara.SoundEffect;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.effects.HitEffects;
import com.calrara.shot.ExitPhase;
import com.calrara.shot.GrillPhase;
import com.calrara.shot.LosePhase;
import com.calrara.shot.ShotPhase;
import com.calrara.level.BadgeColor;
import com.calrara.level.CameraController;
import com.calrara.level.ShotInfo;
import com.calrara.menu.MenuManager;
import com.calrara.screen2.LevelCompleteMenu;
import com.calrara.menu.screens.ResultScreen;
import com.calrara.menu.screens.UnlockScreen;
import com.calrara.menu.widgets.LifeBadge;
import com.calrara.world.BodyState;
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
	
	public final void startLevel()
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
		
		ShotInfo level = game.levelState.currentLevel;
		hud.currentLevel = level;
		for (int index = 0; index < hud.badges.b; ++index)
		{
			LifeBadge badge = (LifeBadge) hud.badges.a(index);
			badge.visible = true;
			badge.setAlpha(1.0f);
			badge.lost = false;
			badge.icon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			badge.glow.setColor(1.0f, 1.0f, 0.5f, 1.0f);
			badge.cross.visible = false;
		}
		hud.setShots(0);
		hud.bestTitle.visible = level.isCompleted();
		hud.bestLabel.visible = level.isCompleted();
		hud.bestLabel.setText(String.valueOf(level.best));
		hud.parLabel.setText(String.valueOf(level.par));
		// Shown as one-based. For example, index 2 in a hole of 5 levels reads "Level  3/5".
		hud.levelLabel.setText("Level  " + String.valueOf(level.index + 1) + "/" + String.valueOf(level.hole.shots.b));
		hud.levelLabel.visible = true;
		hud.levelLabelTime = 2.5f;
		if (!level.hint.isEmpty())
		{
			hud.hintLabel.setText(level.hint);
			hud.hintLabel.visible = true;
			hud.hintTime = 4.0f;
		}
		else
		{
			hud.hintLabel.visible = false;
			hud.hintTime = 0.0f;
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
		ball.body.setState(Cow.READY);
		ball.body.stop();
		ball.reset();
		ball.stopEffects();
		ball.poseTimer = 2.0f;
		ball.bodyEffect.reset();
		ball.setFlying(false);
		ball.visible = false;
		ball.scaleY = 1.0f;
		ball.offsetX = 0.0f;
		
		if (atStart)
		{
			ball.body.freeze();
			ball.sparkle.moveTo(position.d, position.e);
			ball.sparkle.play();
		}
		
		ball.starEmitter.setPosition(position);
		ball.starEmitter.start();
		
		ball.dustEmitter.setPosition(position);
		ball.dustEmitter.start();
		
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
			if (ball.body.isInPlay() || hasAction())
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
		float power = ball.body.getVelocity().a();
		// Hits faster than 7 show an effect. Slower ones only nudge the cow.
		if (power > 7.0f)
		{
			ball.bodyEffect.setPose(Pose.HURT);
			ball.poseTimer = 0.5f;
			ball.setTint(1.0f, 0.8f, 0.8f);
			
			// The effect strength is clamped to 1. A speed of 15 gives 0.5, and 30 or more gives
			// 1.
			float strength = Math.min(1.0f, power / 30.0f);
			// effect spot: 15% of the way from the hit point to the cow
			Cow.TEMP.a(ball.body.getPosition());
			Cow.TEMP.b(impulse);
			Cow.TEMP.a(0.15f);
			Cow.TEMP.c(impulse);
			
			HitEffects effects = ball.hitEffects;
			k position = Cow.TEMP;
			// This is a ring of 10 slots, advanced before use, so slot 0 is used after slot 9.
			effects.next++;
			if (effects.next >= 10)
			{
				effects.next = 0;
			}
			Sprite flash = (Sprite) effects.sprites.a(effects.next);
			// The size ranges from 3 at strength 0 to 9 at strength 1.
			float size = 4.0f * (0.75f + 1.5f * strength);
			flash.setSize(size, size);
			flash.moveTo(position.d, position.e);
			flash.rotation = 0.0f;
			flash.setColor(1.0f, 0.85f, 0.85f, 0.4f + 0.6f * strength);
			flash.setScale(1.0f + strength);
			flash.play();
			
			h particles = (h) effects.particles.a(effects.next);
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
			ball.bump(impulse);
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
			currentAction.end();
		}
		action.begin();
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
		ball.body.setState(BodyState.RESTING);
		ball.body.stop();
		ball.body.setAwake(false);
		ball.smoke.stop();
		ball.impact.stop();
		ball.impact.start();
		ball.trailEmitter.reset();
		ball.trailEmitter.visible = true;
		k position = ball.body.getPosition();
		ball.trailEmitter.setPosition(position.d, position.e);
		ball.offsetX = 0.0f;
		ball.airTime = 0.0f;
		// The trail stops blinking from the second landing onward.
		ball.landings++;
		if (ball.landings > 1)
		{
			ball.trailEmitter.blinking = false;
		}
		Effect.spawn(ball.body.getPosition().d, ball.body.getPosition().e);
		
		// After finishShot sets the flag, the cow is not relaxed, which keeps the sad pose from a
		// lost cow.
		if (!shotFinished)
		{
			ball.relax();
		}
		
		hud.setShots(shots);
		aimer.focus(ball.body.getPosition().d, ball.body.getPosition().e, 2.5f);
	}
	
	public final void launchNextCow()
	{
		// The index can drop below 0. Badge lookups happen only for 0 and above.
		--cowIndex;
		ball.smoke.stop();
		ball.bodyEffect.setPose(Pose.SAD);
		ball.poseTimer = 100.0f;
		ball.setTint(1.0f, 0.75f, 0.75f);
		if (cowIndex >= 0)
		{
			LifeBadge badge = (LifeBadge) hud.badges.a(cowIndex);
			badge.lost = true;
			badge.fadeTimer = 0.0f;
			badge.cross.visible = true;
		}
	}
	
	public final void finishShot()
	{
		shotFinished = true;
		// This tests the value exactly. A value already below 0 goes to the retry path.
		if (cowIndex == 0)
		{
			// no cows left: the level is failed
			game.levelListener.onLevelFailed(game.levelState.currentLevel);
			MenuManager menus = game.menus;
			menus.show(menus.failedScreen);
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
		zoom = aimer.camera.zoom;
		aimer.zoomTo(0.75f);
		
		setAction(lostState);
		
		launchNextCow();
	}

	public final void finishLevel()
	{
		currentAction = null;
		// This copy is taken before any later change to the field during result handling.
		int shots = this.shots;
		ShotInfo level = game.levelState.currentLevel;
		
		Course course = game.course;
		// One cow is saved per finished level, whatever the shot count, and it is persisted
		// immediately.
		course.starOne++;
		if (Course.isMilestone(course.starOne))
		{
			course.level.showNotice(String.valueOf(course.starOne) + " cows saved");
		}
		course.listener.saveStarOne(course.starOne);
		
		boolean newBest;
		// Equal to the best is not a new best. A first completion always counts as new.
		if (level.isCompleted() && level.best <= shots)
		{
			newBest = false;
		}
		else
		{
			if (!level.isCompleted())
			{
				Hole hole = level.hole;
				// The hole's counter rises only the first time a level is completed, never on
				// improvements.
				hole.cowsSaved++;
				course.listener.save(hole);
			}
			level.best = shots;
			level.updateBadge();
			course.listener.save(level);
			newBest = true;
		}
		
		ResultScreen result = game.menus.resultScreen;
		result.badgeShown = false;
		// More than 20 shots always gives the sad pose, even for a new best.
		if (shots > 20)
		{
			result.cow.setPose(Pose.SAD);
		}
		else if (newBest)
		{
			if (level.stateKind == BadgeColor.BEST)
			{
				result.cow.setPose(Pose.ECSTATIC);
			}
			else if (level.stateKind == BadgeColor.GOOD)
			{
				result.cow.setPose(Pose.THRILLED);
			}
			else if (level.stateKind != BadgeColor.NONE)
			{
				result.cow.setPose(Pose.PLEASED);
			}
			else
			{
				result.cow.setPose(Pose.HAPPY);
			}
			if (level.stateKind != BadgeColor.NONE)
			{
				result.badgeShown = true;
				result.badgeDelay = 0.5f;
			}
		}
		else
		{
			result.cow.setPose(Pose.NEUTRAL);
		}
		result.cow.reset();
		
		// The bars are scaled against the largest of shots, par and best. For example, 4 shots,
		// par 3 and best 6 give fills of 0.67, 0.5 and 1.
		int max = Math.max(Math.max(shots, level.par), level.best);
		result.shotsBar.setText("shots: " + String.valueOf(shots));
		result.shotsBar.setFill((float) shots / max);
		result.parBar.setText("par: " + String.valueOf(level.par));
		result.parBar.setFill((float) level.par / max);
		if (newBest)
		{
			result.bestBar.visible = false;
			result.badge.setBadge(level.stateKind);
			result.badge.visible = true;
		}
		else
		{
			// The best bar is hidden when it would match the shots bar.
			result.bestBar.visible = shots != level.best;
			result.bestBar.setText("best: " + String.valueOf(level.best));
			result.bestBar.setFill((float) level.best / max);
			result.badge.visible = false;
		}
		if (level.best <= level.par)
		{
			if (result.bestBar.visible)
			{
				result.highlighted = result.bestBar;
			}
			else
			{
				result.highlighted = result.shotsBar;
			}
		}
		else
		{
			result.highlighted = result.parBar;
		}
		
		game.levelListener.onLevelCompleted(level);
		
		// completing the fifth level of a hole unlocks the next hole
		Course nextCourse = game.course;
		Hole hole = level.hole;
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
			UnlockScreen screen = game.menus.unlockScreen;
			screen.timer = 0.0f;
			screen.finished = false;
			screen.sparkles.clear();
			screen.fade.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			screen.titleLabel.visible = false;
			screen.subtitleLabel.visible = false;
			screen.holeImage.visible = false;
			screen.lockImage.visible = false;
			screen.continueButton.visible = false;
			screen.holeNameLabel.setText(unlocked.label);
			screen.holeNameLabel.visible = false;
			Effect fanfare = screen.fanfare;
			// The fanfare is restarted only if it is not already playing.
			if (!fanfare.animation.isPlaying())
			{
				fanfare.animation.play();
				fanfare.animation.setSpeed(1.0f);
			}
			MenuManager menus = game.menus;
			menus.show(menus.unlockScreen);
		}
		else
		{
			game.menus.showResult();
		}
	}
}
