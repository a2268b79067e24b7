package com.calrara.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.math.k;
import com.almevia.WorldViewport;

/**
 * Camera with eased zoom and pan, plus a snapping mode that blends toward cameraPos each frame,
 * all kept inside the bounds held in the owner's tmpVector.
 */
public final class CameraController extends WorldViewport {
    public Vector2 cameraPos;
    public boolean snapping;
    public float zoomSpeed;
    public boolean panning;
    private float panProgress;
    private float panRate;
    public boolean zooming;
    private float zoomProgress;
    private float zoomFrom;
    private float zoomTarget;
    private float zoomRate;
    private float minZoom;
    private float maxZoom;
    Vector2 panTarget;
    private Vector2 panStart;
    private LevelScreen owner;

    public CameraController(LevelScreen owner) {
        super();
        this.snapping = false;
        this.zoomSpeed = 1f;
        this.panning = false;
        this.panProgress = 0f;
        this.panRate = 1f;
        this.zooming = false;
        this.zoomProgress = 0f;
        this.zoomFrom = 1f;
        this.zoomTarget = 1f;
        this.zoomRate = 1f;
        this.minZoom = 0.75f;
        // These limits stand until updateZoomLimits sees bounds of at least one unit each way.
        this.maxZoom = 7.5f;
        this.owner = owner;
        this.cameraPos = new Vector2(0f, 0f);
        this.panStart = new Vector2(0f, 0f);
        this.panTarget = new Vector2(0f, 0f);
    }

    private void updateZoomLimits() {
        j bounds = this.owner.tmpVector;
        // Limits are only recomputed for bounds of at least one unit in both directions
        if (!(bounds.e < 1f) && !(bounds.f < 1f)) {
            this.minZoom = 0.75f;
            // Largest zoom at which the view still fits inside the bounds on both axes, capped at
            // 3; e.g. bounds 40 by 30 with a 10 by 10 viewport gives min(4, 3) = 3.
            this.maxZoom = Math.min(bounds.e / this.camera.j, bounds.f / this.camera.k);
            this.maxZoom = Math.min(this.maxZoom, 3f);
            // minZoom may drop below 0.75 so that it never exceeds maxZoom on small bounds.
            this.minZoom = Math.min(this.minZoom, this.maxZoom);
            this.clampZoom();
            this.clampCamera();
        }
    }

    private void clampCamera() {
        j bounds = this.owner.tmpVector;
        this.offset.set(this.camera.a.a, this.camera.a.b);
        k center = this.offset;
        // When the zoomed view is wider than the bounds it is centred on them instead of clamped,
        // since no position would fit.
        if (this.camera.j * this.camera.m > bounds.e) {
            center.d = bounds.c + bounds.e / 2f;
        }
        else {
            // Otherwise the centre is held half a view-width inside each edge, so the view never
            // shows past the bounds.
            center.d = Math.min(center.d, bounds.c + bounds.e - this.camera.j * this.camera.m / 2f);
            center.d = Math.max(center.d, bounds.c + this.camera.j * this.camera.m / 2f);
        }

        if (this.camera.k * this.camera.m > bounds.f) {
            center.e = bounds.d + bounds.f / 2f;
        }
        else {
            center.e = Math.min(center.e, bounds.d + bounds.f - this.camera.k * this.camera.m / 2f);
            center.e = Math.max(center.e, bounds.d + this.camera.k * this.camera.m / 2f);
        }

        this.camera.a.a = this.offset.d;
        this.camera.a.b = this.offset.e;
    }

    private void clampZoom() {
        this.camera.m = Math.max(this.camera.m, this.minZoom);
        this.camera.m = Math.min(this.camera.m, this.maxZoom);
    }

    @Override
    public final void update(float delta) {
        // Recorded before the updates below, so the camera is still clamped on the frame an
        // animation finishes and clears its flag.
        int snapped = this.zooming || this.panning || this.snapping ? 1 : 0;
        if (this.zooming) {
            this.zoomProgress += this.zoomRate * delta;
            // Progress runs from 0 to 1 over 1/zoomRate seconds; past 1 the zoom lands exactly on
            // the target.
            float progress = this.zoomProgress / 1f;
            if (progress >= 1f) {
                this.zooming = false;
                this.camera.m = this.zoomTarget;
            }
            else {
                // Smoothstep easing
                float eased = progress * (3f * progress) + -2f * progress * progress * progress;
                OrthographicCamera cam = this.camera;
                cam.m = this.zoomFrom * (1f - eased) + eased * this.zoomTarget;
            }

            this.clampZoom();
        }

        if (this.snapping) {
            // Exponential approach: blend is capped at 1 so a long frame snaps to cameraPos rather
            // than overshooting.
            float blend = Math.min(1f, this.zoomSpeed * delta);
            this.camera.a.a = this.camera.a.a * (1f - blend) + this.cameraPos.d * blend;
            this.camera.a.b = this.camera.a.b * (1f - blend) + this.cameraPos.e * blend;
        }
        else if (this.panning) {
            this.panProgress += this.panRate * delta;
            float progress = this.panProgress / 1f;
            if (progress >= 1f) {
                this.panning = false;
                this.camera.a.a = this.panTarget.d;
                this.camera.a.b = this.panTarget.e;
            }
            else {
                float eased = -2f * progress * progress * progress + progress * (3f * progress);
                this.camera.a.a = this.panStart.d * (1f - eased) + this.panTarget.d * eased;
                this.camera.a.b = this.panStart.e * (1f - eased) + this.panTarget.e * eased;
            }
        }

        if (snapped != 0) {
            this.clampCamera();
        }

        super.update(delta);
    }

    /**
     * Places the camera immediately and cancels any snapping or pan in progress.
     */
    public final void setPosition2(float x, float y) {
        this.camera.a.a = x;
        this.camera.a.b = y;
        this.clampCamera();
        this.snapping = false;
        this.panning = false;
    }

    /**
     * Starts a pan from the current position; the rate set after panTo overrides its default of 1,
     * so 30 finishes in about a thirtieth of a second.
     */
    public final void setPositionAndZoom(float x, float y, float rate) {
        this.panTo(x, y);
        this.panRate = rate;
    }

    public final void focusOn(k target) {
        this.updateZoomLimits();
        this.setPosition2(target.d, target.e);
        // Zoom is applied after positioning, and updateViewport clamps the camera again for the
        // new zoom.
        this.updateViewport(1.25f);
        this.camera.a();
    }

    @Override
    public final void setZoom(float value) {
        // Limits are recomputed after the base class changes its size, then the camera is clamped
        // to them.
        super.setZoom(value);
        this.updateZoomLimits();
        this.camera.a();
        this.clampCamera();
    }

    public final void panTo(float x, float y) {
        this.panStart.d = this.camera.a.a;
        this.panStart.e = this.camera.a.b;
        this.panTarget.set(x, y);
        this.panProgress = 0f;
        this.panning = true;
        this.snapping = false;
        this.panRate = 1f;
    }

    public final void updateViewport(float zoom) {
        this.camera.m = zoom;
        this.clampZoom();
        this.clampCamera();
        // A direct zoom cancels any eased zoom so update does not overwrite it.
        this.zooming = false;
    }

    public final void zoomTo(float zoom) {
        this.zoomFrom = this.camera.m;
        this.zoomTarget = zoom;
        this.zoomProgress = 0f;
        this.zooming = true;
        this.zoomRate = 1f;
    }
}
