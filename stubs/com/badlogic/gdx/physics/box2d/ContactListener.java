// Stand-in for libGDX's Box2D ContactListener: only the begin and end callbacks, which the game implements.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);
}
