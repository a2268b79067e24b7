/*
 * Orders particles by descending depth; the difference is multiplied by 100 and rounded, so depths
 * within about 0.005 compare as equal.
 */
package com.calrara.screen.world;

import com.badlogic.gdx.math.MathUtils;
import java.util.Comparator;

public final class DepthComparator implements Comparator {

    @Override
    public final int compare(final Object o1, final Object o2) {
        final Particle one = ((Particle) o1);
        final Particle two = ((Particle) o2);

        return MathUtils.round(100f * (two.getDepth() - one.getDepth()));
    }
    
}
