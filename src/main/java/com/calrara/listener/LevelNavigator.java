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
    public boolean isNextLevelEnabled();
    public boolean isReady();
    public boolean isReloadRequired();

    public void selectLevel(ShotInfo level);
    public void unselectLevel(ShotInfo level);

    public void setStarCount(int count);
    public int getStarCount();

    public void setUnlockedCount(int count);
    public int getUnlockedCount();
    
    public void setLives(int lives);
    public int getLives();
    
    public void setSoundEnabled(boolean enable);
    public void setMusicEnabled(boolean enable);

    public void setProgress(Hole progress);

    public void save(Hole progress);

}
