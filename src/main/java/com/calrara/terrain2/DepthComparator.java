/*
 * Orders MeshActors by ascending depth, so lava (0) sorts ahead of force fields (1).
 */
package com.calrara.terrain2;

import java.util.Comparator;

public final class DepthComparator implements Comparator {

    @Override
    public final int compare(final Object o1, final Object o2) {
        final MeshActor a1 = (MeshActor) o1;
        final MeshActor a2 = (MeshActor) o2;
        return a1.getDepth() - a2.getDepth();
    }
}
