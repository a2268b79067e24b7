/*
 * Runs one attempt at a level. reset puts the cow at the start with three cows, and update makes
 * the camera follow it each frame. If the body falls asleep while ACTIVE with no phase running,
 * update counts the cow as lost. The phase objects built in the constructor call back into
 * onCowLanded, loseLife and finishShot, and only one ShotPhase is current at a time. finishLevel
 * saves cows saved, best shots and completed levels through the Course listener, fills the result
 * panel and may unlock the next hole. cow, exit and camera must be set before reset, since
 * prepareShot reads them.
 */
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
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.MathUtils;

public final class Gameplay
{
	public GameScreen game = null;
	private LevelCompleteMenu hud;
	public CameraController camera = null;
	
	public int state = LevelPhase.SETTLED;
	public boolean running = false;
	public Cow cow = null;
	public ExitEntity exit = null;
	public GhostEntity ghost = null;
	public Game audio = null;
	
	public Vector2 startPosition = new Vector2(0, 0);
	public Vector2 releasePosition = new Vector2(0, 0);

	public ExitPhase exitPhase;
	public GrillPhase grillPhase;
	public LosePhase losePhase;
	
	public float zoom = 1.25f;
	private boolean shotFinished = false;
	public float lastCharge = 0.0f;
	private int cowsLeft = 0;
	public int shots = 0;
	/**
	 * Static, so every Gameplay shares it; reset clears it and update adds each frame's delta.
	 */
	public static float totalTime = 0f;
	
	public ShotPhase currentAction = null;
	
	public Gameplay(GameScreen game, Game audio, LevelCompleteMenu hud)
	{
		this.game = game;
		this.audio = audio;
		this.hud = hud;
		exitPhase = new ExitPhase(audio, this);
		grillPhase = new GrillPhase(this);
		losePhase = new LosePhase(this);
	}
	
	public final void reset()
	{
		// A running phase is cancelled first so that its update does not act on the new attempt.
		if (hasAction())
		{
			currentAction.cancel();
			currentAction = null;
		}
		zoom = 1.25f;
		// Because startPosition equals itself, prepareShot takes its start branch and sets ACTIVE
		// instead of calling onCowLanded.
		prepareShot(startPosition);
		enterPlay();
		// Three cows per attempt. The value is set after enterPlay and before the badges are
		// reset, and finishShot fails the level when it reaches 0.
		cowsLeft = 3;
		
		ShotInfo level = game.levelScreen.shot;
		hud.shot = level;
		for (int index = 0; index < hud.lives.size; ++index)
		{
			LifeBadge badge = hud.lives.get(index);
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
		hud.bestCount.setText(String.valueOf(level.bestShots));
		hud.parCount.setText(String.valueOf(level.par));
		// For index 2 in a hole holding 6 shots this reads "Level  3/6".
		hud.hintLabel.setText("Level  " + String.valueOf(level.index + 1) + "/" + String.valueOf(level.chapter.shots.size));
		hud.hintLabel.visible = true;
		hud.hintTimer = 2.5f;
		// Without start text the timer is zeroed, so no help left from the previous level stays on
		// screen.
		if (!level.helpTextStart.isEmpty())
		{
			hud.helpLabel.setText(level.helpTextStart);
			hud.helpLabel.visible = true;
			hud.helpTimer = 4.0f;
		}
		else
		{
			hud.helpLabel.visible = false;
			hud.helpTimer = 0.0f;
		}
		
		shots = 0;
		lastCharge = 0.0f;
		totalTime = 0f;
		shotFinished = false;
	}
	
	private void prepareShot(Vector2 position)
	{
		// Compared by value, so a releasePosition equal to startPosition also takes the start
		// branch.
		boolean atStart = position.equals(startPosition);
		
		cow.body.setTransform(position, 0.0f);
		cow.body.setLinearVelocity(Cow.ZERO);
		cow.body.setAngularVelocity(0.0f);
		cow.stopTrail();
		cow.resetState();
		cow.poseTimer = 2.0f;
		cow.actor.finish();
		cow.setAiming(false);
		cow.sizedByPhase = false;
		cow.opacity = 1.0f;
		cow.offsetX = 0.0f;
		
		if (atStart)
		{
			cow.body.setAwake(true);
			cow.sparkle.moveTo(position.x, position.y);
			cow.sparkle.start();
		}
		
		cow.starEmitter.setPosition(position);
		cow.starEmitter.reset();
		
		cow.dustEmitter.setPosition(position);
		cow.dustEmitter.reset();
		
		cow.cannon.reset();
		
		exit.alpha = 1.0f;
		camera.panTo(position.x, position.y);
		camera.zoomTo(zoom);
		if (atStart)
		{
			state = LevelPhase.ACTIVE;
		}
		else
		{
			// A shot released away from the start settles at once: the body is stopped and the
			// cannon is armed there.
			onCowLanded();
		}
	}
	
	public final void update(float delta)
	{
		if (hasAction())
		{
			// The phase runs before the in-play check, so a phase started this frame keeps the cow
			// from counting as lost.
			currentAction.update(delta);
		}
		
		if (isInPlay())
		{
			// While in play, the camera follows the cow. Once the body leaves play with no phase
			// running, the cow counts as lost, and this check runs every frame while the state
			// stays ACTIVE.
			if (cow.body.isAwake() || hasAction())
			{
				camera.snapTarget.set(cow.body.getPosition().x, cow.body.getPosition().y);
				camera.snapSpeed = 10f;
				camera.snapping = true;
				camera.panning = false;
			}
			else
			{
				onCowLost();
			}
		}
		
		totalTime += delta;
	}
	
	/**
	 * power is the cow's speed at impact. Above 7 it plays the hurt pose and a flash with dirt
	 * particles; otherwise it plays a plain shockwave. Sound volume is power/10 capped at 1, so a
	 * speed of 5 plays at 0.5.
	 */
	public final void onCowHit(Vector2 point)
	{
		float power = cow.body.getLinearVelocity().len();
		if (power > 7.0f)
		{
			cow.actor.setAnimation(Pose.HURT);
			cow.poseTimer = 0.5f;
			cow.setTint(1.0f, 0.8f, 0.8f);
			
			// A speed of 15 gives 0.5; any speed of 30 or more gives 1.
			float strength = Math.min(1.0f, power / 30.0f);
			// effect spot: 15% of the way from the hit point to the cow
			Cow.scratchVector.set(cow.body.getPosition());
			Cow.scratchVector.sub(point);
			Cow.scratchVector.scl(0.15f);
			Cow.scratchVector.add(point);
			
			CannonPool effects = cow.shockPool;
			Vector2 position = Cow.scratchVector;
			// One index selects the same slot in flarePool and dirtLargePool. It moves on before
			// use and wraps to 0 at 10, so slots 0 to 9 are read.
			effects.next++;
			if (effects.next >= 10)
			{
				effects.next = 0;
			}
			SpinFade flash = (SpinFade) effects.flarePool.get(effects.next);
			// At strength 0.5 the flash is 4 × (0.75 + 0.75) = 6 world units wide.
			float size = 4.0f * (0.75f + 1.5f * strength);
			flash.setWorldSize(size, size);
			flash.moveTo(position.x, position.y);
			flash.rotation = 0.0f;
			flash.setColor(1.0f, 0.85f, 0.85f, 0.4f + 0.6f * strength);
			flash.setScale(1.0f + strength);
			flash.start();
			
			ParticleEffect particles = (ParticleEffect) effects.dirtLargePool.get(effects.next);
			particles.allowCompletion();
			particles.setPosition(position.x, position.y);
			ParticleEmitter emitter = particles.emitters.first();
			// At strength 1 the minimum count is round(5) + 1 = 6 and the maximum is 7. Life
			// ranges from 1500 to 2000.
			emitter.setMaxParticleCount((emitter.minParticleCount = MathUtils.round(5.0f * strength) + 1) + 1);
			emitter.lifeValue.setLow(500.0f + strength * 1000.0f);
			emitter.lifeValue.setHigh(strength * 1000.0f + 1000.0f);
			particles.start();
		}
		else
		{
			cow.spawnShockwave(point);
		}
		
		audio.play(SoundEffect.COW_HIT, Math.min(1f, power / 10.0f));
	}
	
	/**
	 * The previous phase is cancelled before the new one starts. sizedByPhase stays set until
	 * prepareShot clears it.
	 */
	public final void setAction(ShotPhase action)
	{
		if (currentAction != null)
		{
			currentAction.cancel();
		}
		action.start();
		currentAction = action;
		cow.sizedByPhase = true;
	}
	
	public final boolean isInPlay()
	{
		return state == LevelPhase.ACTIVE;
	}
	
	public final boolean hasAction()
	{
		return currentAction != null;
	}
	
	public final void enterPlay()
	{
		state = LevelPhase.ACTIVE;
		shotFinished = false;
	}
	
	/**
	 * Setting SETTLED and putting the body to sleep stop update from following the cow or
	 * declaring it lost. The cannon is reset, then armed at the cow's resting position.
	 */
	public final void onCowLanded()
	{
		audio.play(SoundEffect.COW_LANDED, 1.0f);
		
		state = LevelPhase.SETTLED;
		cow.body.setTransform(cow.body.getPosition(), 0.0f);
		cow.body.setLinearVelocity(Cow.ZERO);
		cow.body.setAngularVelocity(0.0f);
		cow.body.setAwake(false);
		cow.launchEffect.stop();
		cow.spawnEffect.stop();
		cow.spawnEffect.start();
		cow.cannon.reset();
		cow.cannon.charging = true;
		Vector2 position = cow.body.getPosition();
		cow.cannon.aimAt(position.x, position.y);
		cow.offsetX = 0.0f;
		cow.airTime = 0.0f;
		cow.landings++;
		// landings only grows, so the cannon help is hidden from the second landing on.
		if (cow.landings > 1)
		{
			cow.cannon.showHelp = false;
		}
		cow.sparkle.moveTo(position.x, position.y);
		cow.sparkle.start();
		
		// shotFinished is true when this runs through finishShot, and the relax call is then
		// skipped.
		if (!shotFinished)
		{
			cow.relax();
		}
		
		hud.setShots(shots);
		camera.panTo(cow.body.getPosition().x, cow.body.getPosition().y, 2.5f);
	}
	
	public final void loseLife()
	{
		// With 3 cows the first loss leaves 2 and animates badge 2. The >= 0 check keeps further
		// losses from indexing below 0.
		--cowsLeft;
		cow.launchEffect.stop();
		cow.actor.setAnimation(Pose.SAD);
		cow.poseTimer = 100.0f;
		cow.setTint(1.0f, 0.75f, 0.75f);
		if (cowsLeft >= 0)
		{
			LifeBadge badge = hud.lives.get(cowsLeft);
			badge.animating = true;
			badge.progress = 0.0f;
			badge.shadow.visible = true;
		}
	}
	
	/**
	 * Marks the shot done. With no cows left it reports the failure and shows the game-over panel;
	 * otherwise it readies the next shot at releasePosition.
	 */
	public final void finishShot()
	{
		shotFinished = true;
		if (cowsLeft == 0)
		{
			// no cows left: the level is failed
			game.levelHandler.onLevelFailed(game.levelScreen.shot);
			MenuScreen menus = game.overlays;
			menus.activateWidget(menus.gameOverPanel);
		}
		else
		{
			prepareShot(releasePosition);
		}
	}
	
	public final void onCowLost()
	{
		audio.play(SoundEffect.COW_LOST, 1.0f);
		
		// Keeps the current camera zoom so that the next prepareShot restores it.
		zoom = camera.camera.zoom;
		camera.zoomTo(0.75f);
		
		// The lose phase starts before the life is taken, so the badge animation runs during the
		// phase.
		setAction(losePhase);
		
		loseLife();
	}

	public final void finishLevel()
	{
		currentAction = null;
		int shots = this.shots;
		ShotInfo level = game.levelScreen.shot;
		
		Course course = game.worldList;
		course.cowsSaved++;
		// For example, reaching 25 shows "25 cows saved".
		if (Course.isMilestone(course.cowsSaved))
		{
			course.game.showAchievement(String.valueOf(course.cowsSaved) + " cows saved");
		}
		course.listener.setCowsSaved(course.cowsSaved);
		
		boolean newBest;
		// Matching an existing best is not a new best. On a first completion the hole's
		// completedLevels grows by one and is saved.
		if (level.isCompleted() && level.bestShots <= shots)
		{
			newBest = false;
		}
		else
		{
			if (!level.isCompleted())
			{
				Hole hole = level.chapter;
				hole.completedLevels++;
				course.listener.save(hole);
			}
			level.bestShots = shots;
			level.updateBadge();
			course.listener.saveBestShots(level);
			newBest = true;
		}
		
		LevelCompleteScreen result = game.overlays.resultPanel;
		result.badgeShowing = false;
		// More than 20 shots always shows the sad pose, whatever the badge.
		if (shots > 20)
		{
			result.cow.setAnimation(Pose.SAD);
		}
		else if (newBest)
		{
			if (level.badge == BadgeColor.BEST)
			{
				result.cow.setAnimation(Pose.ECSTATIC);
			}
			else if (level.badge == BadgeColor.GOOD)
			{
				result.cow.setAnimation(Pose.THRILLED);
			}
			else if (level.badge != BadgeColor.NONE)
			{
				result.cow.setAnimation(Pose.PLEASED);
			}
			else
			{
				result.cow.setAnimation(Pose.HAPPY);
			}
			if (level.badge != BadgeColor.NONE)
			{
				result.badgeShowing = true;
				result.badgeTimer = 0.5f;
			}
		}
		else
		{
			result.cow.setAnimation(Pose.NEUTRAL);
		}
		result.cow.finish();
		
		// The bars share one scale. With shots 4, par 5 and best 3, max is 5, so shots fill 0.8
		// and par fills 1.0.
		int max = Math.max(Math.max(shots, level.par), level.bestShots);
		result.shotsPanel.setText("shots: " + String.valueOf(shots));
		result.shotsPanel.setProgress((float) shots / max);
		result.parPanel.setText("par: " + String.valueOf(level.par));
		result.parPanel.setProgress((float) level.par / max);
		if (newBest)
		{
			result.bestPanel.visible = false;
			result.badge.selectBadge(level.badge);
			result.badge.visible = true;
		}
		else
		{
			// The best bar is hidden when this run tied the best, because the shots bar already
			// shows it.
			result.bestPanel.visible = shots != level.bestShots;
			result.bestPanel.setText("best: " + String.valueOf(level.bestShots));
			result.bestPanel.setProgress((float) level.bestShots / max);
			result.badge.visible = false;
		}
		// If the best is at or under par, the best bar is highlighted, or the shots bar when the
		// best bar is hidden; otherwise par is highlighted.
		if (level.bestShots <= level.par)
		{
			if (result.bestPanel.visible)
			{
				result.highlighted = result.bestPanel;
			}
			else
			{
				result.highlighted = result.shotsPanel;
			}
		}
		else
		{
			result.highlighted = result.parPanel;
		}
		
		game.levelHandler.onLevelFinished(level);
		
		// completing the fifth level of a hole unlocks the next hole
		Course nextCourse = game.worldList;
		Hole hole = level.chapter;
		Hole unlocked;
		// completedLevels only grows on a first completion, so it equals 5 just once per hole. The
		// last hole has no successor to unlock.
		if (hole.completedLevels != 5)
		{
			unlocked = null;
		}
		else if (hole.index == nextCourse.holes.size - 1)
		{
			unlocked = null;
		}
		else
		{
			unlocked = (Hole) nextCourse.holes.get(hole.index + 1);
			// The next hole is shown only if it was still locked. The flag is then
			// cleared and saved, so the screen appears once.
			if (!unlocked.locked)
			{
				unlocked = null;
			}
			else
			{
				unlocked.locked = false;
				nextCourse.listener.save(unlocked);
			}
		}
		
		if (unlocked != null)
		{
			// The unlock panel's widgets are reset before it is activated, so its reveal starts
			// from hidden rays and label.
			ChapterUnlockedMenu screen = game.overlays.unlockPanel;
			screen.elapsed = 0.0f;
			screen.finished = false;
			screen.lockIcon.reset();
			screen.lockActor.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			screen.badgeShadow.visible = false;
			screen.rayRight.visible = false;
			screen.rayTop.visible = false;
			screen.rayLeft.visible = false;
			screen.rayBottom.visible = false;
			screen.nameLabel.setText(unlocked.label);
			screen.nameLabel.visible = false;
			MenuScreen menus = game.overlays;
			menus.activateWidget(menus.unlockPanel);
		}
		else
		{
			// Without an unlock, the result panel filled above is shown directly.
			game.overlays.showResult();
		}
	}
}
