/*
 * Plays a lost cow: start runs lostEffect; update fades the cow out over the first second and
 * calls complete at two seconds. complete counts the lost cow, shows a milestone achievement when
 * due, reports the count and finishes the shot.
 */
package com.calrara.shot;

import com.badlogic.gdx.math.MathUtils;
import com.calrara.gameplay.Gameplay;
import com.calrara.course.Course;
import com.calrara.entity.Cow;

public final class LosePhase implements ShotPhase {
	private Gameplay gameplay;
	private Cow cow;
	private float elapsed;

	public LosePhase(Gameplay game) {
		this.gameplay = game;
		this.cow = game.cow;
	}

	private void reset() {
		cow.setSize(1f);
	}

	@Override
	public void start() {
		elapsed = 0;

		cow.lostEffect.allowCompletion();
		cow.lostEffect.start();
	}

	@Override
	public void update(float delta) {
		elapsed += delta;

		if (elapsed >= 2) {
			complete();
			return;
		}

		// d is clamped to 0..1 and fades the cow out.
		float d = Math.min(MathUtils.max(elapsed, 0), 1);

		cow.opacity = 1 - d;
	}

	@Override
	public void complete() {
		// The action is cleared before finishShot, and then reset restores the cow's size to 1.
		gameplay.currentAction = null;

		Course stats = gameplay.game.worldList;
		stats.cowsLost++;
		if (Course.isMilestone(stats.cowsLost)) {
			stats.game.showAchievement(String.valueOf(stats.cowsLost) + " cows lost");
		}
		stats.listener.setCowsLost(stats.cowsLost);
		gameplay.finishShot();

		reset();
	}

	@Override
	public void cancel() {
		reset();
	}

}
