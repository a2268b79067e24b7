package com.calrara.level;

import com.calrara.course.Hole;

/**
 * One level: its chapter, par and best shot count, graded by updateBadge.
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
     * -1 means not yet played, as checked by isCompleted and updateBadge.
     */
    public int bestShots;
    public int badge;

    public ShotInfo(int index, Hole chapter, String file, int par, int theme, String helpTextStart, String helpTextLand) {
        super();
        this.bestShots = -1;
        this.badge = ShotGrade.NOT_PLAYED;
        this.index = index;
        this.file = file;
        this.chapter = chapter;
        this.par = par;
        this.theme = theme;
        this.helpTextStart = helpTextStart;
        this.helpTextLand = helpTextLand;
    }

    public final boolean isCompleted() {
        return this.bestShots != -1;
    }

    /**
     * Grades the best result against par; e.g. with par 4, a result of 6 is within three and 9
     * is beyond five.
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
