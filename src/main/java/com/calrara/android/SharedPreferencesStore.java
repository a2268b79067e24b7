package com.calrara.android;

import android.content.SharedPreferences;

import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelNavigator;

/**
 * Stores settings and progress in SharedPreferences. Key names do not match the method names;
 * existing saves depend on these exact keys, so keep them as they are.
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
    public final void setMusicEnabled(boolean enabled) {
        putBooleanAsync("mute", enabled);
    }

    @Override
    public final void setSoundEnabled(boolean enabled) {
        putBooleanAsync("input_inverted", enabled);
    }

    @Override
    public final boolean isNextLevelEnabled() {
        return pref.getBoolean("mute", false);
    }

    @Override
    public final boolean isReady() {
        // Defaults to true when nothing is stored.
        return pref.getBoolean("input_inverted", true);
    }

    @Override
    public final void setUnlockedCount(int value) {
        putIntAsync("cows_saved", value);
    }

    @Override
    public final void setStarCount(int value) {
        putIntAsync("cows_lost", value);
    }

    @Override
    public final void setLives(int value) {
        putIntAsync("cows_killed", value);
    }

    @Override
    public final int getUnlockedCount() {
        return pref.getInt("cows_saved", 0);
    }

    @Override
    public final int getStarCount() {
        return pref.getInt("cows_lost", 0);
    }

    @Override
    public final int getLives() {
        return pref.getInt("cows_killed", 0);
    }

    /** Reads the stored shot count of the level */
    @Override
    public final void selectLevel(ShotInfo shotInfo) {
        // -1 means nothing is stored for this cow type and slot.
        shotInfo.lastPlayedIndex = pref.getInt("level_shots_" + shotInfo.cowType.index + "_" + shotInfo.slotId, -1);
    }

    @Override
    public final void unselectLevel(ShotInfo shotInfo) {
        putIntAsync("level_shots_" + shotInfo.cowType.index + "_" + shotInfo.slotId, shotInfo.lastPlayedIndex);
    }

    /** Reads the chapter's highest completed level and locked state from storage */
    @Override
    public final void setProgress(Hole hole) {
        hole.cowsSaved = pref.getInt("highest_level_completed_chapter_"
                + hole.index, 0);
        // A chapter counts as active by default when no value is stored.
        hole.active = pref.getBoolean("locked_chapter_" + hole.index, true);
    }

    @Override
    public final boolean isReloadRequired() {
        return upgraded;
    }

    @Override
    public final void save(Hole hole) {
        putIntAsync("highest_level_completed_chapter_"
                + hole.index, hole.cowsSaved);
        putBooleanAsync("locked_chapter_" + hole.index, hole.active);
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
