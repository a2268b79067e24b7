// Stand-in for libGDX InputProcessor: dispatchers call the real names, which hand on to the renamed
// ones (keyDown to a(int), keyUp to b(int), touchDown to a(4 ints), touchUp to b(4 ints)), so an
// event reaches whichever spelling an implementer overrides.
package com.badlogic.gdx;

public interface InputProcessor {
    default boolean keyDown(int keycode) {
        return a(keycode);
    }

    default boolean keyUp(int keycode) {
        return b(keycode);
    }

    default boolean keyTyped(char character) {
        return false;
    }

    default boolean touchDown(int x, int y, int pointer, int button) {
        return a(x, y, pointer, button);
    }

    default boolean touchUp(int x, int y, int pointer, int button) {
        return b(x, y, pointer, button);
    }

    boolean touchDragged(int x, int y, int pointer);

    /** keyDown */
    default boolean a(int keycode) {
        return false;
    }

    /** keyUp */
    default boolean b(int keycode) {
        return false;
    }

    /** touchDown */
    default boolean a(int x, int y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    default boolean b(int x, int y, int pointer, int button) {
        return false;
    }

    /** touchDragged */
    default boolean a(int x, int y, int pointer) {
        return touchDragged(x, y, pointer);
    }
}
