// Stand-in for libGDX Array under the ProGuard name a; the class itself is a_2.
package com.badlogic.gdx.utils;

public class a<T> extends a_2<T> {
}
