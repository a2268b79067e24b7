// Stand-in for libGDX Application (type of Gdx.app): logging and the application type.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    void error(String tag, String message);

    ApplicationType getType();

    enum ApplicationType {
        Android, Desktop
    }
}
