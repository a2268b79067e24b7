/*
 * Collects Box2D begin-contact events into events as ContactInfo records, taken from contactPool
 * when possible or newly allocated, and removes ended contacts from contacts. Each record holds
 * one of the two fixtures, its category, the contact normal and a contact point. Force-field
 * fixtures (category 128) replace the normal with the field's force. Chain fixtures (category 64)
 * add the heights of both ends of the touched edge.
 */
package com.calrara.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.calrara.gameplay.Gameplay;
import com.calrara.terrain2.ForceFieldActor;

public final class ContactHandler implements ContactListener {
    public Gameplay gameplay;
    public Array contactPool;
    public Array events;
    public Vector2 force;
    public boolean applyForce;
    private Vector2 tmpVertex;
    public Array contacts;
    public float contactTimer;

    public ContactHandler(Gameplay gameplay) {
        super();
        this.contactPool = new Array();
        this.events = new Array();
        this.force = new Vector2(0f, 0f);
        this.applyForce = false;
        this.tmpVertex = new Vector2();
        this.contacts = new Array();
        this.gameplay = gameplay;
    }

    @Override
    public final void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture other = contact.getFixtureB();
        short category;
        // When fixture A is in category 8 the contact is recorded for fixture B, otherwise for fixture A
        if (fixtureA.getFilterData().categoryBits == 8) {
            category = other.getFilterData().categoryBits;
        }
        else {
            category = fixtureA.getFilterData().categoryBits;
            other = fixtureA;
        }

        ContactInfo info;
        // A record is reused from contactPool whenever the pool holds one.
        if (this.contactPool.size > 0) {
            info = (ContactInfo) this.contactPool.pop();
        }
        else {
            info = new ContactInfo(this);
        }

        info.filterCategory = category;
        info.normal.set(contact.getWorldManifold().getNormal());
        info.fixture = other;
        // A category-128 fixture whose body is not a ForceFieldActor, or a category-64 fixture
        // without a chain shape, logs an error and its contact is not added to events.
        if (category == 128) {
            if (!(other.body.userData instanceof ForceFieldActor)) {
                Gdx.app.error("ContactListener", "Illegal FILTER_FORCE object");
                return;
            }

            info.normal.set(((ForceFieldActor) other.body.userData).force);
        }
        else if (category == 64) {
            if (!(other.getShape() instanceof ChainShape)) {
                Gdx.app.error("ContactListener", "Illegal FILTER_SAVE object");
                return;
            }

            int vertexIndex;
            // The child index must come from the same side as the recorded fixture; a chain's
            // child i is the edge from vertex i to vertex i + 1.
            if (other == fixtureA) {
                vertexIndex = contact.getChildIndexA();
            }
            else {
                vertexIndex = contact.getChildIndexB();
            }

            // Store the heights of both ends of the touched chain edge
            ChainShape shape = (ChainShape) other.getShape();
            shape.getVertex(vertexIndex, this.tmpVertex);
            info.chainStartY = this.tmpVertex.y;
            // The modulo wraps the last edge to vertex 0: with 5 vertices, child 4 pairs vertex 4
            // with vertex 0.
            shape.getVertex((vertexIndex + 1) % shape.getVertexCount(), this.tmpVertex);
            info.chainEndY = this.tmpVertex.y;
        }

        // With zero or two manifold points, the recorded fixture's body position is used as the
        // contact point.
        if (contact.getWorldManifold().getNumberOfContactPoints() == 1) {
            info.point.set(contact.getWorldManifold().getPoints()[0]);
        }
        else {
            info.point.set(other.body.getPosition());
        }

        info.contact = contact;
        this.events.add(info);
    }

    @Override
    public final void endContact(Contact contact) {
        // Only contacts is updated when a contact ends; records already in events stay there.
        this.contacts.removeValue(contact);
    }
}
