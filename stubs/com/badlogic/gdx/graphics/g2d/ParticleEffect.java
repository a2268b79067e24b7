// Stand-in for libGDX ParticleEffect: the emitters of a particle-editor file, whose images are regions of an
// atlas.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
    public final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>();

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect effect) {
        for (int index = 0; index < effect.emitters.size; index++) {
            emitters.add(new ParticleEmitter(effect.emitters.get(index)));
        }
    }

    /** reads an effect file, whose emitters are separated by blank lines */
    public void load(com.badlogic.gdx.files.FileHandle effectFile, TextureAtlas atlas, String atlasPrefix) {
        for (String block : effectFile.readString().trim().split("\\n\\s*\\n")) {
            ParticleEmitter emitter = new ParticleEmitter();
            emitter.load(block.split("\r?\n"), atlas, atlasPrefix);
            emitters.add(emitter);
        }
    }

    public void start() {
        for (int index = 0; index < emitters.size; index++) {
            emitters.get(index).start();
        }
    }

    /** continuous emitters end after their current cycle */
    public void allowCompletion() {
        for (int index = 0; index < emitters.size; index++) {
            emitters.get(index).allowCompletion();
        }
    }

    public boolean isComplete() {
        for (int index = 0; index < emitters.size; index++) {
            if (!emitters.get(index).isComplete()) {
                return false;
            }
        }
        return true;
    }

    public void setPosition(float x, float y) {
        for (int index = 0; index < emitters.size; index++) {
            emitters.get(index).setPosition(x, y);
        }
    }

    public void update(float delta) {
        for (int index = 0; index < emitters.size; index++) {
            emitters.get(index).update(delta);
        }
    }

    /** update, then draw */
    public void draw(Batch batch, float delta) {
        update(delta);
        for (int index = 0; index < emitters.size; index++) {
            // Emitter draw is empty here, so this only advances the particles, while libGDX's draw
            // also renders each particle's sprite to the batch.
            emitters.get(index).draw(batch);
        }
    }

    public void stop() {
        allowCompletion();
    }
}
