// Stand-in for libGDX Gdx: the globals that AndroidApplication sets.
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    /** gl and gl20: one GL stand-in */
    public static com.badlogic.gdx.graphics.GL20 gl, gl20;
}
