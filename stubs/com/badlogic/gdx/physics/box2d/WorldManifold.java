// Stand-in for libGDX's Box2D WorldManifold (not named in the files), under its renamed and its real method names.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.k;

public class WorldManifold {
    final k normal = new k();
    final k[] points = {new k(), new k()};
    int count;

    /** getNumberOfContactPoints */
    public int c() {
        return count;
    }

    /** getPoints */
    public k[] b() {
        return points;
    }

    public int getNumberOfContactPoints() {
        return count;
    }

    public k[] getPoints() {
        return points;
    }

    public k getNormal() {
        return normal;
    }
}
