package com.engine.core;

import com.a.render.Renderer;
import com.a.render.SpriteRenderer;
import com.almevia.ParticleLoader;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The application listener: loads the assets one step per frame, then updates and draws the game
 * and runs its fixed-step updates.
 */
public abstract class BaseScreen implements ApplicationListener {
	/** One fixed update step, in seconds. */
	private static final float STEP = 1f / 60f;
	
	protected Renderer renderer;
	/** The batch the scenes draw with; it is begun around render(delta). */
	protected SpriteBatch sceneBatch;
	protected Game resources;
	private Loader loader;
	private float accumulator;
	private boolean backDown;
	
	/** language: the code of the game's texts; they are in one language, so nothing reads it. */
	public BaseScreen (String language) {
	}
	
	protected abstract void setAspectRatio (float aspect);
	protected abstract void render (float delta);
	protected abstract Game createAssets ();
	protected abstract Loader createLoader ();
	protected abstract void loadStep ();
	protected abstract void unload ();
	protected abstract void fixedUpdate ();
	protected abstract void onBackPressed ();
	
	@Override
	public void create () {
		// The renderer's constructor also runs ParticleLoader.init(), which the loading needs.
		renderer = new SpriteRenderer();
		sceneBatch = new SpriteBatch();
		// Keeps BACK from reaching the system, so the game handles it itself.
		Gdx.input.setCatchBackKey(true);
		resources = createAssets();
		loader = createLoader();
	}
	
	@Override
	public void resize (int width, int height) {
		// The scenes exist only once loading is done; the last step sends them the size.
		if (loader.isDone()) {
			// Float division: a height of 0 gives an infinite aspect rather than an exception.
			setAspectRatio((float) width / height);
		}
	}
	
	@Override
	public void render () {
		// Until loading ends, a frame runs one step and draws nothing.
		if (!loader.isDone()) {
			loadStep();
			loader.done ++;
			if (loader.isDone()) {
				// Earlier resize calls were skipped, so the finished scenes get the current size
				// here.
				resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			}
			return;
		}
		// BACK is handled once per press, while it is caught.
		boolean back = Gdx.input.isCatchBackKey() && Gdx.input.isKeyPressed(4);
		if (back && !backDown) {
			onBackPressed();
		}
		backDown = back;
		
		sceneBatch.begin();
		render(Gdx.graphics.getDeltaTime());
		sceneBatch.end();
	}
	
	/** Runs fixedUpdate for each whole step in the time so far and returns the time stepped. */
	protected float stepFixed (float delta) {
		accumulator += delta;
		float stepped = 0f;
		// Leftover time stays in accumulator: a delta of 0.04 from empty runs two steps, returns
		// 0.0333 and keeps about 0.0067.
		while (accumulator >= STEP) {
			fixedUpdate();
			accumulator -= STEP;
			stepped += STEP;
		}
		return stepped;
	}
	
	/** muted: the one mute flag, which the subclass also stores. */
	public void setMuted (boolean muted) {
		// setSoundMuted goes through here, so an override sees every change.
		resources.muted = muted;
	}
	
	public final boolean isSoundMuted () {
		return resources.muted;
	}
	
	public final void setSoundMuted (boolean muted) {
		setMuted(muted);
	}
	
	@Override
	public void pause () {
	}
	
	@Override
	public void resume () {
	}
	
	@Override
	public void dispose () {
		// The level the subclass unloads is built by the last loading step.
		if (loader.isDone()) {
			unload();
		}
		// These run whether or not loading finished.
		renderer.painter.flush();
		ParticleLoader.disposeBlankTexture();
	}
}
