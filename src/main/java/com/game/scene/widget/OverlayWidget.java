/*
 * A container that lets the platform handle the back key while shown and never consumes back
 * itself.
 */
package com.game.scene.widget;

import com.engine.core.Game;
import com.almevia.WorldViewport;
import com.badlogic.gdx.Gdx;

public abstract class OverlayWidget extends Container {

	public OverlayWidget(Game g, WorldViewport s) {
		super(g, s);
	}

	@Override
	public final boolean onBack() {
		return false;
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(false);
		super.show();
	}

	@Override
	public final void hide() {
		// Only an active overlay restores back-key catching, so hiding an already hidden overlay
		// leaves the setting alone.
		if (active) Gdx.input.setCatchBackKey(true);
		super.hide();
	}

}
