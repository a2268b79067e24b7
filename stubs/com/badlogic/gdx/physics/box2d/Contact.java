// Stand-in for libGDX's Box2D Contact: one object per touching pair from beginContact to endContact; at the end its last manifold is kept.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact contact;
    private final org.jbox2d.collision.WorldManifold jManifold = new org.jbox2d.collision.WorldManifold();
    private final WorldManifold manifold = new WorldManifold();
    private final Fixture fixtureA, fixtureB;
    private final int childA, childB;
    private boolean ended;

    /**
     * libGDX instead reuses one Contact for every callback, valid only during it.
     */
    Contact(org.jbox2d.dynamics.contacts.Contact contact) {
        this.contact = contact;
        fixtureA = (Fixture) contact.getFixtureA().getUserData();
        fixtureB = (Fixture) contact.getFixtureB().getUserData();
        childA = contact.getChildIndexA();
        childB = contact.getChildIndexB();
    }

    void end() {
        getWorldManifold();
        ended = true;
    }

    /** getWorldManifold; the normal points from fixture A to fixture B */
    public WorldManifold getWorldManifold() {
        if (!ended) {
            contact.getWorldManifold(jManifold);
            manifold.count = contact.getManifold().pointCount;
            manifold.normal.set(jManifold.normal.x, jManifold.normal.y);
            for (int i = 0; i < manifold.count; i++) {
                manifold.points[i].set(jManifold.points[i].x, jManifold.points[i].y);
            }
        }
        return manifold;
    }

    public Fixture getFixtureA() {
        return fixtureA;
    }

    public Fixture getFixtureB() {
        return fixtureB;
    }

    public int getChildIndexA() {
        return childA;
    }

    public int getChildIndexB() {
        return childB;
    }
}
