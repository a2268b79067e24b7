// Stand-in for libGDX ParticleEffect (also named h): the emitters a of a particle-editor file, whose
// images are regions of an atlas.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
    /** emitters */
    public final Array<ParticleEmitter> a = new Array<ParticleEmitter>();

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect effect) {
        for (int index = 0; index < effect.a.b; index++) {
            a.a(new i(effect.a.a(index)));
        }
    }

    /** load: emitters are separated by blank lines */
    public void a(com.badlogic.gdx.c.a effectFile, TextureAtlas atlas, String atlasPrefix) {
        for (String block : effectFile.readString().trim().split("\\n\\s*\\n")) {
            i emitter = new i();
            emitter.load(block.split("\r?\n"), atlas, atlasPrefix);
            a.a(emitter);
        }
    }

    /** start */
    public void a() {
        for (int index = 0; index < a.b; index++) {
            a.a(index).b();
        }
    }

    public void start() {
        a();
    }

    /** allowCompletion: continuous emitters end after their current cycle */
    public void c() {
        for (int index = 0; index < a.b; index++) {
            a.a(index).allowCompletion();
        }
    }

    /** isComplete */
    public boolean d() {
        for (int index = 0; index < a.b; index++) {
            if (!a.a(index).isComplete()) {
                return false;
            }
        }
        return true;
    }

    /** setPosition */
    public void a(float x, float y) {
        for (int index = 0; index < a.b; index++) {
            a.a(index).setPosition(x, y);
        }
    }

    /** update */
    public void a(float delta) {
        for (int index = 0; index < a.b; index++) {
            a.a(index).update(delta);
        }
    }

    /** update, then draw */
    public void a(a batch, float delta) {
        a(delta);
        for (int index = 0; index < a.b; index++) {
            a.a(index).a(batch);
        }
    }

    public void setPosition(float x, float y) {
        a(x, y);
    }

    public void draw(a batch, float delta) {
        a(batch, delta);
    }

    public void stop() {
        c();
    }
}
