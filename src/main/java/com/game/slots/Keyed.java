/*
 * Anything that reports an OrdinalKey, as SlotFactory.createHolder returns.
 */
package com.game.slots;

public interface Keyed {
  OrdinalKey getKey();

}
