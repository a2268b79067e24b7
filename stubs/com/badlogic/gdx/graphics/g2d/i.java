// Stand-in for libGDX ParticleEmitter under its ProGuard name i (emitters are created as i); the class is ParticleEmitter.
package com.badlogic.gdx.graphics.g2d;

public class i extends ParticleEmitter {
    public i() {
    }

    public i(ParticleEmitter emitter) {
        super(emitter);
    }
}
