/*
 * Lifecycle of a shot phase: start, update each frame, then complete or cancel.
 */
package com.calrara.shot;

public interface ShotPhase {

	void start();

	void update(float delta);

	void complete();

	void cancel();
}
