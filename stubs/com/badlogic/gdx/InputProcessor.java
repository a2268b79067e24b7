// Stand-in for libGDX InputProcessor: receives the touches and keys that Input (or an InputMultiplexer)
// hands on; every method but touchDragged defaults to not handling the event.
package com.badlogic.gdx;

public interface InputProcessor {
    /**
     * In libGDX all of these are abstract; InputAdapter is what returns false.
     */
    default boolean keyDown(int keycode) {
        return false;
    }

    default boolean keyUp(int keycode) {
        return false;
    }

    default boolean keyTyped(char character) {
        return false;
    }

    default boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    default boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    boolean touchDragged(int x, int y, int pointer);
}
