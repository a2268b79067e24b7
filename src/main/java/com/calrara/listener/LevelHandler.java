package com.calrara.listener;

import com.calrara.level.ShotInfo;

/**
 * Callbacks for finished and failed levels and for a break.
 */
public interface LevelHandler {
    public void onLevelFinished(ShotInfo level);
    public void onLevelFailed(ShotInfo level);
    /**
     * Called when a break is triggered: by LevelCompleteScreen before the next level, and by
     * GameScreen before a queued restart or level select.
     */
    public void onAction();
}
