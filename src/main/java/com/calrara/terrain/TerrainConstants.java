/*
 * Extends the Keyed contract with a shared zero vector for terrain types.
 */
package com.calrara.terrain;

import com.game.slots.Keyed;
import com.badlogic.gdx.math.Vector2;

public interface TerrainConstants extends Keyed {
   public static Vector2 ZERO = new Vector2(0.f, 0.f);
}
