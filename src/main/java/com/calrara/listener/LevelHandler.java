package com.calrara.listener;

import com.calrara.level.ShotInfo;

/**
 * Callbacks for level selection and for a generic action.
 */
public interface LevelHandler {
    public void onLevelSelected(ShotInfo level);
    public void onLevelDeselected(ShotInfo level);
    /**
     * Called by LevelCompleteScreen when a break is triggered.
     */
    public void onAction();
}
