package com.calrara.shot;

import com.badlogic.gdx.math.k;
import com.calrara.SoundEffect;
import com.calrara.gameplay.Gameplay;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.engine.core.Game;
import com.engine.modes.EffectMode;

public final class ExitPhase implements ShotPhase {
	private Game screen;
	private Gameplay game;
	private Cow scene;
	private ExitEntity effects;
	private float elapsed;
	private float startScale;
	private boolean finished;

	public ExitPhase(Game screen, Gameplay game) {
		this.screen = screen;
		this.game = game;
		this.scene = game.ball;
		this.effects = game.launcher;
	}

	private void reset() {
		scene.stepEffects(1);
		effects.updateFlare(1);
		effects.updateExit(1);
		effects.exploding = false;
	}

	@Override
	public void start() {
		startScale = scene.bodyEffect.getWidth();
		elapsed = 0;
		finished = false;
		scene.launchSprite.c();
		scene.bodyEffect.setAnimation(EffectMode.EXIT);
		// Count of rising to exit: elapsed advances at half speed, so the first stage takes two
		// seconds of delta.
		scene.recoilTimer = 100;
		effects.exploding = true;
	}

	@Override
	public void update(float delta) {

		if (elapsed < 1) {
			elapsed += delta / 2;
		} else {
			// The sound and shockwave fire once, on the first update after the first stage ends.
			if (!finished) {
				screen.play(SoundEffect.EXIT, 0.2f);
				effects.shockwaveEffect.start();
				finished = true;
			}
			elapsed += delta;
		}

		// Total length is about three seconds: two for the slow first stage, one for the second.
		if (elapsed >= 2) {
			complete();
			return;
		}

		// Scale falls from 1 to 0 over the first stage and stays 0 after it.
		float scale = Math.max(0, 1 - elapsed);
		scene.stepEffects(startScale * scale);

		// Blend the cow toward the exit body: at scale 0.25 it sits three quarters of the way
		// there.
		k newPos = scene.body.a().a(scale)
				.c(effects.body.a().a(1 - scale));
		float vel = scene.body.b() + 3f * delta;
		scene.body.a(newPos, vel);
		scene.scaleY = scale;

		// First stage raises the flare from 1 to 2 and moves the exit value from its current level
		// toward 1.
		if (elapsed < 1) {

			// Update flare
			effects.updateFlare(elapsed + 1);

			// Update exit
			effects.updateExit(effects.exitEffect.h() * (1 - elapsed)
					+ elapsed);
		} else if (elapsed < 2) {

			// Update flare
			effects.updateFlare((2 - elapsed) * 2);

			// Update exit
			effects.updateExit(Math.max(0, 1.5f - elapsed) * 2);

			// Update scale
			effects.scale = 2 - elapsed;

		}
	}

	@Override
	public void complete() {
		// Level finishes before visuals are restored by reset.
		game.finishLevel();
		reset();
	}

	@Override
	public void cancel() {
		reset();
	}

}
