package com.calrara.listener;

import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;

/**
 * Level state and settings queried or set by the game screens.
 */
public interface LevelNavigator {

    /**
     * Reports whether a level follows the current one.
     */
    public boolean isMuted();
    public boolean isInputInverted();
    public boolean wasUpgraded();

    public void loadBestShots(ShotInfo level);
    public void saveBestShots(ShotInfo level);

    public void setCowsLost(int count);
    public int getCowsLost();

    public void setCowsSaved(int count);
    public int getCowsSaved();
    
    public void setCowsKilled(int lives);
    public int getCowsKilled();
    
    public void setInputInverted(boolean enable);
    public void setMuted(boolean enable);

    public void loadProgress(Hole progress);

    public void save(Hole progress);

}
