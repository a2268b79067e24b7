// Stand-in for libGDX's Box2D World: the simulation is handed to jbox2d; each touching pair gets one Contact from begin to end.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.k;
import java.util.IdentityHashMap;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

public class World {
    /** the world's id, handed back to the jni methods */
    public long c;
    private final org.jbox2d.dynamics.World world;
    private final IdentityHashMap<org.jbox2d.dynamics.contacts.Contact, Contact> touching = new IdentityHashMap<>();
    private ContactListener listener;

    public World(k gravity) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.d, gravity.e));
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

    /** createBody */
    public Body a(a def) {
        org.jbox2d.dynamics.BodyDef jd = new org.jbox2d.dynamics.BodyDef();
        jd.type = def.a == b.StaticBody ? org.jbox2d.dynamics.BodyType.STATIC
                : def.a == b.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC : org.jbox2d.dynamics.BodyType.KINEMATIC;
        jd.position.set(def.b_3.d, def.b_3.e);
        jd.linearDamping = def.f;
        jd.angularDamping = def.g;
        jd.fixedRotation = def.j;
        return new Body(world.createBody(jd));
    }

    /** setContactListener */
    public void a(ContactListener listener) {
        this.listener = listener;
    }

    /** dispose: the Java world is left to the garbage collector */
    public void b() {
        touching.clear();
        listener = null;
    }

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
