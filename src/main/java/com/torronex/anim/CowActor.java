/*
 * Builds a cow from separately placed sprite parts and animates it procedurally, one state at a
 * time. The constructor takes each part's region from a texture atlas, places it with pose values
 * proportional to scale, and caches the mouth and eyebrow frame lists. setAnimation stores the
 * state, restarts timing only when the state changes, and picks the mouth and eyebrow frames, eye
 * visibility and targetValue for that state. Each advance call then moves elapsed forward at the
 * state's own rate and rewrites the body transform and the per-part offsets from sines of it.
 * updatePose turns the body's x and y values into a shift of the origin.
 */
package com.torronex.anim;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * An animated cow assembled from separately posed sprites.
 */
public final class CowActor extends AnimatedObject {

    /**
     * The constructor writes each part's pose once as its fixed placement. advance writes only
     * offset and the shared transform array and never pose, so a part's motion is always the
     * offset layered on top of that placement.
     */
    private AnimatedSprite tail;
    private AnimatedSprite eyeLeftTop;
    private AnimatedSprite eyeLeftBottom;
    private AnimatedSprite eyeRightTop;
    private AnimatedSprite eyeRightBottom;
    private AnimatedSprite nose;
    private AnimatedSprite mouth;
    private AnimatedSprite horns;
    private AnimatedSprite earLeft;
    private AnimatedSprite earRight;
    private AnimatedSprite hair;
    private AnimatedSprite hoofBackRight;
    private AnimatedSprite hoofBackLeft;
    private AnimatedSprite hoofFrontRight;
    private AnimatedSprite hoofFrontLeft;
    private AnimatedSprite eyebrowLeft;
    private AnimatedSprite eyebrowRight;
    /**
     * Frame lists are looked up by name once here, so setMouthFrame and setEyebrowFrame index into
     * them on each state change instead of searching the atlas.
     */
    private Array mouthFrames;
    private Array eyebrowFrames;
    /**
     * Holds 0 until setAnimation is first called. advance compares it against the CowAnimations
     * constants, and a value that matches none of them changes nothing.
     */
    private int animationState;

    /**
     * Initializes a new {@link CowActor} instance.
     *
     * @param atlas Texture atlas holding texture regions
     * @param scale Size of the cow
     */
    public CowActor(final TextureAtlas atlas, final float scale) {
        super(scale);
        updateFirst = false;
        // The body region's pixel width divided by scale. For example, a 300-pixel-wide body at
        // scale 1.5 gives 200. The same value is later passed to every setRegion call that swaps
        // mouth or eyebrow frames.
        unitScale = atlas.findRegion("cow_body").regionWidth / scale;

        mouthFrames = atlas.findRegions("cow_mouth");
        eyebrowFrames = atlas.findRegions("cow_eyebrow");

        // Add animated sprites
        tail = addComponent(atlas.findRegion("cow_tail"));
        // The pivot sits on the tail's centre line, half a width below its top edge, so offset[2]
        // angles written by advance swing the tail from near its top end.
        tail.setOrigin(tail.getWidth() / 2f, tail.getHeight() - tail.getWidth() / 2f);
        tail.pose[0] = -0.4f * scale;
        tail.pose[1] = -0.1f * scale;
        tail.untinted = true;

        hoofBackLeft = addComponent(atlas.findRegion("cow_hoof"));
        // The x value works out to 0, the same x the front-left hoof gets further down. Only the
        // back-right hoof sits further left, at -0.25 * scale.
        hoofBackLeft.pose[0] = 0.15f * scale - 0.15f * scale;
        hoofBackLeft.pose[1] = -0.46f * scale;
        hoofBackLeft.untinted = true;

        // The body is kept as activeComponent. It uses the same region whose width set unitScale
        // above.
        activeComponent = addComponent(atlas.findRegion("cow_body"));

        hoofBackRight = addComponent(atlas.findRegion("cow_hoof"));
        hoofBackRight.pose[0] = 0.15f * scale - 0.40f * scale;
        hoofBackRight.pose[1] = -0.46f * scale;
        hoofBackRight.untinted = true;

        mouth = addComponent(atlas.findRegion("cow_mouth"));
        // Most face parts share a base x of 0.15 * scale. Paired parts are placed symmetrically
        // around it: eyes and eyebrows at ±0.1 * scale and ears at ±0.25 * scale.
        mouth.pose[0] = 0.15f * scale;
        mouth.pose[1] = -0.3f * scale;
        mouth.untinted = true;

        horns = addComponent(atlas.findRegion("cow_horns"));
        horns.pose[0] = 0.15f * scale;
        horns.pose[1] = 0.4f * scale;
        horns.untinted = true;

        eyebrowLeft = addComponent(atlas.findRegion("cow_eyebrow"));
        eyebrowLeft.pose[0] = 0.15f * scale - 0.1f * scale;
        eyebrowLeft.pose[1] = 0.26f * scale;
        eyebrowLeft.untinted = true;

        eyebrowRight = addComponent(atlas.findRegion("cow_eyebrow"));
        eyebrowRight.pose[0] = 0.15f * scale + 0.1f * scale;
        eyebrowRight.pose[1] = 0.26f * scale;
        // The right eyebrow uses the same region as the left one. It differs only in its x
        // position and in pose[3] being -1.
        eyebrowRight.pose[3] = -1;
        eyebrowRight.untinted = true;

        // Each eye is built from two layers, cow_eye1 on top at y 0.12 and cow_eye2 below it at y
        // 0.1. RUNNING, JUMPING, FEAR and TOO_MANY_WORDS shift only the lower layer sideways,
        // which moves it against the fixed upper layer.
        eyeLeftTop = addComponent(atlas.findRegion("cow_eye1"));
        eyeLeftTop.pose[0] = 0.15f * scale - 0.1f * scale;
        eyeLeftTop.pose[1] = 0.12f * scale;
        eyeLeftTop.untinted = true;

        eyeLeftBottom = addComponent(atlas.findRegion("cow_eye2"));
        eyeLeftBottom.pose[0] = 0.15f * scale - 0.1f * scale;
        eyeLeftBottom.pose[1] = 0.1f * scale;
        eyeLeftBottom.untinted = true;

        eyeRightTop = addComponent(atlas.findRegion("cow_eye1"));
        eyeRightTop.pose[0] = 0.15f * scale + 0.1f * scale;
        eyeRightTop.pose[1] = 0.12f * scale;
        eyeRightTop.untinted = true;

        eyeRightBottom = addComponent(atlas.findRegion("cow_eye2"));
        eyeRightBottom.pose[0] = 0.15f * scale + 0.1f * scale;
        eyeRightBottom.pose[1] = 0.1f * scale;
        eyeRightBottom.untinted = true;

        nose = addComponent(atlas.findRegion("cow_nose"));
        nose.pose[0] = 0.15f * scale;
        nose.pose[1] = -0.12f * scale;
        nose.untinted = true;

        earLeft = addComponent(atlas.findRegion("cow_ear1"));
        // The left ear pivots half its height in from its right end, the end facing the head's
        // centre. The right ear below pivots the same distance in from its left end.
        earLeft.setOrigin(earLeft.getWidth() - earLeft.getHeight() / 2f, earLeft.getHeight() / 2f);
        // Unlike the other parts, the ears are not marked untinted, and they start tilted by ±20
        // from pose[2].
        earLeft.pose[0] = 0.15f * scale - 0.25f * scale;
        earLeft.pose[1] = 0.1f * scale;
        earLeft.pose[2] = 20;

        earRight = addComponent(atlas.findRegion("cow_ear2"));
        earRight.setOrigin(earRight.getHeight() / 2f, earRight.getHeight() / 2f);
        earRight.pose[0] = 0.15f * scale + 0.25f * scale;
        earRight.pose[1] = 0.1f * scale;
        earRight.pose[2] = -20;

        hair = addComponent(atlas.findRegion("cow_hair"));
        // The pivot is at the bottom centre of the hair, so rotations swing its top while its base
        // stays on the head.
        hair.setOrigin(hair.getWidth() / 2f, 0f);
        hair.pose[0] = 0.15f * scale;
        hair.pose[1] = 0.35f * scale;
        hair.untinted = true;

        hoofFrontRight = addComponent(atlas.findRegion("cow_hoof"));
        // Front hooves sit at x 0.3 * scale and x 0, and all four hooves share y -0.46 * scale.
        // This means vertical hoof motion comes only from offset[1].
        hoofFrontRight.pose[0] = 0.15f * scale + 0.15f * scale;
        hoofFrontRight.pose[1] = -0.46f * scale;
        hoofFrontRight.untinted = true;

        hoofFrontLeft = addComponent(atlas.findRegion("cow_hoof"));
        hoofFrontLeft.pose[0] = 0.15f * scale - 0.15f * scale;
        hoofFrontLeft.pose[1] = -0.46f * scale;
        hoofFrontLeft.untinted = true;

        // Initial eye visibility comes from the setting. Every setAnimation call overrides it,
        // showing the eyes for all states except REJECTED.
        setEyesVisible(Settings.eyesVisible);
    }

    /**
     * Toggles all four eye layers together. The eyebrows are not affected, so they stay visible
     * when the eyes are hidden.
     */
    private void setEyesVisible(final boolean visible) {
        eyeLeftTop.visible = visible;
        eyeLeftBottom.visible = visible;
        eyeRightTop.visible = visible;
        eyeRightBottom.visible = visible;
    }

    private void setMouthFrame(final int frame) {
        // Requests beyond the atlas's frame count fall back to the last frame. For example, with 5
        // mouth frames, frame 7 uses index 4. The atlas must hold at least one region under the
        // name for any index to be valid.
        final int index = Math.min(frame, mouthFrames.size - 1);
        mouth.setRegion((TextureRegion) mouthFrames.get(index), unitScale);
    }

    private void setEyebrowFrame(final int frame) {
        // Both eyebrows always show the same frame index. Only their pose values make them differ.
        final int index = Math.min(frame, eyebrowFrames.size - 1);
        eyebrowLeft.setRegion((TextureRegion) eyebrowFrames.get(index), unitScale);
        eyebrowRight.setRegion((TextureRegion) eyebrowFrames.get(index), unitScale);
    }

    /**
     * Moves the origin along the body's axes by the current x and y offsets; the y offset is corrected so that
     * vertical scaling keeps the <b>bottom</b> of the body in place.
     */
    @Override
    protected final void updatePose() {
        // The x offset is applied along axisX unchanged. Only the vertical term gets a correction
        // for scaling.
        origin.add(axisX.x * transform[0], axisX.y * transform[0]);
        // Example: with baseLength 100 and transform[4] 0.85, the correction is (100 - 85) / 2 =
        // 7.5, so the origin moves 7.5 less upward than transform[1] alone.
        float yPos = transform[1] - (baseLength - baseLength * transform[4]) / 2;
        origin.add(axisY.x * yPos, axisY.y * yPos);
    }

    @Override
    public final void advance(final float delta) {
        // There is no default branch. A state without a case leaves elapsed, transform and every
        // offset as they were on the previous call.
        switch (animationState) {
            case CowAnimations.RUNNING:
                // Each case advances elapsed at its own rate, so the same delta plays states at
                // different speeds. Here elapsed grows by 5 per unit of delta.
                elapsed += 5 * delta;

                // The hoof step radius scales with body length. With baseLength 200 it is 10, so a
                // hoof swings ±10 sideways and lifts up to 20.
                float radHoof = baseLength / 20;
                float sinT = MathUtils.sin(elapsed);
                float cosT = MathUtils.cos(elapsed);
                hoofFrontRight.offset[0] = sinT * radHoof;
                // Math.max clips the lift to the half cycle where cosT is positive, so each hoof
                // rests on the ground for the other half. The left hoof uses -cosT, so the two
                // front hooves lift alternately.
                hoofFrontRight.offset[1] = Math.max(0, cosT) * radHoof * 2;
                hoofFrontLeft.offset[0] = -sinT * radHoof;
                hoofFrontLeft.offset[1] = Math.max(0, -cosT) * radHoof * 2;

                // The back pair runs one radian behind the front pair. sinT and cosT are
                // overwritten here, so every body and part value below follows the back hooves'
                // phase, not the front ones.
                sinT = MathUtils.sin(elapsed + 1);
                cosT = MathUtils.cos(elapsed + 1);
                hoofBackRight.offset[0] = sinT * radHoof;
                hoofBackRight.offset[1] = Math.max(0, cosT) * radHoof * 2;
                hoofBackLeft.offset[0] = -sinT * radHoof;
                hoofBackLeft.offset[1] = radHoof * Math.max(0, -cosT) * 2;

                // The body sways ±baseLength / 100 sideways, bobs ±baseLength / 150 vertically and
                // tilts ±2.5.
                transform[0] = 2 * sinT * (baseLength / 200);
                transform[1] = cosT * (baseLength / 150);
                transform[2] = 2.5f * cosT; // Z

                hair.offset[2] = -sinT * 6;
                earLeft.offset[2] = cosT * 12;
                earRight.offset[2] = -cosT * 12;
                tail.offset[2] = cosT * 10;

                mouth.offset[1] = cosT * (baseLength / 100);
                nose.offset[1] = cosT * (baseLength / 100);
                eyeLeftBottom.offset[0] = baseLength / 50;
                eyeRightBottom.offset[0] = baseLength / 50;

                // The vertical scale ranges from 0.965 to 1.035 in step with the vertical bob.
                transform[4] = 1 + cosT * 0.035f;
                break;
            case CowAnimations.JUMPING:
                elapsed += 7.5f * delta;

                // A larger step radius and a faster rate than RUNNING. With baseLength 130,
                // radHoof is 10.
                radHoof = baseLength / 13;
                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);
                // jump is also the body's tilt angle, written to transform[2] below, so the hoof
                // rotations derived from it turn with the body.
                float jump = 10 * cosT;
                hoofFrontRight.offset[0] = (0.25f + sinT) * radHoof;
                hoofFrontRight.offset[1] = Math.max(0, cosT) * radHoof * 2;
                // With jump = 10 * cosT, front hooves rotate by 3 * jump when jump is positive and
                // by -jump when negative: jump 10 gives 30, jump -10 gives 10.
                hoofFrontRight.offset[2] = Math.max(0, jump) * 4 - jump;
                hoofFrontLeft.offset[0] = (0.25f + sinT) * radHoof;
                hoofFrontLeft.offset[1] = Math.max(0, cosT) * radHoof * 2.5f;
                hoofFrontLeft.offset[2] = Math.max(0, jump) * 4 - jump;

                hoofBackRight.offset[0] = -cosT * radHoof;
                // Math.max caps how far the back hooves drop, so they go at most half a radius
                // below rest, times 1.5, while rising up to 1.5 radii.
                hoofBackRight.offset[1] = Math.max(-0.5f, sinT) * radHoof * 1.5f;
                // Back hooves turn against the front ones: jump 10 gives -30 and jump -10 gives
                // 10.
                hoofBackRight.offset[2] = -Math.max(0, jump) * 2 - jump;
                hoofBackLeft.offset[0] = -cosT * radHoof;
                hoofBackLeft.offset[1] = radHoof * Math.max(-0.5f, sinT) * 1.5f;
                hoofBackLeft.offset[2] = -Math.max(0, jump) * 2 - jump;

                transform[0] = baseLength / 7.5f * sinT; // X
                // Height runs from 0 when cosT is -1 up to 1.75 * 2 / 8 = 0.4375 * baseLength when
                // cosT is 1.
                transform[1] = 1.75f * (1 + cosT) * (baseLength / 8); // Y
                transform[2] = jump;

                // Math.max keeps horizontal scale at or above 1, reaching 1.1 at the top of the
                // jump. Vertical scale meanwhile runs from 0.9 to 1.1 in the opposite sense.
                transform[3] = Math.max(1, 1 + 0.1f * cosT); // X
                transform[4] = 1 - 0.1f * cosT; // Y

                hair.offset[1] = sinT * (baseLength / 75);
                hair.offset[2] = -sinT * 20;
                earLeft.offset[2] = cosT * 20;
                earRight.offset[2] = -cosT * 20;
                tail.offset[2] = -25 - cosT * 30;

                eyebrowLeft.offset[1] = cosT * (baseLength / 75);
                eyebrowRight.offset[1] = cosT * (baseLength / 75);

                mouth.offset[1] = cosT * (baseLength / 75);
                nose.offset[1] = cosT * (baseLength / 50);
                eyeLeftBottom.offset[0] = baseLength / 50;
                eyeLeftBottom.offset[1] = cosT * (baseLength / 75);
                eyeRightBottom.offset[0] = baseLength / 50;
                eyeRightBottom.offset[1] = cosT * (baseLength / 75);
                break;
            case CowAnimations.HAPPY:
                // HAPPY hops only during the positive half of the sine and squashes during the
                // negative half. elapsed grows by 4.5 per unit of delta.
                elapsed += 4.5f * delta;

                sinT = MathUtils.sin(elapsed);
                // cosT holds the positive half of sinT and sinT2 the negative half as a positive
                // number. At most one of them is non-zero at a time, so the "up" and "squash"
                // terms below never add together.
                cosT = Math.max(0, sinT);
                float sinT2 = -Math.min(0, sinT);
                // targetValue is rewritten every frame here, so the baseLength set by setAnimation
                // lasts only until the first advance. For example, with baseLength 100 and sinT
                // 0.6, targetValue is 60 while the body rises 30.
                targetValue = baseLength * cosT;
                transform[1] = cosT * baseLength * 0.5f; // Y
                transform[2] = -cosT * 10 + 2.5f * sinT2; // Z

                // Math.min keeps the vertical scale at or below 1: the cow only squashes, and only
                // while sinT is negative. With sinT -1 the scale is 0.85.
                transform[4] = 1 + Math.min(0, sinT * 0.15f); // Y

                // The front-right hoof moves in both halves: back by baseLength / 15 at the top of
                // the hop and by baseLength / 35 during the squash.
                hoofFrontRight.offset[0] = -cosT * (baseLength / 15) - (baseLength / 35) * sinT2;
                hoofFrontRight.offset[1] = -sinT2 * (baseLength / 35);
                hoofFrontRight.offset[2] = -cosT * 20;
                hoofFrontLeft.offset[0] = -sinT2 * (baseLength / 30) + cosT * (baseLength / 25);
                hoofFrontLeft.offset[2] = -cosT * 15;

                hoofBackRight.offset[0] = -sinT2 * (baseLength / 35) + cosT * (baseLength / 15);
                hoofBackRight.offset[1] = sinT2 * (baseLength / 35);
                hoofBackRight.offset[2] = cosT * 20;

                earLeft.offset[2] = sinT * 25;
                earRight.offset[2] = -sinT * 25;
                tail.offset[2] = -15 + sinT * 20;

                eyebrowLeft.offset[1] = cosT * (baseLength / 40);
                eyebrowRight.offset[1] = cosT * (baseLength / 40);
                nose.offset[1] = -sinT * (baseLength / 50);

                mouth.offset[1] = -sinT * (baseLength / 50);
                hair.offset[1] = cosT * (baseLength / 30);
                hair.offset[2] = 30 * sinT;
                break;

            case CowAnimations.DANCE:
                // DANCE layers fast steps under a slow on/off envelope. elapsed grows by 4.5 per
                // unit of delta.
                elapsed += 4.5f * delta;

                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);
                // segSin is the positive half of a wave three times slower than elapsed. segCos
                // and segSin3 are oscillations three times faster, scaled by it. The fast footwork
                // and head bob therefore run for 3π of elapsed and then stay at 0 for the next 3π.
                float segSin = Math.max(0, MathUtils.sin(elapsed / 3));
                float segCos = MathUtils.sin(elapsed * 3) * segSin;
                float segSin3 = MathUtils.cos(elapsed * 3) * segSin;

                hair.offset[1] = -cosT * (baseLength / 120);
                hair.offset[2] = 4 * segCos;
                horns.offset[1] = -cosT * (baseLength / 150);
                hoofFrontLeft.offset[0] = (baseLength / 35) * segCos;
                // Math.max lets the front-left hoof only rise, never sink below rest, during the
                // active part of the envelope.
                hoofFrontLeft.offset[1] = Math.max(0, segSin3) * (baseLength / 25);
                hoofFrontLeft.offset[2] = -segSin * 30;

                eyeLeftTop.offset[1] = -cosT * (baseLength / 175);
                eyeLeftBottom.offset[1] = -cosT * (baseLength / 100) - 1 * (baseLength / 100) * segSin;
                eyeRightTop.offset[1] = -cosT * (baseLength / 175);
                eyeRightBottom.offset[1] = -cosT * (baseLength / 100) - 1 * (baseLength / 100) * segSin;

                earLeft.offset[1] = -cosT * (baseLength / 100);
                earLeft.offset[2] = -cosT * 5 - 5 * segSin3;
                earRight.offset[1] = -cosT * (baseLength / 100);
                earRight.offset[2] = cosT * 5 + 5 * segSin3;

                nose.offset[0] = -sinT * (baseLength / 250);
                nose.offset[1] = -cosT * (baseLength / 200) + segSin3 * (baseLength / 150);
                mouth.offset[0] = sinT * (baseLength / 65);
                mouth.offset[1] = (cosT - 1) * (baseLength / 150) + segSin3 * (baseLength / 150);
                mouth.offset[2] = sinT * 6;

                transform[2] = segSin3 * 0.5f;

                transform[4] = 1 + 0.005f * cosT - segSin * 0.03f; // Y

                // slowSin is the same slow wave without clipping, so the tail keeps swinging both
                // ways while the envelope is off.
                float slowSin = MathUtils.sin(elapsed / 3);
                tail.offset[2] = -slowSin * 10 - 2 * segCos;
                break;

            case CowAnimations.GOTTEM:
                elapsed += 3f * delta;

                // With cosT fixed at 1, every term multiplied by cosT is a constant pose. Examples
                // are the front-left hoof lifted by baseLength / 5 and the front-right hoof
                // shifted back by baseLength / 25.
                cosT = 1;
                // The wobble runs five times faster than elapsed, which grows by 3 per unit of
                // delta, giving 15 radians per unit of delta.
                sinT = MathUtils.sin(elapsed * 5) * cosT;

                transform[2] = -sinT * 0.5f;
                transform[4] = 1 + 0.01f * sinT;

                hoofFrontRight.offset[0] = -cosT * (baseLength / 25);
                hoofFrontLeft.offset[0] = -sinT * (baseLength / 40) - (baseLength / 40) * cosT;
                hoofFrontLeft.offset[1] = cosT * (baseLength / 5) + (baseLength / 20) * sinT;
                hoofFrontLeft.offset[2] = sinT * cosT * 15;

                hoofBackRight.offset[0] = cosT * (baseLength / 25);

                mouth.offset[1] = sinT * (baseLength / 100);
                nose.offset[1] = sinT * (baseLength / 100);

                eyeLeftTop.offset[1] = sinT * (baseLength / 150);
                eyeLeftBottom.offset[1] = sinT * (baseLength / 150);
                eyebrowLeft.offset[1] = sinT * (baseLength / 200);

                eyeRightTop.offset[1] = sinT * (baseLength / 150);
                eyeRightBottom.offset[1] = sinT * (baseLength / 150);
                eyebrowRight.offset[1] = sinT * (baseLength / 200);

                hair.offset[2] = sinT * 5;
                earLeft.offset[2] = sinT * 5;
                earRight.offset[2] = -sinT * 5;

                break;

            case CowAnimations.FEAR:
                elapsed += 3 * delta;

                // The sway uses elapsed / 2, so it advances 1.5 radians per unit of delta. cosT
                // holds a tilt angle of ±7.5, derived from sinT, and not a cosine.
                sinT = MathUtils.sin(elapsed / 2);
                cosT = 7.5f * sinT;
                transform[0] = -sinT * (baseLength / 20);
                transform[2] = cosT;

                hoofFrontRight.offset[1] = -sinT * (baseLength / 35);
                // Each hoof turns by the opposite of the body's tilt, so the hooves keep their
                // angle as the body rocks.
                hoofFrontRight.offset[2] = -cosT;
                hoofFrontLeft.offset[2] = -cosT;

                hoofBackRight.offset[1] = sinT * (baseLength / 35);
                hoofBackRight.offset[2] = -cosT;
                hoofBackLeft.offset[2] = -cosT;

                earLeft.offset[0] = baseLength / 50;
                earLeft.offset[1] = -baseLength / 30;
                // The ears are pulled in and down and held at about ±30, swinging by 10 with the
                // sway.
                earLeft.offset[2] = 30 + 10 * sinT;

                earRight.offset[0] = -baseLength / 50;
                earRight.offset[1] = -baseLength / 30;
                earRight.offset[2] = -30 + 10 * -sinT;

                eyeLeftBottom.offset[0] = -sinT * (baseLength / 40);
                eyeLeftBottom.offset[1] = baseLength / 25;

                eyeRightBottom.offset[0] = -sinT * (baseLength / 40);
                eyeRightBottom.offset[1] = baseLength / 25;

                nose.offset[1] = -baseLength / 40;
                // The mouth trembles on its own faster wave of 1.5 * elapsed while sitting
                // baseLength / 20 below rest.
                mouth.offset[1] = -MathUtils.sin(elapsed * 1.5f) * (baseLength / 150) - baseLength / 20;
                mouth.offset[2] = cosT * 1.5f;

                hair.offset[2] = -cosT * 2;
                tail.offset[2] = cosT * 2;

                break;

            case CowAnimations.CUTE:
                // A very fast rate: with a delta of 1/60, elapsed grows by 1 radian per call, so
                // one cycle spans about six calls, giving a jitter.
                elapsed += 60 * delta;

                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);
                transform[0] = sinT * (baseLength / 90);
                transform[1] = (baseLength / 115) * cosT;
                // Vertical scale is held at 0.95 throughout this state, not oscillated.
                transform[4] = 0.95f;

                // Each hoof's vertical offset is the negative of the body's current vertical
                // offset, so hooves and body move equal amounts in opposite directions.
                hoofFrontRight.offset[1] = -transform[1];
                hoofFrontLeft.offset[1] = -transform[1];
                hoofBackRight.offset[1] = -transform[1];
                hoofBackLeft.offset[1] = -transform[1];

                earLeft.offset[1] = -transform[1] - (baseLength / 30);
                earLeft.offset[2] = 20 + cosT * 7;
                earRight.offset[1] = -transform[1] - (baseLength / 30);
                earRight.offset[2] = -20 + -cosT * 7;

                mouth.offset[0] = sinT * (baseLength / 200);
                mouth.offset[1] = -(baseLength / 20);

                nose.offset[0] = sinT * (baseLength / 200);
                nose.offset[1] = -(baseLength / 50);

                eyeLeftTop.offset[1] = -(baseLength / 50);
                eyebrowLeft.offset[1] = -(baseLength / 65);
                eyebrowLeft.offset[2] = 15;

                eyeRightTop.offset[1] = -(baseLength / 50);
                eyebrowRight.offset[1] = -(baseLength / 65);
                eyebrowRight.offset[2] = -15;

                horns.offset[1] = -(baseLength / 50);

                hair.offset[2] = cosT * 10;
                tail.offset[2] = sinT * 2;

                hoofFrontRight.offset[0] = -(baseLength / 30);
                hoofFrontLeft.offset[0] = (baseLength / 30);
                hoofBackRight.offset[0] = (baseLength / 30);

                break;

            case CowAnimations.SCARED:
                // SCARED runs two waves. First a fast one at 8 per unit of delta makes opposite
                // hooves tap alternately, then a slow squared one drives the crouch below.
                elapsed += 8 * delta;
                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);

                transform[2] = 1.5f * sinT;
                // Front hooves tap on opposite halves of sinT, and back hooves on opposite halves
                // of cosT, a quarter cycle out of step with the front.
                hoofFrontRight.offset[1] = Math.max(0, sinT) * (baseLength / 25);
                hoofFrontLeft.offset[1] = Math.max(0, -sinT) * (baseLength / 25);
                hoofBackRight.offset[1] = Math.max(0, -cosT) * (baseLength / 25);
                hoofBackLeft.offset[1] = Math.max(0, cosT) * (baseLength / 25);

                hair.offset[2] = -sinT * 10;
                tail.offset[2] = -cosT * 15;

                // Squaring the absolute value keeps sinT between 0 and 1, so every term below that
                // it drives only moves in one direction.
                sinT = Math.abs(MathUtils.sin(elapsed / 2));
                sinT *= sinT;

                transform[0] = sinT * (baseLength / 60);
                transform[1] = (baseLength / 12.5f) * sinT;
                transform[3] = 1 - 0.025f * sinT;
                transform[4] = 1 + 0.015f * sinT;

                hoofFrontRight.offset[0] = -sinT * (baseLength / 40);
                // The -= subtracts from the tap height written above in this same call. That
                // assignment must stay first, or each call would keep lowering the hoof further.
                hoofFrontRight.offset[1] -= (baseLength / 20) * sinT;
                hoofFrontRight.offset[2] = 5 * sinT;

                hoofFrontLeft.offset[0] = (baseLength / 60) * sinT;
                hoofFrontLeft.offset[1] -= (baseLength / 20) * sinT;
                hoofFrontLeft.offset[2] = 5 * sinT;

                hoofBackRight.offset[0] = (baseLength / 35) * sinT;
                // Back hooves drop further than front ones, baseLength / 17.5 against / 20, at
                // full crouch.
                hoofBackRight.offset[1] -= (baseLength / 17.5f) * sinT;
                hoofBackRight.offset[2] = 5 * sinT;

                hoofBackLeft.offset[0] = (baseLength / 35) * sinT;
                hoofBackLeft.offset[1] -= (baseLength / 17.5f) * sinT;
                hoofBackLeft.offset[2] = -sinT * 5;

                earLeft.offset[2] = 25 * sinT;
                earRight.offset[2] = -sinT * 25;

                nose.offset[1] = (baseLength / 50) * sinT;
                mouth.offset[1] = (baseLength / 35) * sinT;

                eyebrowLeft.offset[1] = (baseLength / 40) * sinT;
                eyebrowRight.offset[1] = sinT * (baseLength / 40);
                break;

            case CowAnimations.TOO_MANY_WORDS:
                // The variable named cosT holds a sine of elapsed / 2 here. It drives a slow sway
                // of the body, hooves, lower eye layers, hair and tail.
                elapsed += 4.5f * delta;
                cosT = MathUtils.sin(elapsed / 2);
                transform[0] = -cosT * (baseLength / 40);
                transform[2] = 3 * cosT;

                hoofFrontRight.offset[1] = -cosT * (baseLength / 45);
                hoofFrontRight.offset[2] = -3 * cosT;
                hoofFrontLeft.offset[2] = -3 * cosT;

                hoofBackRight.offset[1] = (baseLength / 45) * cosT;
                hoofBackRight.offset[2] = -3 * cosT;
                hoofBackLeft.offset[2] = -3 * cosT;

                eyeLeftBottom.offset[0] = -cosT * (baseLength / 40);
                eyeLeftBottom.offset[1] = baseLength / 25;
                eyeRightBottom.offset[0] = -cosT * (baseLength / 40);
                eyeRightBottom.offset[1] = baseLength / 25;

                // A second wave at the full rate drives the faster breathing scale of ±0.03 and
                // the ear flaps. Math.max lets the eyebrows only rise.
                sinT = MathUtils.sin(elapsed);
                transform[4] = 1 + 0.03f * sinT;
                eyebrowLeft.offset[1] = Math.max(0, sinT) * (baseLength / 75);
                eyebrowRight.offset[1] = Math.max(0, sinT) * (baseLength / 75);

                earLeft.offset[0] = baseLength / 50;
                earLeft.offset[1] = -baseLength / 30;
                earLeft.offset[2] = 10 * sinT;
                earRight.offset[0] = -baseLength / 50;
                earRight.offset[1] = -baseLength / 30;
                earRight.offset[2] = -sinT * 10;

                nose.offset[1] = -baseLength / 40;
                // Both expressions reduce to 12 * cosT, with hair and tail swinging in opposite
                // directions.
                hair.offset[2] = -(3 * cosT) * 4;
                tail.offset[2] = 4 * (3 * cosT);
                break;

            case CowAnimations.MOTIVATED:
                // The same hop and squash split as HAPPY, faster at 6 per unit of delta, with a
                // body tilt of only -2 at the top instead of -10.
                elapsed += 6 * delta;
                sinT = MathUtils.sin(elapsed);
                // sinT2 equals sinT in this branch. It is used only for the hair angle below.
                sinT2 = MathUtils.sin(elapsed);
                // beat and beat2 split sinT into its positive and negative parts, as in HAPPY.
                float beat = Math.max(0, sinT);
                float beat2 = -Math.min(0, sinT);
                // Unlike HAPPY, this branch never writes targetValue, so it keeps the 0 set by
                // setAnimation.
                transform[1] = beat * baseLength * 0.5f; // Y
                transform[2] = -beat * 2 + 2.5f * beat2; // Z

                transform[4] = 1 + Math.min(0, sinT * 0.15f); // Y

                hoofFrontRight.offset[0] = -beat * (baseLength / 15) - (baseLength / 35) * beat2;
                hoofFrontRight.offset[1] = -beat2 * (baseLength / 35);
                hoofFrontRight.offset[2] = -beat * 20;
                hoofFrontLeft.offset[0] = -beat2 * (baseLength / 30) + beat * (baseLength / 25);
                hoofFrontLeft.offset[2] = -beat * 15;

                hoofBackRight.offset[0] = -beat2 * (baseLength / 35) + beat * (baseLength / 15);
                hoofBackRight.offset[1] = beat2 * (baseLength / 35);
                hoofBackRight.offset[2] = beat * 20;

                // Unlike HAPPY, the back-left hoof also rises and turns with each hop here.
                hoofBackLeft.offset[1] = beat * (baseLength / 25);
                hoofBackLeft.offset[2] = beat * 15;

                earLeft.offset[2] = sinT * 25;
                earRight.offset[2] = -sinT * 25;
                tail.offset[2] = -15 + sinT * 20;

                eyebrowLeft.offset[1] = beat * (baseLength / 20);
                eyebrowRight.offset[1] = beat * (baseLength / 20);
                nose.offset[1] = -sinT * (baseLength / 50);
                mouth.offset[1] = -sinT * (baseLength / 50) + beat * (baseLength / 30);

                hair.offset[1] = beat * (baseLength / 30);
                hair.offset[2] = 30 * sinT2;
                break;

            case CowAnimations.GROOVING:
                // GROOVING is the slowest hop, at 2.5 per unit of delta, but the highest, with a
                // spin added while airborne.
                elapsed += 2.5f * delta;
                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);
                // sinT2 and sinT3 split sinT into its positive and negative parts. The positive
                // part drives the airborne phase and the negative part the landing squash.
                sinT2 = Math.max(0, sinT);
                float sinT3 = -Math.min(0, sinT);

                // Full turn while in the air
                float rotate = 0;
                if (sinT2 > 0) {
                    // The turn runs from 0 down to -360 degrees as MathUtils.cos(elapsed) goes
                    // from 1 to -1. It applies only while sinT2 is positive, that is, while the
                    // cow is off the ground (transform[1] > 0). On landing it snaps back to 0.
                    rotate = -360 * (-MathUtils.cos(elapsed) + 1) / 2;
                }

                // The peak height is twice baseLength, four times HAPPY's 0.5 * baseLength.
                transform[1] = sinT2 * baseLength * 2; // Y
                transform[2] = rotate + 2.5f * sinT3; // Z
                transform[3] = 1 - 0.05f * sinT2;
                // At the peak the body stretches to 0.95 wide and 1.05 tall. At the bottom of the
                // squash it is 1 wide and 0.85 tall.
                transform[4] = 1 + Math.min(0, sinT * 0.15f) + 0.05f * sinT2; // Y

                hoofFrontRight.offset[0] = -sinT2 * (baseLength / 15) - (baseLength / 35) * sinT3;
                hoofFrontRight.offset[1] = -sinT3 * (baseLength / 35);
                hoofFrontRight.offset[2] = -sinT2 * 20;
                hoofFrontLeft.offset[0] = -sinT3 * (baseLength / 30) + sinT2 * (baseLength / 25);
                hoofFrontLeft.offset[2] = -sinT2 * 15;

                hoofBackRight.offset[0] = -sinT3 * (baseLength / 35) + sinT2 * (baseLength / 15);
                hoofBackRight.offset[1] = sinT3 * (baseLength / 35);
                hoofBackRight.offset[2] = sinT2 * 20;

                hoofBackLeft.offset[1] = sinT2 * (baseLength / 25);
                hoofBackLeft.offset[2] = sinT2 * 15;

                earLeft.offset[2] = sinT * 25;
                earRight.offset[2] = -sinT * 25;
                tail.offset[2] = -15 + sinT * 50;

                eyebrowLeft.offset[1] = sinT2 * (baseLength / 20);
                eyebrowRight.offset[1] = sinT2 * (baseLength / 20);

                nose.offset[1] = -sinT * (baseLength / 50);
                mouth.offset[1] = -sinT * (baseLength / 50) + sinT2 * (baseLength / 30);

                hair.offset[1] = sinT2 * (baseLength / 30);
                hair.offset[2] = cosT * 40;
                break;

            case CowAnimations.HAPPY_IDLE:
                // An idle loop where each hoof follows its own sine. The rates are 1, 1.3, 1.2 and
                // 1.1 times elapsed, with different phase shifts, so the hooves never move in
                // lockstep.
                elapsed += 6 * delta;
                sinT = MathUtils.sin(elapsed);

                hoofFrontRight.offset[0] = -(baseLength / 35) * (1f - sinT * 0.2f);
                hoofFrontRight.offset[1] = (baseLength / 10) * (0.9f + -sinT * 0.2f);
                hoofFrontRight.offset[2] = 15 + -sinT * 6;

                sinT2 = MathUtils.sin(elapsed * 1.3f + 1);
                hoofFrontLeft.offset[0] = (baseLength / 35) * (1f + sinT2 * -0.2f);
                hoofFrontLeft.offset[1] = (baseLength / 25) * (0.9f + sinT2 * -0.2f);
                hoofFrontLeft.offset[2] = sinT2 * 3;

                sinT3 = MathUtils.sin(elapsed * 1.2f + 2.5f);
                hoofBackRight.offset[0] = (baseLength / 35) * (1f + sinT3 * -0.2f);
                hoofBackRight.offset[1] = (baseLength / 10) * (0.9f + sinT3 * -0.2f);
                hoofBackRight.offset[2] = -15 + -sinT3 * 6;

                float sinT4 = MathUtils.sin(elapsed * 1.1f + 2.7f);
                hoofBackLeft.offset[0] = (baseLength / 35) * (1f + sinT4 * -0.2f);
                hoofBackLeft.offset[1] = (baseLength / 25) * (0.9f + sinT4 * -0.1f);
                hoofBackLeft.offset[2] = sinT4 * 6;

                float tmp = MathUtils.sin(elapsed * 1.25f);
                earLeft.offset[2] = 5 + tmp * 8;
                earRight.offset[2] = -5 + -tmp * 8;

                float tmp2 = MathUtils.sin(elapsed * 1.5f);
                tail.offset[2] = -25 + tmp2 * 8;
                hair.offset[2] = 30 + tmp2 * 5;

                // sinT2 is reused here as a shared factor from 0.8 to 1.2. It scales how far the
                // eyebrows, horns, nose and mouth sit above rest, all breathing in step with the
                // tail and hair.
                sinT2 = 1 - 0.2f * tmp2;
                eyebrowLeft.offset[1] = (baseLength / 60) * sinT2;
                eyebrowRight.offset[1] = (baseLength / 60) * sinT2;
                horns.offset[1] = (baseLength / 40) * sinT2;
                nose.offset[1] = (baseLength / 30) * sinT2;
                mouth.offset[1] = (baseLength / 20) * sinT2;

                // The vertical scale moves by only ±0.005 with the same tmp2 wave.
                transform[4] = 1 - tmp2 * 0.005f;
                break;
            case CowAnimations.FAST_CUTE:
                // The same fast jitter rate as CUTE, but with a smaller bob of baseLength / 160
                // and / 200. Both scales are held at 0.95.
                elapsed += 60 * delta;

                sinT = MathUtils.sin(elapsed);
                cosT = MathUtils.cos(elapsed);

                transform[0] = sinT * (baseLength / 160);
                transform[1] = cosT * (baseLength / 200);
                transform[3] = 0.95f;
                transform[4] = 0.95f;

                tail.offset[2] = 2 + cosT * 5;
                hair.offset[2] = cosT * 5;
                // The ears are tilted to -40 and 40 with a ±5 flutter, the opposite sense from the
                // ±20 they start at.
                earLeft.offset[2] = -40 + sinT * 5;
                earRight.offset[2] = 40 + -sinT * 5;
                eyebrowLeft.offset[1] = -(baseLength / 60);
                eyebrowRight.offset[1] = -(baseLength / 60);
                eyeLeftTop.offset[1] = -(baseLength / 60);
                eyeLeftBottom.offset[1] = -(baseLength / 60);
                eyeRightTop.offset[1] = -(baseLength / 60);
                eyeRightBottom.offset[1] = -(baseLength / 60);
                nose.offset[1] = -(baseLength / 45);
                mouth.offset[1] = -(baseLength / 50);
                horns.offset[1] = -(baseLength / 45);
                // Every hoof is lifted the same fixed baseLength / 20, with fixed angles.
                hoofFrontRight.offset[1] = (baseLength / 20);
                hoofFrontRight.offset[2] = -20;
                hoofFrontLeft.offset[1] = (baseLength / 20);
                hoofFrontLeft.offset[2] = 25;
                hoofBackRight.offset[1] = (baseLength / 20);
                hoofBackRight.offset[2] = 20;
                hoofBackLeft.offset[1] = (baseLength / 20);
                hoofBackLeft.offset[2] = 20;

                break;
            case CowAnimations.REJECTED:
                // The same sway pattern as TOO_MANY_WORDS, but slower at 2 per unit of delta and
                // wider, with a factor of 4 instead of 3.
                elapsed += 2 * delta;
                cosT = MathUtils.sin(elapsed / 2);
                transform[0] = -cosT * (baseLength / 40);
                transform[2] = 4 * cosT;

                hoofFrontRight.offset[1] = -cosT * (baseLength / 45);
                hoofFrontRight.offset[2] = -4 * cosT;
                hoofFrontLeft.offset[2] = -4 * cosT;

                hoofBackRight.offset[1] = (baseLength / 45) * cosT;
                hoofBackRight.offset[2] = -4 * cosT;
                hoofBackLeft.offset[2] = -4 * cosT;

                sinT = MathUtils.sin(elapsed);
                // Vertical scale sits around 0.95, moving from 0.935 to 0.965.
                transform[4] = 0.95f + 0.015f * sinT;
                // Both eyebrows share one base drop of baseLength / 5. Only the positive part of
                // sinT raises them.
                eyebrowLeft.offset[1] = Math.max(0, sinT) * (baseLength / 75) - baseLength / 5;
                eyebrowRight.offset[1] = Math.max(0, sinT) * (baseLength / 75) - baseLength / 5;

                earLeft.offset[0] = baseLength / 50;
                earLeft.offset[1] = -baseLength / 40;
                earLeft.offset[2] = 10 + 5 * sinT;
                earRight.offset[0] = -baseLength / 50;
                earRight.offset[1] = -baseLength / 40;
                earRight.offset[2] = -10 + -5 * sinT;

                // The eye layers are still moved in this state even though setAnimation hides them
                // for REJECTED.
                eyeLeftTop.offset[1] = -baseLength / 5;
                eyeLeftBottom.offset[1] = -baseLength / 5;
                eyeRightTop.offset[1] = -baseLength / 5;
                eyeRightBottom.offset[1] = -baseLength / 5;

                nose.offset[1] = -baseLength / 40;
                mouth.offset[1] = -baseLength / 40;
                horns.offset[1] = -baseLength / 20;
                hair.offset[1] = -baseLength / 10;

                // Both reduce to multiples of cosT: -16 * cosT for the hair and 8 * cosT for the
                // tail.
                hair.offset[2] = -(4 * cosT) * 4;
                tail.offset[2] = 2 * (4 * cosT);
                break;
        }
    }

    /**
     * Switches the cow to a new animation state and applies that state's fixed face and targets;
     * advance then plays the motion. The frames, speed, eye visibility and targetValue are applied
     * on every call, even when the state does not change.
     */
    public final void setAnimation(final int state) {
        if (state != animationState) {
            // start() runs only on a change, so repeating the current state does not restart it.
            start();
        }

        animationState = state;
        // speed is reset to 1 on every call, for every state.
        speed = 1f;
        // Eyes are turned on first, so only a later case, REJECTED, can hide them again. This
        // overrides the setting used in the constructor.
        setEyesVisible(true);

        // There is no default branch. An unknown state is still stored and shows the eyes, but
        // keeps the previous mouth, eyebrows and targetValue.
        switch (state) {
            case CowAnimations.RUNNING:
                setMouthFrame(1);
                setEyebrowFrame(2);
                // Example: with baseLength 100, targetValue is 30 for RUNNING and 175 for JUMPING.
                targetValue = baseLength * 0.3f;
                break;
            case CowAnimations.JUMPING:
                setMouthFrame(0);
                setEyebrowFrame(1);
                targetValue = 1.75f * baseLength;
                break;
            case CowAnimations.FEAR:
                setMouthFrame(3);
                setEyebrowFrame(0);
                targetValue = 0;
                break;
            case CowAnimations.SCARED:
                setMouthFrame(4);
                setEyebrowFrame(3);
                targetValue = 0;
                break;
            case CowAnimations.HAPPY:
                setMouthFrame(0);
                setEyebrowFrame(2);
                targetValue = baseLength;
                break;
            case CowAnimations.MOTIVATED:
                // Frame numbers run up to 8 across the states. setMouthFrame clamps any number
                // above the atlas's frame count to its last frame.
                setMouthFrame(7);
                setEyebrowFrame(3);
                targetValue = 0;
                break;
            case CowAnimations.GROOVING:
                setMouthFrame(7);
                setEyebrowFrame(3);
                targetValue = 0;
                break;
            case CowAnimations.CUTE:
                setMouthFrame(8);
                setEyebrowFrame(0);
                targetValue = 0;
                break;
            case CowAnimations.TOO_MANY_WORDS:
                setMouthFrame(7);
                setEyebrowFrame(3);
                targetValue = 0;
                break;
            case CowAnimations.HAPPY_IDLE:
                setMouthFrame(6);
                setEyebrowFrame(4);
                targetValue = 0;
                break;
            case CowAnimations.FAST_CUTE:
                setMouthFrame(2);
                setEyebrowFrame(0);
                targetValue = 0;
                break;
            case CowAnimations.REJECTED:
                setMouthFrame(1);
                setEyebrowFrame(0);
                // This must come after the setEyesVisible(true) call above, or the eyes would be
                // shown again.
                setEyesVisible(false);
                targetValue = 0;
                break;
            case CowAnimations.DANCE:
                setMouthFrame(5);
                setEyebrowFrame(2);
                targetValue = 0;
                break;
            case CowAnimations.GOTTEM:
                setMouthFrame(4);
                setEyebrowFrame(4);
                targetValue = 0;
                break;
        }
    }
}
