// Stand-in for libGDX Application.ApplicationType (ProGuard name b_2): a = Android, b = Desktop.
package com.badlogic.gdx;

public enum b_2 {
    a, b
}
