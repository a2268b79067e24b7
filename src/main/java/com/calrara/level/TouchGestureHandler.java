/*
 * Tracks at most two pointers to pan and pinch-zoom a CameraController. With one finger down, each
 * drag converts the pixel movement to world units and eases the camera there through panTo at rate
 * 30. When a second finger lands, touchDown records the starting finger distance, the zoom and the
 * world midpoint. Later drags set zoom from the distance ratio and jump the camera so the view
 * scales about that midpoint. touchUp promotes the remaining finger to the first slot, turning a
 * pinch back into a one-finger pan.
 */
package com.calrara.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.a.scale.BaseInputProcessor;

public final class TouchGestureHandler extends BaseInputProcessor {
    private float pinchStartDistance;
    private float pinchStartZoom;
    private Vector2 firstTouch;
    private Vector2 secondTouch;
    private boolean firstDown;
    private boolean pinching;
    private Vector2 pinchOffset;
    private Vector2 pinchAnchor;
    private Vector2 tmpPoint;
    /**
     * Pointer ids of the two slots, -1 when free; a third pointer is refused while both are taken.
     */
    private int firstPointer;
    private int secondPointer;
    private CameraController camera;

    public TouchGestureHandler(CameraController camera) {
        super();
        this.firstTouch = new Vector2();
        this.secondTouch = new Vector2();
        this.firstDown = false;
        this.pinching = false;
        this.pinchOffset = new Vector2();
        this.pinchAnchor = new Vector2();
        this.tmpPoint = new Vector2();
        this.firstPointer = -1;
        this.secondPointer = -1;
        this.camera = camera;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;
        if ((pointer == this.firstPointer) || (pointer == this.secondPointer)) {
            if ((this.firstDown) || (this.pinching)) {
                // While pinching, both tracked pointers are processed; in single-finger mode only
                // the first one is.
                if ((!this.firstDown) || (pointer == this.firstPointer)) {
                    if (this.firstDown && pointer == this.firstPointer) {
                        // One-finger drag pans by the screen delta converted to world units
                        float dx = this.firstTouch.x - screenX;
                        float dy = screenY - this.firstTouch.y;
                        CameraController controller = this.camera;
                        // World units per pixel are zoom times viewport size over screen size:
                        // zoom 1, viewport width 20 and an 800-pixel-wide screen give 0.025, so a
                        // 40-pixel drag pans 1 unit.
                        float worldDx = dx * (controller.camera.zoom * controller.camera.viewportWidth / Gdx.graphics.getWidth());
                        float worldDy = dy * (controller.camera.zoom * controller.camera.viewportHeight / Gdx.graphics.getHeight());
                        // During an active pan the delta is added to the pan target, so quick
                        // successive drags accumulate instead of restarting from the lagging
                        // camera position.
                        if (controller.panning) {
                            controller.panTo(worldDx + controller.panTarget.x, worldDy + controller.panTarget.y, 30f);
                        }
                        else {
                            controller.panTo(worldDx + controller.camera.position.x, worldDy + controller.camera.position.y, 30f);
                        }
                    }

                    if (pointer == this.secondPointer) {
                        this.secondTouch.set(screenX, screenY);
                    }
                    else {
                        this.firstTouch.set(screenX, screenY);
                    }

                    if (this.pinching) {
                        float distance = this.firstTouch.dst(this.secondTouch);
                        // A zero start or current distance skips the update so the ratio never
                        // divides by zero.
                        if ((this.pinchStartDistance != 0f) && (distance != 0f)) {
                            // Spreading the fingers from 100 to 200 pixels gives ratio 0.5,
                            // halving the zoom before setZoom clamps it. The camera then moves to
                            // the anchor plus the offset times the same ratio, which keeps the
                            // anchor under the same screen spot unless clamping changes the
                            // result.
                            float ratio = this.pinchStartDistance / distance;
                            this.camera.setZoom(this.pinchStartZoom * ratio);
                            CameraController controller = this.camera;
                            float x = this.pinchAnchor.x + this.pinchOffset.x * ratio;
                            float y = this.pinchAnchor.y + this.pinchOffset.y * ratio;
                            controller.jumpTo(x, y);
                        }
                    }

                    handled = true;
                }
            }
        }

        return handled;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = true;
        if (this.firstPointer == -1) {
            this.firstPointer = pointer;
            this.firstDown = true;
        }
        else {
            if (this.secondPointer != -1) {
                return false;
            }

            this.secondPointer = pointer;
            // A second pointer that arrives while single-finger mode is off is stored but starts
            // no pinch, and its position is not recorded.
            if (!this.firstDown) {
                return handled;
            }

            this.firstDown = false;
            this.pinching = true;
        }

        if (pointer == this.secondPointer) {
            this.secondTouch.set(screenX, screenY);
        }
        else {
            this.firstTouch.set(screenX, screenY);
        }

        if (this.pinching) {
            // Pinch baselines: the finger distance in pixels, the current zoom, the midpoint in
            // world coordinates as anchor, and the offset from the anchor to the point that getX
            // and getY return.
            this.pinchStartDistance = this.firstTouch.dst(this.secondTouch);
            this.pinchStartZoom = this.camera.camera.zoom;
            this.tmpPoint.set((this.firstTouch.x + this.secondTouch.x) / 2f, (this.firstTouch.y + this.secondTouch.y) / 2f);
            this.camera.screenToWorld(this.tmpPoint);
            this.pinchAnchor.set(this.tmpPoint);
            this.pinchOffset.set(this.camera.getX(), this.camera.getY());
            this.pinchOffset.sub(this.pinchAnchor);
        }

        return handled;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;
        if ((pointer == this.firstPointer) || (pointer == this.secondPointer)) {
            if (pointer == this.firstPointer) {
                // Lifting the first finger moves the second into its slot along with its last
                // position, so a continuing drag measures from where that finger is and does not
                // jump.
                this.firstPointer = this.secondPointer;
                this.firstTouch.set(this.secondTouch);
            }

            this.secondPointer = -1;
            this.tmpPoint.set(screenX, screenY);
            this.camera.screenToWorld(this.tmpPoint);
            // Ending a pinch returns to single-finger panning with the remaining finger; ending a
            // single touch leaves neither mode active.
            if (this.pinching) {
                this.pinching = false;
                this.firstDown = true;
            }
            else if (this.firstDown) {
                this.firstDown = false;
            }

            handled = true;
        }

        return handled;
    }
}
