// Stand-in for libGDX Input (type of Gdx.input): the touches and keys of the game's Android view, handed
// to the input processor in screen pixels (y down).
package com.badlogic.gdx;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class Input implements View.OnTouchListener, View.OnKeyListener {
    private InputProcessor processor;
    private boolean catchBack;
    private final boolean[] pressed = new boolean[KeyEvent.getMaxKeyCode() + 1];
    private int x, y;

    /** x of the first pointer */
    public int getX() {
        return x;
    }

    /** y of the first pointer */
    public int getY() {
        return y;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public boolean isCatchBackKey() {
        return catchBack;
    }

    public boolean isKeyPressed(int keycode) {
        // A keycode of -1 throws here, whereas libGDX reads it as any key.
        return pressed[keycode];
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            boolean changed = i == event.getActionIndex();
            int pointer = event.getPointerId(i), px = (int) event.getX(i), py = (int) event.getY(i);
            if (pointer == 0) {
                x = px;
                y = py;
            }
            if (processor == null) {
                continue;
            }
            if (action == MotionEvent.ACTION_MOVE) {
                processor.touchDragged(px, py, pointer);
            } else if (changed && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
                processor.touchDown(px, py, pointer, 0);
            } else if (changed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_CANCEL)) {
                processor.touchUp(px, py, pointer, 0);
            }
        }
        return true;
    }

    /** Hands the key to the processor, BACK only while it is caught; true when the Activity is to leave it
     *  alone (BACK). */
    @Override
    public boolean onKey(View view, int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK && !catchBack || keycode >= pressed.length) {
            return false;
        }
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (down && event.getRepeatCount() > 0) {
            return keycode == KeyEvent.KEYCODE_BACK;
        }
        pressed[keycode] = down;
        if (processor != null) {
            if (down) {
                processor.keyDown(keycode);
            } else {
                processor.keyUp(keycode);
            }
        }
        return keycode == KeyEvent.KEYCODE_BACK;
    }
}
