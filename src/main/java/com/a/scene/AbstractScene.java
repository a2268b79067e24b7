package com.a.scene;

import com.almevia.WorldViewport;
import com.a.scale.BaseInputProcessor;
import com.game.scene.widget.Container;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

public abstract class AbstractScene extends BaseInputProcessor {

	public a_2<Container> widgets = new a_2<Container>();

	private k touchPoint = new k();

	public WorldViewport renderContext = new WorldViewport();

	protected abstract void drawScene(t batch, float delta);

	protected abstract void drawOverlay(t batch, float delta);
	
	public abstract void onWidgetChanged();

	/**
	 * Starting zoom is the ratio of the two graphics sizes; update later replaces it.
	 */
	public AbstractScene() {
		this.renderContext.setZoom(Gdx.graphics.a()
				/ (float) Gdx.graphics.b());
	}

	/**
	 * Resets the view to the origin at the given zoom and refreshes the camera before widgets are
	 * visited.
	 */
	public void update(float zoom) {
		this.renderContext.setZoom(zoom);

		this.renderContext.setPosition(0f, 0f);
		this.renderContext.camera.a();

		for (int i = 0; i < widgets.b; i++) {
			widgets.a(i);
		}
	}

	public final void render(t batch, float delta) {
		// limit the frame time to a fifteenth of a second
		delta = Math.min(delta, 0.06666667f);
		this.renderContext.applyTransform(batch);

		drawScene(batch, delta);

		// Widgets draw after the scene and before the overlay, in list order, so later widgets
		// draw on top.
		for (int i = 0; i < widgets.b; i++) {
			widgets.a(i).draw(batch, delta);
		}

		drawOverlay(batch, delta);

	}

	@Override
	public final boolean b(int x, int y, int pointer, int button) {
		// Only the first pointer is handled; other touches in a multi-touch gesture are ignored.
		if (pointer != 0) {
			return false;
		}

		final Container w = findActiveWidget();
		if (w == null) {
			return false;
		}

		this.touchPoint.a(x, y);
		this.renderContext.screenToWorld(this.touchPoint);
		if (w.onTap(this.touchPoint)) {
			return true;
		}


		return false;
	}

	@Override
	public final boolean a(int x, int y, int pointer, int button) {
		if (pointer != 0) {
			return false;
		}

		final Container w = findActiveWidget();
		if (w == null) {
			return false;
		}

		// A widget still fading in ignores this event until fully opaque.
		if (w.alpha < 1f) {
			return false;
		}

		this.touchPoint.a(x, y);
		// Screen coordinates become world coordinates in place in the shared touch point.
		this.renderContext.screenToWorld(this.touchPoint);

		if (w.handleTap(this.touchPoint)) {
			return true;
		}

		return false;
	}

	@Override
	public final boolean a(int keycode) {
		final Container w = this.findActiveWidget();
		if (w == null) {
			return false;
		}

		// Back and backspace both ask the active widget whether it is finished; other keys are not
		// handled.
		switch (keycode) {
		case 4: // back
		case 67: // backspace
			return w.isFinished();
		}

		return false;
	}

	/**
	 * Returns the first active widget in list order, or null when none is active.
	 */
	private Container findActiveWidget() {
		for (int i = 0; i < widgets.b; i++) {
			Container w = widgets.a(i);
			if (w.active) {
				return w;
			}
		}

		return null;
	}

	public final Container addWidget(Container w) {
		this.widgets.a(w);
		return w;
	}

	public final void activateWidget(Container w) {
		for (int i = 0; i < this.widgets.b; i++) {
			final Container ww = this.widgets.a(i);
			if (ww == w) {
				ww.show();
			} else {
				ww.hide();
			}
		}

		// Passing null hides every widget without calling onWidgetChanged.
		if (w != null) {
			this.onWidgetChanged();
		}
	}

	public final void focusWidget(Container w) {
		for (int i = 0; i < this.widgets.b; i++) {
			final Container ww = this.widgets.a(i);
			if (ww == w) {
				// The chosen widget shows at once while the others are hidden and made fully
				// transparent, unlike activateWidget; onWidgetChanged runs even for null.
				ww.showInstantly();
			} else {
				ww.hide();
				ww.alpha = 0f;
			}
		}

		this.onWidgetChanged();
	}

}
