// Stand-in for libGDX InputMultiplexer (ProGuard name n): hands each event to its processors in order
// until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.a_2;

public class n implements InputProcessor {
    private final a_2<InputProcessor> processors = new a_2<InputProcessor>();

    /** addProcessor */
    public void a(InputProcessor processor) {
        processors.a(processor);
    }

    @Override
    public boolean keyDown(int keycode) {
        for (int i = 0; i < processors.b; i++) {
            if (processors.a(i).keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (int i = 0; i < processors.b; i++) {
            if (processors.a(i).keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (int i = 0; i < processors.b; i++) {
            if (processors.a(i).touchDown(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (int i = 0; i < processors.b; i++) {
            if (processors.a(i).touchUp(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (int i = 0; i < processors.b; i++) {
            if (processors.a(i).touchDragged(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }
}
