/*
 * Slots are indexed directly by key ordinal, and the array is sized to the highest ordinal plus
 * one, so gaps hold null.
 */
package com.game.slots;

public final class SlotTable {
  private Slot[] slots;
  private int size = 0, count = 0;
  
  public SlotTable(SlotFactory factory, OrdinalKey[] keys) {
    int maxIndex = 0;
    for (int i = 0; i < keys.length; i ++) {
      maxIndex = Math.max(maxIndex, keys[i].ordinal() + 1);
    }
    size = keys.length;
    slots = new Slot[maxIndex];
    for(int i = 0; i < keys.length; i++) {
      OrdinalKey key = keys[i];
      // A repeated ordinal replaces the earlier slot.
      slots[key.ordinal()] = new Slot(key, factory);
    }
  }
  
  public final Slot getSlot(int ordinal) {
    return ordinal >= slots.length ? null : slots[ordinal];
  }
}
