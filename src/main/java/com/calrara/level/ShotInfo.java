package com.calrara.level;

import com.calrara.course.Hole;

/**
 * One slot's shot: its hole, target stage count and last result, graded by updateState.
 */
public final class ShotInfo {
    public int slotId;
    public String label;
    public Hole cowType;
    public int maxStages;
    public int stageIndex;
    public String iconName;
    public String soundName;
    /**
     * -1 means not yet played, as checked by isActive and updateState.
     */
    public int lastPlayedIndex;
    public int stateKind;

    public ShotInfo(int slotId, Hole hole, String label, int maxStages, int stageIndex, String iconName, String soundName) {
        super();
        this.lastPlayedIndex = -1;
        this.stateKind = ShotGrade.NOT_PLAYED;
        this.slotId = slotId;
        this.label = label;
        this.cowType = hole;
        this.maxStages = maxStages;
        this.stageIndex = stageIndex;
        this.iconName = iconName;
        this.soundName = soundName;
    }

    public final boolean isCompleted() {
        return this.lastPlayedIndex != -1;
    }

    /**
     * Grades the last result against maxStages; e.g. with maxStages 4, a result of 6 is within
     * three and 9 is beyond five.
     */
    public final void updateBadge() {
        if (this.lastPlayedIndex == -1) {
            this.stateKind = ShotGrade.NOT_PLAYED;
        }
        else if (this.lastPlayedIndex < this.maxStages) {
            this.stateKind = ShotGrade.BELOW_TARGET;
        }
        else if (this.lastPlayedIndex == this.maxStages) {
            this.stateKind = ShotGrade.ON_TARGET;
        }
        else if (this.lastPlayedIndex <= this.maxStages + 3) {
            this.stateKind = ShotGrade.WITHIN_THREE;
        }
        else if (this.lastPlayedIndex <= this.maxStages + 5) {
            this.stateKind = ShotGrade.WITHIN_FIVE;
        }
        else {
            this.stateKind = ShotGrade.BEYOND_FIVE;
        }
    }
}
