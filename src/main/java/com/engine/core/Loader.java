package com.engine.core;

/**
 * Counts the loading steps: BaseScreen runs one loadStep per frame until done reaches steps.
 */
public class Loader {
	public final int steps;
	public int done;
	
	public Loader (int steps) {
		this.steps = steps;
	}
	
	public final boolean isDone () {
		// With steps 0 it is done at once, and loadStep never runs.
		return done == steps;
	}
}
