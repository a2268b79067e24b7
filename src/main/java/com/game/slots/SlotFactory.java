/*
 * Holds a target Game and makes a Keyed holder for a given key.
 */
package com.game.slots;

import com.engine.core.Game;

public abstract class SlotFactory {
  
  public Game target;
  public SlotFactory(Game target) {
    this.target = target;
  }
  
  public abstract Keyed createHolder(OrdinalKey key);
}
