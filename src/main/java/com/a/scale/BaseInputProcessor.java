/*
 * Input processor base that reports typed, pressed and released keys and drags as unhandled;
 * keyDown and touchDragged stay overridable.
 */
package com.a.scale;

import com.badlogic.gdx.InputProcessor;

public abstract class BaseInputProcessor implements InputProcessor {

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

}
