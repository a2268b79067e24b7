/*
 * Turns a pointer-0 drag that starts near the cow into a launch, and maps three keys to level and
 * pause actions. touchDown records the world-space start and sets aiming. Each touchDragged
 * recomputes the cow's unit direction and strength from the drag and mirrors them onto the cannon.
 * touchUp applies the launch impulse when strength reaches 4 and hands over to gameplay.enterPlay;
 * otherwise it falls back to IDLE. The aiming flag and dragStart carry state from press to
 * release, and cow.velocity holds the aim direction between the last drag and the release.
 */
package com.calrara.level;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.calrara.SoundEffect;
import com.calrara.cannon.CannonActor;
import com.calrara.gameplay.Gameplay;
import com.calrara.gameplay.LevelPhase;
import com.calrara.entity.Cow;
import com.a.scale.BaseInputProcessor;
import com.almevia.WorldViewport;

public final class AimInputHandler extends BaseInputProcessor {
    /**
     * Set only by a pointer-0 press near the cow and cleared on its release; while false, drags
     * and releases report unhandled. It is set even when the level is not IDLE, so drags still
     * move the cannon then.
     */
    private boolean aiming;
    /**
     * World-space point of the press, converted by screenToWorld in touchDown; each drag measures
     * its vector from here.
     */
    private Vector2 dragStart;
    private Vector2 dragCurrent;
    private WorldViewport camera;
    private Gameplay gameplay;

    public AimInputHandler(WorldViewport camera, Gameplay gameplay) {
        super();
        this.aiming = false;
        this.dragStart = new Vector2(0f, 0f);
        this.dragCurrent = new Vector2(0f, 0f);
        this.camera = camera;
        this.gameplay = gameplay;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // 62 is space, 82 and 131 are the menu and escape keys
        switch (keycode) {
            case 62:
                {
                    this.gameplay.finishLevel();
                    this.gameplay.game.advanceLevel();
                    break;
                }
            case 82:
            case 131:
                {
                    this.gameplay.game.overlays.togglePause();
                    break;
                }
            default:
                break;
        }

        // Every key, including those not matched above, is reported as handled.
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled;
        // While the cow is in play, all touches are swallowed without effect.
        if (this.gameplay.isInPlay()) {
            handled = true;
        }
        else if (!this.aiming) {
            handled = false;
        }
        else {
            // Only pointer 0 steers the aim; other pointers are reported handled but change
            // nothing.
            if (pointer == 0) {
                this.dragCurrent.set(screenX, screenY);
                this.camera.screenToWorld(this.dragCurrent);
                float dx = this.dragCurrent.x - this.dragStart.x;
                float dy = this.dragCurrent.y - this.dragStart.y;
                Cow cow = gameplay.cow;
                Vector2 velocity = cow.velocity;
                // Inverted controls negate both components, so the same drag aims the opposite
                // way.
                if (cow.controlsInverted) {
                    dx *= -1f;
                    dy *= -1f;
                }

                velocity.set(dx, dy);
                // Downward aims are flattened to horizontal, then the vertical part is raised to
                // at least a tenth of the length: a drag of (-6, 8) gives length 10, keeps y at 8
                // and strength 10, while (3, -4) becomes (3, 0) with length 3, y lifted to 0.3 and
                // strength 3.
                if (velocity.y < 0f) {
                    velocity.y = 0f;
                }

                float length = velocity.len();
                velocity.y = Math.max(0.1f * length, velocity.y);
                // Strength is the drag length capped at 15, measured before y was raised;
                // normalising afterwards leaves velocity as direction only.
                cow.strength = Math.min(length, 15f);
                velocity.nor();
                CannonActor cannon = cow.cannon;
                float charge = cow.getCharge();
                // Matches the strength threshold of 4 that touchUp uses to decide whether to fire.
                boolean readyToFire = cow.strength >= 4f;

                // Direction in degrees, normalised to 0..360
                float angle = (float) Math.atan2(velocity.y, velocity.x) * 57.295776f;
                // For the normalised (-0.6, 0.8) from the example above, atan2 gives about 126.9
                // degrees.
                float heading = angle < 0f ? angle + 360f : angle;

                cannon.recoil = charge;
                cannon.readyToFire = readyToFire;
                cannon.aimAngle = heading;
                // At charge 0 the sprite is coloured (0.75, 1, 0) at scale 0.5; at charge 1 it is
                // (1, 0, 0) at scale 1.5.
                cannon.powerSprite.setColor(0.75f + 0.25f * charge, 1f - 1f * charge, 0f, 1f);
                cannon.powerSprite.setScale(0.5f + charge);
                float currentCharge = gameplay.cow.getCharge();
                // The charge sound replays only after the charge has moved more than 0.02 from its
                // value at the last play, with the squared charge as its second argument; going
                // from 0.50 to 0.53 plays it with 0.2809.
                if (Math.abs(currentCharge - gameplay.lastCharge) > 0.02f) {
                    gameplay.audio.play(SoundEffect.COW_CHARGE, currentCharge * currentCharge);
                    gameplay.lastCharge = currentCharge;
                }
            }

            handled = true;
        }

        return handled;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = true;
        // While the level is in play every press is reported handled and nothing else happens.
        if (!this.gameplay.isInPlay()) {
            if (pointer != 0) {
                // Extra pointers count as handled only while an aim is in progress.
                handled = this.aiming;
            }
            else {
                this.dragStart.set(screenX, screenY);
                this.camera.screenToWorld(this.dragStart);
                Vector2 touch = this.dragStart;
                Cow cow = gameplay.cow;
                float zoom = gameplay.camera.camera.zoom;
                // Aiming only starts when the touch lands near the cow
                if (touch.dst(cow.body.getPosition()) < zoom * 2f + 2f) {
                    this.aiming = true;
                    // The AIMING state is entered only from IDLE while the game runs.
                    if ((gameplay.running) && (gameplay.state == LevelPhase.IDLE)) {
                        cow.setAiming(true);
                        gameplay.state = LevelPhase.AIMING;
                        gameplay.audio.play(SoundEffect.COW_AIM, 1f);
                    }
                }
                else {
                    // A press away from the cow is reported unhandled and leaves aiming unchanged.
                    handled = false;
                }
            }
        }

        return handled;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled;
        if (this.gameplay.isInPlay()) {
            handled = true;
        }
        else if (!this.aiming) {
            handled = false;
        }
        else {
            if (pointer == 0) {
                // aiming is cleared before the state check, so any pointer-0 release ends the drag
                // even if no launch follows.
                this.aiming = false;
                if ((gameplay.running) && (gameplay.state == LevelPhase.AIMING)) {
                    Cow cow = gameplay.cow;
                    boolean fired = false;
                    // The impulse is the stored unit direction scaled in place by 40 times
                    // strength, so strength 10 gives length 400 and cow.velocity holds that
                    // impulse afterwards. The spin impulse is -35 for a rightward launch, +35 for
                    // a leftward one and 0 when x is zero.
                    if (cow.strength >= 4f) {
                        Vector2 impulse = cow.velocity;
                        impulse.scl(40f * cow.strength);
                        // The impulse is applied at the body's local origin, converted to world
                        // coordinates.
                        Vector2 point = cow.body.getWorldPoint(new Vector2(0f, 0f));
                        cow.body.applyLinearImpulse(impulse, point);
                        cow.body.applyAngularImpulse(-35f * Math.signum(impulse.x));
                        cow.body.setAwake(true);
                        cow.startLaunchPose();
                        cow.launchEffect.allowCompletion();
                        cow.launchEffect.start();
                        CannonActor cannon = cow.cannon;
                        cannon.charging = false;
                        cannon.track.reset();
                        // The glow sits along the aim angle, further out with more recoil, and is
                        // lowered by the value powerSprite.getOriginY() returns.
                        float reach = cannon.size * (1f + cannon.recoil);
                        cannon.aimDirection.set(1f, 0f);
                        cannon.aimDirection.rotate(cannon.aimAngle);
                        Sprite glow = cannon.powerGlow;
                        float glowX = cannon.aimPoint.x + cannon.aimDirection.x * reach;
                        float glowY = cannon.aimPoint.y + cannon.aimDirection.y * reach;
                        glowY -= cannon.powerSprite.getOriginY();
                        glow.setPosition(glowX, glowY);
                        glow.setRotation(cannon.aimAngle);
                        glow.setScale(cannon.powerSprite.scaleX);
                        // radius and the shockwave scale rate use the same 1 + recoil factor as
                        // the glow reach.
                        cannon.radius = cannon.size * (1f + cannon.recoil);
                        cannon.shockwave.scaleRate = 1f + cannon.recoil;
                        cannon.shockwave.start();
                        cannon.flashTime = 1f;
                        cannon.trackAlpha = 0f;
                        cow.setSquash(1f, 0.9f, 0f);
                        fired = true;
                    }

                    // A launch counts a shot and enters play. A release below strength 4 returns
                    // the level to IDLE, which touchDown requires before it can enter AIMING
                    // again.
                    if (fired) {
                        gameplay.audio.play(SoundEffect.COW_LAUNCHED, 1f);
                        ++gameplay.shots;
                        gameplay.enterPlay();
                    }
                    else {
                        gameplay.state = LevelPhase.IDLE;
                    }

                    cow.setAiming(false);
                }
            }

            handled = true;
        }

        return handled;
    }
}
