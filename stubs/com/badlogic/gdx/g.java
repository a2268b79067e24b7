// Stand-in for libGDX Gdx under its ProGuard name g; the globals are Gdx's.
package com.badlogic.gdx;

public class g extends Gdx {
}
