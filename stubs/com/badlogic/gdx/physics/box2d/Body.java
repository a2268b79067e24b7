// Stand-in for libGDX's Box2D Body over a jbox2d body; position and velocity come back in the body's own reused vectors.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.k;
import org.jbox2d.common.Vec2;

public class Body {
    /** userData */
    public Object c;
    private final org.jbox2d.dynamics.Body body;
    private final k position = new k(), velocity = new k();
    private final Vector2 worldPoint = new Vector2();

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    /** getPosition */
    public k a() {
        Vec2 p = body.getPosition();
        return position.a(p.x, p.y);
    }

    /** getAngle in radians */
    public float b() {
        return body.getAngle();
    }

    /** getLinearVelocity */
    public k c() {
        Vec2 v = body.getLinearVelocity();
        return velocity.a(v.x, v.y);
    }

    /** getAngularVelocity */
    public float e() {
        return body.getAngularVelocity();
    }

    /** setTransform; the velocities stay */
    public void a(k position, float angle) {
        body.setTransform(new Vec2(position.d, position.e), angle);
    }

    /** setLinearVelocity */
    public void a(k velocity) {
        body.setLinearVelocity(new Vec2(velocity.d, velocity.e));
    }

    /** createFixture */
    public Fixture a(g def) {
        org.jbox2d.dynamics.FixtureDef jd = new org.jbox2d.dynamics.FixtureDef();
        jd.shape = def.a.shape;
        jd.friction = def.b;
        jd.restitution = def.c;
        jd.density = def.d;
        jd.isSensor = def.e;
        jd.filter.categoryBits = def.f.a;
        return new Fixture(this, body.createFixture(jd));
    }

    /** setAwake */
    public void a(boolean awake) {
        body.setAwake(awake);
    }

    /** getWorldPoint */
    public Vector2 b(k localPoint) {
        Vec2 p = body.getWorldPoint(new Vec2(localPoint.d, localPoint.e));
        worldPoint.a(p.x, p.y);
        return worldPoint;
    }

    /** applyLinearImpulse at a world point */
    public void a(k impulse, k point) {
        body.applyLinearImpulse(new Vec2(impulse.d, impulse.e), new Vec2(point.d, point.e));
    }

    /** applyAngularImpulse */
    public void a(float impulse) {
        body.applyAngularImpulse(impulse);
    }

    public k getPosition() {
        return a();
    }

    public k getLinearVelocity() {
        return c();
    }

    public void setTransform(k position, float angle) {
        a(position, angle);
    }

    public void setLinearVelocity(k velocity) {
        a(velocity);
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public void setAwake(boolean awake) {
        a(awake);
    }

    public boolean isAwake() {
        return body.isAwake();
    }
}
