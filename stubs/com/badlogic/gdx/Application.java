// Stand-in for libGDX Application (type of Gdx.app): logging and the application type.
package com.badlogic.gdx;

public interface Application {
    /** log */
    void a(String tag, String message);

    /** error */
    void b(String tag, String message);

    /** getType */
    b_2 c();
}
