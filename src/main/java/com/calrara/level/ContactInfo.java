package com.calrara.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Pooled record of one begun contact; normal holds the contact normal (the force for force
 * fields), point the contact point.
 */
public final class ContactInfo {
    public short filterCategory;
    public Vector2 normal;
    public Vector2 point;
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
        this.normal = new Vector2();
        this.point = new Vector2();
    }
}
