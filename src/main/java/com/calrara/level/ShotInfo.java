package com.calrara.level;

import com.calrara.course.Hole;

/**
 * One slot's shot: its hole, target stage count and last result, graded by updateState.
 */
public final class ShotInfo {
    public int index;
    public String file;
    public Hole chapter;
    public int par;
    public int theme;
    public String helpTextStart;
    public String helpTextLand;
    /**
     * -1 means not yet played, as checked by isActive and updateState.
     */
    public int bestShots;
    public int badge;

    public ShotInfo(int slotId, Hole hole, String label, int maxStages, int stageIndex, String iconName, String soundName) {
        super();
        this.bestShots = -1;
        this.badge = ShotGrade.NOT_PLAYED;
        this.index = slotId;
        this.file = label;
        this.chapter = hole;
        this.par = maxStages;
        this.theme = stageIndex;
        this.helpTextStart = iconName;
        this.helpTextLand = soundName;
    }

    public final boolean isCompleted() {
        return this.bestShots != -1;
    }

    /**
     * Grades the last result against maxStages; e.g. with maxStages 4, a result of 6 is within
     * three and 9 is beyond five.
     */
    public final void updateBadge() {
        if (this.bestShots == -1) {
            this.badge = ShotGrade.NOT_PLAYED;
        }
        else if (this.bestShots < this.par) {
            this.badge = ShotGrade.BELOW_TARGET;
        }
        else if (this.bestShots == this.par) {
            this.badge = ShotGrade.ON_TARGET;
        }
        else if (this.bestShots <= this.par + 3) {
            this.badge = ShotGrade.WITHIN_THREE;
        }
        else if (this.bestShots <= this.par + 5) {
            this.badge = ShotGrade.WITHIN_FIVE;
        }
        else {
            this.badge = ShotGrade.BEYOND_FIVE;
        }
    }
}
