package com.torronex.anim;

/**
 * Settings shared by the animated actors.
 */
public final class Settings {
    /** Whether a new cow shows its eyes before its first animation */
    public static boolean eyesVisible = true;
}
