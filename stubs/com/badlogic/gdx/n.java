// Stand-in for libGDX InputMultiplexer (ProGuard name n): hands each event to its processors in order
// until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.a_2;
import java.util.function.Predicate;

public class n implements InputProcessor {
    private final a_2<InputProcessor> processors = new a_2<InputProcessor>();

    /** addProcessor */
    public void a(InputProcessor processor) {
        processors.a(processor);
    }

    /** Hands an event to each processor in turn until one handles it. */
    private boolean any(Predicate<InputProcessor> event) {
        for (int i = 0; i < processors.b; i++) {
            if (event.test(processors.a(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return any(p -> p.keyDown(keycode));
    }

    @Override
    public boolean keyUp(int keycode) {
        return any(p -> p.keyUp(keycode));
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return any(p -> p.touchDown(x, y, pointer, button));
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return any(p -> p.touchUp(x, y, pointer, button));
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return any(p -> p.touchDragged(x, y, pointer));
    }
}
