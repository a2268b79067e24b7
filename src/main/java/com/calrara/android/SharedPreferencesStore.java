package com.calrara.android;

import android.content.SharedPreferences;

import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelNavigator;

/**
 * Stores settings and progress in SharedPreferences. Existing saves depend on these exact keys,
 * so keep them as they are.
 */
public final class SharedPreferencesStore implements LevelNavigator {
    /** Read/write device SharedPreferences store */
    private SharedPreferences pref;
    /** Set when an older stored achievements version was found */
    private boolean upgraded = false;
    SharedPreferences.Editor editor;
    /** Runs the writes one after another, in the order they were made, off the calling thread */
    static final java.util.concurrent.ExecutorService saves = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Writes an int preference on the save thread */
    private void putIntAsync(String key, int value) {
        saves.execute(new IntSaveTask(this, key, value));
    }

    /** Same but with boolean argument */
    private void putBooleanAsync(String key, boolean value) {
        saves.execute(new BooleanSaveTask(this, key, value));
    }

    @Override
    public final void setMuted(boolean muted) {
        putBooleanAsync("mute", muted);
    }

    @Override
    public final void setInputInverted(boolean inverted) {
        putBooleanAsync("input_inverted", inverted);
    }

    @Override
    public final boolean isMuted() {
        return pref.getBoolean("mute", false);
    }

    @Override
    public final boolean isInputInverted() {
        // Defaults to true when nothing is stored.
        return pref.getBoolean("input_inverted", true);
    }

    @Override
    public final void setCowsSaved(int value) {
        putIntAsync("cows_saved", value);
    }

    @Override
    public final void setCowsLost(int value) {
        putIntAsync("cows_lost", value);
    }

    @Override
    public final void setCowsKilled(int value) {
        putIntAsync("cows_killed", value);
    }

    @Override
    public final int getCowsSaved() {
        return pref.getInt("cows_saved", 0);
    }

    @Override
    public final int getCowsLost() {
        return pref.getInt("cows_lost", 0);
    }

    @Override
    public final int getCowsKilled() {
        return pref.getInt("cows_killed", 0);
    }

    /** Reads the stored shot count of the level */
    @Override
    public final void loadBestShots(ShotInfo shotInfo) {
        // -1 means nothing is stored for this chapter and level.
        shotInfo.bestShots = pref.getInt("level_shots_" + shotInfo.chapter.index + "_" + shotInfo.index, -1);
    }

    @Override
    public final void saveBestShots(ShotInfo shotInfo) {
        putIntAsync("level_shots_" + shotInfo.chapter.index + "_" + shotInfo.index, shotInfo.bestShots);
    }

    /** Reads the chapter's highest completed level and locked state from storage */
    @Override
    public final void loadProgress(Hole hole) {
        hole.completedLevels = pref.getInt("highest_level_completed_chapter_"
                + hole.index, 0);
        // A chapter counts as locked by default when no value is stored.
        hole.locked = pref.getBoolean("locked_chapter_" + hole.index, true);
    }

    @Override
    public final boolean wasUpgraded() {
        return upgraded;
    }

    @Override
    public final void save(Hole hole) {
        putIntAsync("highest_level_completed_chapter_"
                + hole.index, hole.completedLevels);
        putBooleanAsync("locked_chapter_" + hole.index, hole.locked);
    }
	
    public SharedPreferencesStore(SharedPreferences pref) {
        this.pref = pref;
        editor = this.pref.edit();
        // Retrieve and compare system state version
        int number = this .pref.getInt("achievements_version", 0);
        // A missing version (0) is a fresh install and sets no flag; any other version other than
        // 2 sets upgraded, and the version is then written as 2.
        if (number != 2) {
            upgraded |= number != 0;
            this .putIntAsync("achievements_version", 2);
        }
    }

}
