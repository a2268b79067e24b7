// Stand-in for libGDX's Box2D BodyDef (ProGuard name a): type a, position b_3, linearDamping f, angularDamping g, fixedRotation j.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.k;

public class a {
    public b a = b.StaticBody;
    public final k b_3 = new k();
    public float f, g;
    public boolean j;
}
