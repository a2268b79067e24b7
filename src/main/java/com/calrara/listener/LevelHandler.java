package com.calrara.listener;

import com.calrara.level.ShotInfo;

/**
 * Callbacks for level selection and for a generic action.
 */
public interface LevelHandler {
    public void onLevelFinished(ShotInfo level);
    public void onLevelFailed(ShotInfo level);
    /**
     * Called by LevelCompleteScreen when a break is triggered.
     */
    public void onAction();
}
