package com.a.scale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Application.ApplicationType;

public final class ViewScale {
	public static float scale = 1f;
	public static float uiScale = 1f;

	public static void updateScale() {
		// Screen size divided by a second pair of graphics values, per axis.
		final float sw = (float) Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
		final float sh = (float) Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
		// screen diagonal divided by four
		scale = (float) Math.sqrt(sw*sw + sh*sh) / 4f;
		// One platform keeps the UI at 1; elsewhere the UI shrinks as scale grows, so scale 2
		// gives uiScale 0.5.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			uiScale = 1f;
		} else {
			uiScale = 1f / scale;
		}
	}
}
