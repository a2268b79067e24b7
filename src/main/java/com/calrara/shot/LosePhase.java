package com.calrara.shot;

import com.badlogic.gdx.math.c;
import com.calrara.gameplay.Gameplay;
import com.calrara.course.Course;
import com.calrara.entity.Cow;

public final class LosePhase implements ShotPhase {
	private Gameplay game;
	private Cow scene;
	private float elapsed;

	public LosePhase(Gameplay game) {
		this.game = game;
		this.scene = game.ball;
	}

	private void finishShot() {
		scene.stepEffects(1f);
	}

	@Override
	public void start() {
		elapsed = 0;

		scene.lostSprite.c();
		scene.lostSprite.a();
	}

	@Override
	public void update(float delta) {
		elapsed += delta;

		// Lasts two seconds, then completes once.
		if (elapsed >= 2) {
			complete();
			return;
		}

		// d is clamped to 0..1 and drives the squash of the cow.
		float d = Math.min(c.c(elapsed, 0), 1);

		scene.scaleY = 1 - d;
	}

	@Override
	public void complete() {
		// Cleared before statistics so the phase is no longer current.
		game.currentAction = null;

		Course stats = game.game.worldList;
		stats.starTwo++;
		// Milestone check sees the already incremented total.
		if (Course.isMilestone(stats.starTwo)) {
			stats.level.showAchievement(String.valueOf(stats.starTwo) + " cows lost");
		}
		stats.listener.setStarCount(stats.starTwo);
		game.finishShot();

		finishShot();
	}

	@Override
	public void cancel() {
		finishShot();
	}

}
