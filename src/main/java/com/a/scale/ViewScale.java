package com.a.scale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Application.ApplicationType;

public final class ViewScale {
	public static float scale = 1f;
	public static float uiScale = 1f;

	public static void updateScale() {
		// Screen size in inches (pixels divided by pixels per inch), per axis.
		final float sw = Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
		final float sh = Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
		// screen diagonal divided by four
		scale = (float) Math.sqrt(sw*sw + sh*sh) / 4f;
		// The desktop keeps the UI at 1; elsewhere the UI shrinks as scale grows, so scale 2
		// gives uiScale 0.5.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			uiScale = 1f;
		} else {
			uiScale = 1f / scale;
		}
	}
}
