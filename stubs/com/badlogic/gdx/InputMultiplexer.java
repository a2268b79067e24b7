// Stand-in for libGDX InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
    private final Array<InputProcessor> processors = new Array<InputProcessor>();

    public void addProcessor(InputProcessor processor) {
        processors.add(processor);
    }

    /** Hands an event to each processor in turn until one handles it. */
    private boolean any(Predicate<InputProcessor> event) {
        for (int i = 0; i < processors.size; i++) {
            if (event.test(processors.get(i))) {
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
