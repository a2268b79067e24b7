/*
 * Scene that draws through a viewport and routes first-pointer touches and back keys to a list of
 * widget containers. render clamps the frame time, applies the viewport to the batch, then draws
 * the scene, the widgets in list order and the overlay. Input reaches only the first widget whose
 * active flag is set. activateWidget and focusWidget show one widget and hide the rest, then
 * notify the subclass through onWidgetChanged.
 */
package com.a.scene;

import com.almevia.WorldViewport;
import com.a.scale.BaseInputProcessor;
import com.game.scene.widget.Container;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public abstract class AbstractScene extends BaseInputProcessor {

	public Array<Container> widgets = new Array<Container>();

	private Vector2 touchPoint = new Vector2();

	public WorldViewport renderContext = new WorldViewport();

	protected abstract void drawScene(SpriteBatch batch, float delta);

	protected abstract void drawOverlay(SpriteBatch batch, float delta);
	
	public abstract void onWidgetChanged();

	/**
	 * The starting aspect ratio is the graphics width over its height; setAspectRatio later
	 * replaces it.
	 */
	public AbstractScene() {
		this.renderContext.setAspectRatio(Gdx.graphics.getWidth()
				/ (float) Gdx.graphics.getHeight());
	}

	/**
	 * Resets the view to the origin at the given aspect ratio and refreshes the camera.
	 */
	public void setAspectRatio(float aspect) {
		this.renderContext.setAspectRatio(aspect);

		this.renderContext.setPosition(0f, 0f);
		this.renderContext.camera.update();
	}

	public final void render(SpriteBatch batch, float delta) {
		// limit the frame time to a fifteenth of a second
		delta = Math.min(delta, 0.06666667f);
		this.renderContext.applyTransform(batch);

		drawScene(batch, delta);

		for (int i = 0; i < widgets.size; i++) {
			widgets.get(i).draw(batch, delta);
		}

		drawOverlay(batch, delta);

	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		// Only the first pointer is handled; other fingers are ignored.
		if (pointer != 0) {
			return false;
		}

		final Container w = findActiveWidget();
		if (w == null) {
			return false;
		}

		// Screen coordinates become world coordinates through the viewport before the widget sees
		// them; touchPoint is reused to avoid allocating on each touch.
		this.touchPoint.set(x, y);
		this.renderContext.screenToWorld(this.touchPoint);
		if (w.onTap(this.touchPoint)) {
			return true;
		}


		return false;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer != 0) {
			return false;
		}

		final Container w = findActiveWidget();
		if (w == null) {
			return false;
		}

		// Presses are ignored while the widget is not fully opaque, for example at alpha 0.5
		// mid-fade; touchUp has no such check.
		if (w.alpha < 1f) {
			return false;
		}

		this.touchPoint.set(x, y);
		this.renderContext.screenToWorld(this.touchPoint);

		if (w.handleTap(this.touchPoint)) {
			return true;
		}

		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		final Container w = this.findActiveWidget();
		if (w == null) {
			return false;
		}

		// Back and backspace both go to the active widget's onBack; other keys are not handled.
		switch (keycode) {
		case 4: // back
		case 67: // backspace
			return w.onBack();
		}

		return false;
	}

	/**
	 * Returns the first active widget in list order, or null when none is active, in which case
	 * every input handler returns false.
	 */
	private Container findActiveWidget() {
		for (int i = 0; i < widgets.size; i++) {
			Container w = widgets.get(i);
			if (w.active) {
				return w;
			}
		}

		return null;
	}

	public final Container addWidget(Container w) {
		this.widgets.add(w);
		return w;
	}

	public final void activateWidget(Container w) {
		for (int i = 0; i < this.widgets.size; i++) {
			final Container ww = this.widgets.get(i);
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
		for (int i = 0; i < this.widgets.size; i++) {
			final Container ww = this.widgets.get(i);
			if (ww == w) {
				ww.showInstantly();
			} else {
				ww.hide();
				// Zeroing alpha makes the other widgets vanish at once instead of fading; unlike
				// activateWidget, onWidgetChanged runs even for null.
				ww.alpha = 0f;
			}
		}

		this.onWidgetChanged();
	}

}
