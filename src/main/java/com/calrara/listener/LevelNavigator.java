/*
 * Declares the settings, score and progress calls a game needs: mute and inverted-input flags,
 * best shots loaded or saved per ShotInfo, counts of cows lost, saved and killed, and progress
 * loaded or saved per Hole.
 */
package com.calrara.listener;

import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;

public interface LevelNavigator {

    /**
     * Reports whether sound is muted.
     */
    public boolean isMuted();
    public boolean isInputInverted();
    public boolean wasUpgraded();

    public void loadBestShots(ShotInfo shot);
    public void saveBestShots(ShotInfo shot);

    public void setCowsLost(int count);
    public int getCowsLost();

    public void setCowsSaved(int count);
    public int getCowsSaved();
    
    public void setCowsKilled(int cowsKilled);
    public int getCowsKilled();
    
    public void setInputInverted(boolean inverted);
    public void setMuted(boolean muted);

    public void loadProgress(Hole chapter);

    public void save(Hole chapter);

}
