/*
 * Lists actor kinds; ActorFactory builds one per constant except NONE.
 */
package com.calrara.terrain2;

import com.game.slots.OrdinalKey;

public enum ActorType implements OrdinalKey {
	NONE,
	SOIL,
	STONE,
	LAVA,
	FORCE_FIELD
}
