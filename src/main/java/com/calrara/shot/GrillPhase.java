/*
 * Plays the grilling death over 2.5 s. start hides the cow and shows the ghost and lava effects at
 * the cow's position; update then drives the ghost's alpha, playback speed and scale. complete
 * counts a grilled cow, may show a milestone achievement, reports to the listener and finishes the
 * shot.
 */
package com.calrara.shot;

import com.calrara.gameplay.Gameplay;
import com.calrara.course.Course;
import com.calrara.entity.Cow;
import com.calrara.entity.GhostEntity;

public final class GrillPhase implements ShotPhase {
	private Gameplay gameplay;
	private Cow cow;
	private GhostEntity ghost;
	private float elapsed = 0f;

	public GrillPhase(Gameplay game) {
		this.gameplay = game;
		this.cow = game.cow;
		this.ghost = game.ghost;
	}

	private void reset() {
		ghost.setActive(false);
		cow.setSize(1);
	}

	@Override
	public void start() {
		cow.opacity = 0;
		ghost.setActive(true);

		float x = cow.body.getPosition().x;
		float y = cow.body.getPosition().y;

		ghost.lavaEffect.setPosition(x, y);
		ghost.ghostEffect.setPosition(x, y);

		elapsed = 0;
	}

	@Override
	public void update(float delta) {
		elapsed += delta;
		if (elapsed >= 2.5f) {
			complete();
			return;
		}

		float d = 0f;
		float vel = 1;
		float scale = 1;

		// For 1.5 s, d ramps to 1 over the first second and holds. After that, d = (2.5-elapsed)²
		// falls to 0 while speed rises from 1 to 8 and scale shrinks to 0.9. At elapsed 2: d=0.25,
		// vel=6.25, scale=0.925, alpha=0.2.
		if (elapsed < 1.5f) {
			d = Math.min(1, elapsed);
		} else {
			d = 2.5f - elapsed;
			d *= d;
			vel = (1 - d) * 7f + 1f;
			scale = 1 - (1 - d) * 0.1f;
		}

		float a = d * 0.8f;
		ghost.alpha = a;
		ghost.ghostEffect.advance(vel * delta);
		ghost.ghostEffect.setScale(scale);
	}

	@Override
	public void complete() {
		// currentAction is cleared before the count is updated and finishShot runs.
		gameplay.currentAction = null;

		Course stats = gameplay.game.worldList;
		stats.cowsKilled++;
		if (Course.isMilestone(stats.cowsKilled)) {
			stats.game.showAchievement(String.valueOf(stats.cowsKilled) + " cows grilled");
		}
		stats.listener.setCowsKilled(stats.cowsKilled);
		gameplay.finishShot();

		// reset deactivates the ghost and restores the cow's size, but leaves the opacity at the 0
		// that start set.
		reset();
	}

	@Override
	public void cancel() {
		reset();
	}

}
