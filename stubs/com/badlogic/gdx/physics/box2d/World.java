// Stand-in for libGDX's Box2D World: the simulation is handed to jbox2d; each touching pair gets one Contact from begin to end.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import java.util.IdentityHashMap;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

/**
 * Runs the simulation in jbox2d where libGDX calls native Box2D; each touching pair gets its own
 * Contact kept from begin to end, while libGDX hands listeners one reused Contact.
 */
public class World {
    /** the world's id, handed back to the jni methods */
    public long addr;
    private final org.jbox2d.dynamics.World world;
    private final IdentityHashMap<org.jbox2d.dynamics.contacts.Contact, Contact> touching = new IdentityHashMap<>();
    private ContactListener listener;

    public World(Vector2 gravity) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact jc) {
                Contact contact = new Contact(jc);
                touching.put(jc, contact);
                if (listener != null) {
                    listener.beginContact(contact);
                }
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact jc) {
                Contact contact = touching.remove(jc);
                contact.end();
                if (listener != null) {
                    listener.endContact(contact);
                }
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact jc, Manifold oldManifold) {
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact jc, ContactImpulse impulse) {
            }
        });
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef jd = new org.jbox2d.dynamics.BodyDef();
        jd.type = def.type == BodyType.StaticBody ? org.jbox2d.dynamics.BodyType.STATIC
                : def.type == BodyType.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC : org.jbox2d.dynamics.BodyType.KINEMATIC;
        jd.position.set(def.position.x, def.position.y);
        jd.linearDamping = def.linearDamping;
        jd.angularDamping = def.angularDamping;
        jd.fixedRotation = def.fixedRotation;
        return new Body(world.createBody(jd));
    }

    public void setContactListener(ContactListener listener) {
        this.listener = listener;
    }

    /** the Java world is left to the garbage collector */
    public void dispose() {
        touching.clear();
        listener = null;
    }

    /**
     * Each jni method here ignores the id and acts on the wrapped jbox2d world.
     */
    public void jniSetAutoClearForces(long id, boolean flag) {
        world.setAutoClearForces(flag);
    }

    public void jniSetContiousPhysics(long id, boolean flag) {
        world.setContinuousPhysics(flag);
    }

    public void jniStep(long id, float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }
}
