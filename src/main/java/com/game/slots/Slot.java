/*
 * Pairs a key with its factory, plus an item list and a firstFill flag that starts true.
 */
package com.game.slots;

import com.badlogic.gdx.utils.Array;

public final class Slot {
  
  public OrdinalKey key;
  public SlotFactory factory;

  public Slot(OrdinalKey key, SlotFactory factory) {
    this.key = key;
    this.factory = factory;
  }
  
  public Array items = new Array();
  
  public boolean firstFill = true;
}
