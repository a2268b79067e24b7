/*
 * Keeps a list of child nodes that fade in and out as a group. draw moves alpha toward 1 while
 * active and toward 0 otherwise, and passes an eased alpha to every child. It then runs the
 * subclass update and draws visible children inside its own batch begin and end. Once fully faded
 * out, neither update nor drawing runs.
 */
package com.game.scene.widget;

import com.engine.core.Game;
import com.almevia.WorldViewport;
import com.game.ui.node.BaseNode;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public abstract class Container {

	public boolean			active		= false;
	public float			alpha		= 0;
	protected float			fadeSpeed	= 3;
	public WorldViewport	screen;
	protected Array<BaseNode>	children	= new Array<BaseNode>();

	public Game				sounds;

	public Container(Game g, WorldViewport s) {
		sounds = g;
		screen = s;
	}

	public final <T extends BaseNode> T addChild(T n) {
		children.add(n);
		return n;
	}

	protected abstract void update(float dt);

	public final void draw(SpriteBatch b, float dt) {
		if (active) {
			// With fadeSpeed 3, a full fade takes about a third of a second.
			alpha = Math.min(1, alpha + dt * fadeSpeed);
		} else {
			alpha = Math.max(0, alpha - dt * fadeSpeed);
		}
		if (alpha <= 0)
			return;
		// children fade with an eased curve of the container alpha
		float fadeOut = alpha * alpha * alpha * alpha;
		// For example, a container alpha of 0.5 gives the children 0.0625.
		for (int i = 0; i < children.size; i++) {
			children.get(i).setAlpha(fadeOut);
		}

		update(dt);

		{
			// The batch is begun here, so callers must not have it begun already.
			b.begin();
			for (int i = 0; i < children.size; i++) {
				BaseNode node = children.get(i);
				if (node.visible) node.draw(b, dt);
			}
			b.end();
		}

	}

	public abstract boolean onBack();

	public abstract boolean handleTap(Vector2 touch);

	public void show() {
		// Only a change from inactive resets each child's flash, so repeated show calls leave it
		// alone.
		if (!active) {
			active = true;
			for (int i = 0; i < children.size; i++) {
				children.get(i).flash = 0;
			}
		}
	}

	public boolean onTap(Vector2 pos) {
		return false;
	}

	public void hide() {
		active = false;
	}

	public final void showInstantly() {
		show();
		// Set after show so the fade-in is skipped.
		alpha = 1.0f;
	}

}
