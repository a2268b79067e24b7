/*
 * Key exposing an integer ordinal; SlotTable uses it as an array index.
 */
package com.game.slots;

public interface OrdinalKey {
  int ordinal();

}
