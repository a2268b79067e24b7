package com.calrara.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Pooled record of one begun contact; pointA holds the normal or force, pointB the contact point.
 */
public final class ContactInfo {
    public short filterCategory;
    public Vector2 pointA;
    public Vector2 pointB;
    public Fixture fixture;
    public Contact contact;
    public float chainStartY;
    /**
     * Only written for category 64 chain contacts; other records keep earlier values.
     */
    public float chainEndY;
    final ContactHandler handler;

    public ContactInfo(ContactHandler handler) {
        super();
        this.handler = handler;
        this.pointA = new Vector2();
        this.pointB = new Vector2();
    }
}
