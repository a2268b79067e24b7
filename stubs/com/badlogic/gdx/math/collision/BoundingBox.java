// Stand-in for libGDX BoundingBox: the 8 corners, min, max and the corners-dirty flag.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
    public final Vector3[] crn = {new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3()};
    public final Vector3 min = new Vector3(), max = new Vector3();
    public boolean crn_dirty;

    /** copies min and max and marks the corners for rebuilding */
    public BoundingBox set(Vector3 min, Vector3 max) {
        // No min/max ordering, unlike libGDX.
        this.min.set(min.x, min.y, min.z);
        this.max.set(max.x, max.y, max.z);
        crn_dirty = true;
        return this;
    }
}
