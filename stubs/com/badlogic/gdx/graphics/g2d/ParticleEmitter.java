// Stand-in for libGDX ParticleEmitter: an emitter of the particle editor's text format.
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

        public void setLow(float value) {
            lowMin = lowMax = value;
        }

        public void setHigh(float value) {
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
    public final ScaledNumericValue emissionValue, lifeValue, velocityValue, spawnWidthValue;
    private final ScaledNumericValue delayValue, durationValue;
    public int minParticleCount;
    /** the particles' active flags, and how many are active */
    public boolean[] active = new boolean[0];
    public int activeCount;
    private float[] life = new float[0];
    /** particles owed to the emission, duration and duration timer (ms) */
    public float emissionDelta, duration, durationTimer;
    private float delay, delayTimer, x, y;
    private boolean continuous, allowCompletion;
    private TextureRegion image;

    public ParticleEmitter() {
        emissionValue = new ScaledNumericValue();
        lifeValue = new ScaledNumericValue();
        velocityValue = new ScaledNumericValue();
        spawnWidthValue = new ScaledNumericValue();
        delayValue = new ScaledNumericValue();
        durationValue = new ScaledNumericValue();
    }

    public ParticleEmitter(ParticleEmitter emitter) {
        emissionValue = new ScaledNumericValue(emitter.emissionValue);
        lifeValue = new ScaledNumericValue(emitter.lifeValue);
        velocityValue = new ScaledNumericValue(emitter.velocityValue);
        spawnWidthValue = new ScaledNumericValue(emitter.spawnWidthValue);
        delayValue = new ScaledNumericValue(emitter.delayValue);
        durationValue = new ScaledNumericValue(emitter.durationValue);
        minParticleCount = emitter.minParticleCount;
        setMaxParticleCount(emitter.active.length);
        continuous = emitter.continuous;
        image = emitter.image;
        x = emitter.x;
        y = emitter.y;
        start();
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
        // Only these values, Count and Options.continuous are read; libGDX also reads angle,
        // rotation, scale, wind, gravity, tint, transparency, spawn shape and further options.
        delayValue.load(values, "Delay");
        durationValue.load(values, "Duration");
        emissionValue.load(values, "Emission");
        lifeValue.load(values, "Life");
        // Velocity and spawn width are loaded and copied but never read here; libGDX moves each
        // particle by its velocity and spreads spawns across the width.
        velocityValue.load(values, "Velocity");
        spawnWidthValue.load(values, "Spawn Width");
        minParticleCount = (int) number(values, "Count.min", 0);
        setMaxParticleCount((int) number(values, "Count.max", 0));
        continuous = "true".equals(values.get("Options.continuous"));
        if (imagePath != null) {
            String name = imagePath.substring(Math.max(imagePath.lastIndexOf('/'), imagePath.lastIndexOf('\\')) + 1);
            name = name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
            image = atlas.findRegion(atlasPrefix + name);
            if (image == null) {
                throw new IllegalArgumentException("SpriteSheet missing image: " + name);
            }
        }
        start();
    }

    public void setMaxParticleCount(int max) {
        active = new boolean[max];
        life = new float[max];
        activeCount = 0;
    }

    /** a new delay and duration */
    public void start() {
        delay = delayValue.active ? delayValue.low() : 0;
        delayTimer = 0;
        duration = durationValue.low();
        durationTimer = 0;
        emissionDelta = 0;
        allowCompletion = false;
    }

    public void allowCompletion() {
        allowCompletion = true;
    }

    public boolean isComplete() {
        return (!continuous || allowCompletion) && delayTimer >= delay && durationTimer >= duration && activeCount == 0;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void update(float delta) {
        float millis = delta * 1000;
        if (delayTimer < delay) {
            delayTimer += millis;
            return;
        }
        for (int index = 0; index < active.length; index++) {
            if (active[index] && (life[index] -= millis) <= 0) {
                active[index] = false;
                activeCount--;
            }
        }
        if (durationTimer >= duration) {
            if (!continuous || allowCompletion) {
                return;
            }
            durationTimer = 0;
            duration = durationValue.low();
        }
        durationTimer += millis;
        // The rate is drawn afresh each update from the first scaling point only; libGDX draws low
        // and high at start and scales between them along the timeline as the duration runs.
        emissionDelta += emissionValue.value() * millis / 1000;
        int count = (int) emissionDelta;
        emissionDelta -= count;
        for (int index = 0, add = Math.max(count, minParticleCount - activeCount); index < active.length && add > 0; index++) {
            if (!active[index]) {
                active[index] = true;
                life[index] = lifeValue.value();
                activeCount++;
                add--;
            }
        }
    }

    /**
     * Empty here; libGDX draws every active particle's sprite to the batch, with additive or
     * normal blending as the emitter's options say.
     */
    public void draw(Batch batch) {
    }
}
