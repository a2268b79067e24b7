// Stand-in for libGDX's Box2D WorldManifold (not named in the files).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {
    final Vector2 normal = new Vector2();
    final Vector2[] points = {new Vector2(), new Vector2()};
    int count;

    public int getNumberOfContactPoints() {
        return count;
    }

    public Vector2[] getPoints() {
        return points;
    }

    public Vector2 getNormal() {
        return normal;
    }
}
