/*
 * The game's loader: BaseScreen runs one load step per frame until every step is done.
 */
package com.calrara;

import com.engine.core.Loader;

public final class GameLoader extends Loader {
	public GameLoader (int steps) {
		super(steps);
	}
}
