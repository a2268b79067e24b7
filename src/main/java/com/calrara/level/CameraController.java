/*
 * Moves an orthographic camera that stays inside the owner's bounds rectangle. zoomTo eases zoom
 * with smoothstep, panTo eases position from the current spot to a target, and the snapping flag
 * blends position toward snapTarget every frame. update advances the zoom first, then either the
 * snap or the pan, with snapping taking precedence. It then clamps the centre once if any motion
 * was active before the step, and finally calls the base update. Zoom limits come from the bounds
 * in updateZoomLimits, which focusOn and setAspectRatio rerun; jumpTo and setZoom apply values at
 * once and cancel the matching animation.
 */
package com.calrara.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.almevia.WorldViewport;

/**
 * Camera with eased zoom and pan, plus a snapping mode that blends toward snapTarget each frame,
 * all kept inside the owner's bounds.
 */
public final class CameraController extends WorldViewport {
    public Vector2 snapTarget;
    public boolean snapping;
    public float snapSpeed;
    public boolean panning;
    private float panProgress;
    private float panRate;
    public boolean zooming;
    private float zoomProgress;
    private float zoomFrom;
    private float zoomTarget;
    private float zoomRate;
    /**
     * The defaults 0.75 and 7.5 hold until updateZoomLimits recomputes them from bounds.
     */
    private float minZoom;
    private float maxZoom;
    Vector2 panTarget;
    private Vector2 panStart;
    private LevelScreen owner;

    public CameraController(LevelScreen owner) {
        super();
        this.snapping = false;
        this.snapSpeed = 1f;
        this.panning = false;
        this.panProgress = 0f;
        this.panRate = 1f;
        this.zooming = false;
        this.zoomProgress = 0f;
        this.zoomFrom = 1f;
        this.zoomTarget = 1f;
        this.zoomRate = 1f;
        this.minZoom = 0.75f;
        this.maxZoom = 7.5f;
        this.owner = owner;
        this.snapTarget = new Vector2(0f, 0f);
        this.panStart = new Vector2(0f, 0f);
        this.panTarget = new Vector2(0f, 0f);
    }

    private void updateZoomLimits() {
        Rectangle bounds = this.owner.bounds;
        // Limits are only recomputed for bounds of at least one unit in both directions
        if (!(bounds.width < 1f) && !(bounds.height < 1f)) {
            this.minZoom = 0.75f;
            // The largest zoom is the one at which the view just fits the tighter dimension of
            // bounds, capped at 3: bounds 40 by 20 with a 10 by 10 viewport give min(4, 2) = 2.
            // minZoom drops below 0.75 when bounds are smaller than the viewport, for example to
            // 0.5 for 5 by 5 bounds, so the range never inverts.
            this.maxZoom = Math.min(bounds.width / this.camera.viewportWidth, bounds.height / this.camera.viewportHeight);
            this.maxZoom = Math.min(this.maxZoom, 3f);
            this.minZoom = Math.min(this.minZoom, this.maxZoom);
            this.clampZoom();
            this.clampCamera();
        }
    }

    private void clampCamera() {
        Rectangle bounds = this.owner.bounds;
        // The inherited offset vector is reused as scratch for the clamped centre and is
        // overwritten here.
        this.offset.set(this.camera.position.x, this.camera.position.y);
        Vector2 center = this.offset;
        // When the visible width exceeds the bounds the view is centred; otherwise the centre is
        // limited so both edges stay inside. Bounds from x 0 with width 40, viewport 10 and zoom 2
        // keep x within 10 to 30.
        if (this.camera.viewportWidth * this.camera.zoom > bounds.width) {
            center.x = bounds.x + bounds.width / 2f;
        }
        else {
            center.x = Math.min(center.x, bounds.x + bounds.width - this.camera.viewportWidth * this.camera.zoom / 2f);
            center.x = Math.max(center.x, bounds.x + this.camera.viewportWidth * this.camera.zoom / 2f);
        }

        if (this.camera.viewportHeight * this.camera.zoom > bounds.height) {
            center.y = bounds.y + bounds.height / 2f;
        }
        else {
            center.y = Math.min(center.y, bounds.y + bounds.height - this.camera.viewportHeight * this.camera.zoom / 2f);
            center.y = Math.max(center.y, bounds.y + this.camera.viewportHeight * this.camera.zoom / 2f);
        }

        this.camera.position.x = this.offset.x;
        this.camera.position.y = this.offset.y;
    }

    private void clampZoom() {
        this.camera.zoom = Math.max(this.camera.zoom, this.minZoom);
        this.camera.zoom = Math.min(this.camera.zoom, this.maxZoom);
    }

    @Override
    public final void update(float delta) {
        // Captured before the steps below clear their flags, so the frame on which a pan or zoom
        // finishes is still clamped.
        int snapped = this.zooming || this.panning || this.snapping ? 1 : 0;
        if (this.zooming) {
            this.zoomProgress += this.zoomRate * delta;
            // Progress runs from 0 to 1 over 1/zoomRate units of delta; smoothstep 3p^2 - 2p^3
            // gives 0.156 at p = 0.25 and 0.5 at p = 0.5.
            float progress = this.zoomProgress / 1f;
            if (progress >= 1f) {
                this.zooming = false;
                // The last frame sets the target exactly instead of an eased value, and clampZoom
                // still bounds it.
                this.camera.zoom = this.zoomTarget;
            }
            else {
                // Smoothstep easing
                float eased = progress * (3f * progress) + -2f * progress * progress * progress;
                OrthographicCamera cam = this.camera;
                cam.zoom = this.zoomFrom * (1f - eased) + eased * this.zoomTarget;
            }

            this.clampZoom();
        }

        if (this.snapping) {
            // Exponential approach: blend is capped at 1 so a long frame snaps to snapTarget rather
            // than overshooting.
            float blend = Math.min(1f, this.snapSpeed * delta);
            // With snapSpeed 1 and delta 0.016, each frame closes 1.6 percent of the remaining
            // gap.
            this.camera.position.x = this.camera.position.x * (1f - blend) + this.snapTarget.x * blend;
            this.camera.position.y = this.camera.position.y * (1f - blend) + this.snapTarget.y * blend;
        }
        else if (this.panning) {
            this.panProgress += this.panRate * delta;
            float progress = this.panProgress;
            if (progress >= 1f) {
                this.panning = false;
                this.camera.position.x = this.panTarget.x;
                this.camera.position.y = this.panTarget.y;
            }
            else {
                float eased = -2f * progress * progress * progress + progress * (3f * progress);
                this.camera.position.x = this.panStart.x * (1f - eased) + this.panTarget.x * eased;
                this.camera.position.y = this.panStart.y * (1f - eased) + this.panTarget.y * eased;
            }
        }

        if (snapped != 0) {
            this.clampCamera();
        }

        super.update(delta);
    }

    public final void jumpTo(float x, float y) {
        this.camera.position.x = x;
        this.camera.position.y = y;
        this.clampCamera();
        // A running zoom animation is left alone; only the position animations are cancelled.
        this.snapping = false;
        this.panning = false;
    }

    public final void panTo(float x, float y, float rate) {
        // The two-argument overload resets panRate to 1, so the custom rate must be written after
        // it; rate 30 finishes the pan in 1/30 units of delta.
        this.panTo(x, y);
        this.panRate = rate;
    }

    public final void focusOn(Vector2 target) {
        this.updateZoomLimits();
        this.jumpTo(target.x, target.y);
        // Zoom is applied after positioning, and setZoom clamps the camera again for the
        // new zoom.
        this.setZoom(1.25f);
        this.camera.update();
    }

    @Override
    public final void setAspectRatio(float value) {
        super.setAspectRatio(value);
        // Limits are recomputed after the base call because they are derived from viewportWidth
        // and viewportHeight.
        this.updateZoomLimits();
        this.camera.update();
        this.clampCamera();
    }

    public final void panTo(float x, float y) {
        // Starts from the camera's current position, so a pan begun mid-pan continues from where
        // the camera is, not from the old start.
        this.panStart.x = this.camera.position.x;
        this.panStart.y = this.camera.position.y;
        this.panTarget.set(x, y);
        this.panProgress = 0f;
        this.panning = true;
        this.snapping = false;
        this.panRate = 1f;
    }

    public final void setZoom(float zoom) {
        // Applies at once with clamping and cancels any eased zoom in progress.
        this.camera.zoom = zoom;
        this.clampZoom();
        this.clampCamera();
        this.zooming = false;
    }

    public final void zoomTo(float zoom) {
        // The target is not clamped here; update clamps every frame, so a target outside the
        // limits ends at the nearest limit.
        this.zoomFrom = this.camera.zoom;
        this.zoomTarget = zoom;
        this.zoomProgress = 0f;
        this.zooming = true;
        this.zoomRate = 1f;
    }
}
