// Stand-in for libGDX ParticleEmitter (also named i): an emitter of the particle editor's text format.
// It runs its particles' count and lifetimes over its delay and duration; particles have no position,
// since drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ParticleEmitter {
    private static final Random random = new Random();

    /** A value as the editor writes it: a low and a high range, and the first scaling point. */
    public static class ScaledNumericValue {
        private float lowMin, lowMax, highMin, highMax, scale = 1;
        private boolean active = true;

        ScaledNumericValue() {
        }

        ScaledNumericValue(ScaledNumericValue value) {
            lowMin = value.lowMin;
            lowMax = value.lowMax;
            highMin = value.highMin;
            highMax = value.highMax;
            scale = value.scale;
            active = value.active;
        }

        /** setLow */
        public void a(float value) {
            lowMin = lowMax = value;
        }

        /** setHigh */
        public void b(float value) {
            highMin = highMax = value;
        }

        void load(Map<String, String> values, String section) {
            active = !"false".equals(values.get(section + ".active"));
            lowMin = number(values, section + ".lowMin", 0);
            lowMax = number(values, section + ".lowMax", 0);
            highMin = number(values, section + ".highMin", 0);
            highMax = number(values, section + ".highMax", 0);
            scale = number(values, section + ".scaling0", 1);
        }

        float low() {
            return lowMin + (lowMax - lowMin) * random.nextFloat();
        }

        /** a new value from low towards high by the scale */
        float value() {
            float low = low();
            return low + (highMin + (highMax - highMin) * random.nextFloat() - low) * scale;
        }
    }

    /** emission (particles per second), life (ms), velocity and spawn width */
    public final ScaledNumericValue a, b, c_3, d;
    private final ScaledNumericValue delay, duration;
    /** minParticleCount */
    public int h;
    /** the particles' active flags, and how many are active */
    public boolean[] n = new boolean[0];
    public int m;
    private float[] life = new float[0];
    /** particles owed to the emission, duration and duration timer (ms) */
    public float s, t, u;
    private float delayTime, delayTimer, x, y;
    private boolean continuous, allowCompletion;
    private TextureRegion image;

    public ParticleEmitter() {
        a = new ScaledNumericValue();
        b = new ScaledNumericValue();
        c_3 = new ScaledNumericValue();
        d = new ScaledNumericValue();
        delay = new ScaledNumericValue();
        duration = new ScaledNumericValue();
    }

    public ParticleEmitter(ParticleEmitter emitter) {
        a = new ScaledNumericValue(emitter.a);
        b = new ScaledNumericValue(emitter.b);
        c_3 = new ScaledNumericValue(emitter.c_3);
        d = new ScaledNumericValue(emitter.d);
        delay = new ScaledNumericValue(emitter.delay);
        duration = new ScaledNumericValue(emitter.duration);
        h = emitter.h;
        a(emitter.n.length);
        continuous = emitter.continuous;
        image = emitter.image;
        x = emitter.x;
        y = emitter.y;
        b();
    }

    private static float number(Map<String, String> values, String key, float otherwise) {
        String value = values.get(key);
        return value == null ? otherwise : Float.parseFloat(value);
    }

    /** Reads the emitter's lines: its name, then "- Section -" headers with "key: value" lines, the
     *  image path on the line after "- Image Path -", whose region the atlas must hold. */
    void load(String[] lines, TextureAtlas atlas, String atlasPrefix) {
        Map<String, String> values = new HashMap<String, String>();
        String section = "", imagePath = null;
        for (int index = 1; index < lines.length; index++) {
            String line = lines[index].trim();
            int colon = line.indexOf(':');
            if (line.startsWith("- ") && line.endsWith(" -")) {
                section = line.substring(2, line.length() - 2).trim();
            } else if (section.startsWith("Image Path")) {
                imagePath = imagePath == null ? line : imagePath;
            } else if (colon > 0) {
                values.put(section + "." + line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        delay.load(values, "Delay");
        duration.load(values, "Duration");
        a.load(values, "Emission");
        b.load(values, "Life");
        c_3.load(values, "Velocity");
        d.load(values, "Spawn Width");
        h = (int) number(values, "Count.min", 0);
        a((int) number(values, "Count.max", 0));
        continuous = "true".equals(values.get("Options.continuous"));
        if (imagePath != null) {
            String name = imagePath.substring(Math.max(imagePath.lastIndexOf('/'), imagePath.lastIndexOf('\\')) + 1);
            name = name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
            image = atlas.a(atlasPrefix + name);
            if (image == null) {
                throw new IllegalArgumentException("SpriteSheet missing image: " + name);
            }
        }
        b();
    }

    /** setMaxParticleCount */
    public void a(int max) {
        n = new boolean[max];
        life = new float[max];
        m = 0;
    }

    /** start: a new delay and duration */
    public void b() {
        delayTime = delay.active ? delay.low() : 0;
        delayTimer = 0;
        t = duration.low();
        u = 0;
        s = 0;
        allowCompletion = false;
    }

    public void allowCompletion() {
        allowCompletion = true;
    }

    public boolean isComplete() {
        return (!continuous || allowCompletion) && delayTimer >= delayTime && u >= t && m == 0;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void update(float delta) {
        float millis = delta * 1000;
        if (delayTimer < delayTime) {
            delayTimer += millis;
            return;
        }
        for (int index = 0; index < n.length; index++) {
            if (n[index] && (life[index] -= millis) <= 0) {
                n[index] = false;
                m--;
            }
        }
        if (u >= t) {
            if (!continuous || allowCompletion) {
                return;
            }
            u = 0;
            t = duration.low();
        }
        u += millis;
        s += a.value() * millis / 1000;
        int count = (int) s;
        s -= count;
        for (int index = 0, add = Math.max(count, h - m); index < n.length && add > 0; index++) {
            if (!n[index]) {
                n[index] = true;
                life[index] = b.value();
                m++;
                add--;
            }
        }
    }

    /** draw */
    public void a(a batch) {
    }
}
