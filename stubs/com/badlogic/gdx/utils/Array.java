// Stand-in for libGDX Array under its real name; the class itself is a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
}
