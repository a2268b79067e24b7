// Stand-in for libGDX ParticleEffect under its ProGuard name h (effects are created as h); the class is ParticleEffect.
package com.badlogic.gdx.graphics.g2d;

public class h extends ParticleEffect {
    public h() {
    }

    public h(h effect) {
        super(effect);
    }
}
