package com.calrara.shot;

import com.calrara.gameplay.Gameplay;
import com.calrara.course.Course;
import com.calrara.entity.Cow;
import com.calrara.entity.GhostEntity;

public final class GrillPhase implements ShotPhase {
	private Gameplay game;
	private Cow scene;
	private GhostEntity effects;
	private float elapsed = 0f;

	public GrillPhase(Gameplay game) {
		this.game = game;
		this.scene = game.ball;
		this.effects = game.trail;
	}

	private void finishShot() {
		effects.setActive(false);
		scene.stepEffects(1);
	}

	@Override
	public void start() {
		scene.scaleY = 0;
		effects.setActive(true);

		float x = scene.body.a().d;
		float y = scene.body.a().e;

		effects.lavaSprite.a(x, y);
		effects.ghostEffect.setPosition(x, y);

		elapsed = 0;
	}

	@Override
	public void update(float delta) {
		elapsed += delta;
		// The phase lasts 2.5 seconds; complete runs once and update stops.
		if (elapsed >= 2.5f) {
			complete();
			return;
		}

		float d = 0f;
		float vel = 1;
		float scale = 1;

		// Fade in over the first second, hold, then from 1.5s fade out quadratically: at 2.0s d is
		// 0.25, speed 6.25 and scale 0.925.
		if (elapsed < 1.5f) {
			d = Math.min(1, elapsed);
		} else {
			d = 2.5f - elapsed;
			d *= d;
			vel = (1 - d) * 7f + 1f;
			scale = 1 - (1 - d) * 0.1f;
		}

		// Peak alpha is 0.8, reached once d is 1.
		float a = d * 0.8f;
		effects.alpha = a;
		effects.ghostEffect.advance(vel * delta);
		effects.ghostEffect.setScale(scale);
	}

	@Override
	public void complete() {
		// Cleared before the statistics update so the finished phase is no longer current.
		game.currentAction = null;

		Course stats = game.game.worldList;
		stats.starThree++;
		// The counter is incremented first, so the milestone check sees the new total.
		if (Course.isMilestone(stats.starThree)) {
			stats.level.showAchievement(String.valueOf(stats.starThree) + " cows grilled");
		}
		stats.listener.setLives(stats.starThree);
		game.finishShot();

		finishShot();
	}

	@Override
	public void cancel() {
		finishShot();
	}

}
