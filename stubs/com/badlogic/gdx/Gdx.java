// Stand-in for libGDX Gdx: the globals that AndroidApplication sets (also named g; app = a, graphics = b).
package com.badlogic.gdx;

public class Gdx {
    public static Application app, a;
    public static Graphics graphics, b;
    public static Audio c;
    public static Input d;
    public static Files e;
    /** gl and gl20: one GL stand-in */
    public static com.badlogic.gdx.graphics.d g, h;
}
