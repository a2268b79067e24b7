/*
 * Animates the cow leaving through the exit as a two-stage ShotPhase. In the first stage, elapsed
 * goes from 0 to 1 at half speed, so it lasts two seconds. The cow shrinks, fades, spins and
 * slides onto the exit while the flare grows. The exit sound and shockwave then fire once, and a
 * one-second second stage fades the flare, exit scale and alpha. After that, complete finishes the
 * level and restores sizes.
 */
package com.calrara.shot;

import com.badlogic.gdx.math.Vector2;
import com.calrara.SoundEffect;
import com.calrara.gameplay.Gameplay;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.engine.core.Game;
import com.engine.modes.EffectMode;

public final class ExitPhase implements ShotPhase {
	private Game audio;
	private Gameplay gameplay;
	private Cow cow;
	private ExitEntity exit;
	private float elapsed;
	private float startScale;
	private boolean finished;

	public ExitPhase(Game screen, Gameplay game) {
		this.audio = screen;
		this.gameplay = game;
		this.cow = game.cow;
		this.exit = game.exit;
	}

	private void reset() {
		cow.setSize(1);
		exit.setFlareScale(1);
		exit.setExitScale(1);
		exit.exploding = false;
	}

	@Override
	public void start() {
		// The cow's current width is the base that shrinking scales down.
		startScale = cow.actor.getWidth();
		elapsed = 0;
		finished = false;
		cow.launchEffect.allowCompletion();
		cow.actor.setAnimation(EffectMode.EXIT);
		cow.poseTimer = 100;
		exit.exploding = true;
	}

	@Override
	public void update(float delta) {

		if (elapsed < 1) {
			elapsed += delta / 2;
		} else {
			// The finished flag makes the sound and shockwave fire only on the first frame past
			// elapsed 1.
			if (!finished) {
				audio.play(SoundEffect.EXIT, 0.2f);
				exit.shockwaveEffect.start();
				finished = true;
			}
			elapsed += delta;
		}

		if (elapsed >= 2) {
			complete();
			return;
		}

		// scale goes from 1 to 0 over the first stage and stays 0 afterwards.
		float scale = Math.max(0, 1 - elapsed);
		cow.setSize(startScale * scale);

		// The position blends cow and exit by scale; at 0.25, the cow is three quarters of the way
		// to the exit. Each frame also adds 3*delta to the cow's angle.
		Vector2 newPos = cow.body.getPosition().scl(scale)
				.add(exit.body.getPosition().scl(1 - scale));
		float angle = cow.body.getAngle() + 3f * delta;
		cow.body.setTransform(newPos, angle);
		cow.opacity = scale;

		if (elapsed < 1) {

			// Update flare
			exit.setFlareScale(elapsed + 1);

			// Update exit
			exit.setExitScale(exit.exitEffect.getScale() * (1 - elapsed)
					+ elapsed);
		} else if (elapsed < 2) {

			// Update flare
			exit.setFlareScale((2 - elapsed) * 2);

			// Update exit
			exit.setExitScale(Math.max(0, 1.5f - elapsed) * 2);

			// Fade the exit
			exit.alpha = 2 - elapsed;

		}
	}

	@Override
	public void complete() {
		// Finishing the level comes before the reset that restores the cow, flare and exit scales.
		// cancel only resets.
		gameplay.finishLevel();
		reset();
	}

	@Override
	public void cancel() {
		reset();
	}

}
