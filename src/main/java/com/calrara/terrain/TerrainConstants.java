package com.calrara.terrain;

import com.game.slots.Keyed;
import com.badlogic.gdx.math.k;

public interface TerrainConstants extends Keyed {
   /**
    * Shared zero vector; it is mutable, so callers must not change it in place.
    */
   public static k ZERO = new k(0.f, 0.f);
}
