/*
 * Entity kind keys; Cow, GhostEntity and ExitEntity each return one from getKey.
 */
package com.calrara.entity;

import com.game.slots.OrdinalKey;

public enum EntityType implements OrdinalKey {
    NONE, COW, GHOST, EXIT;
}
