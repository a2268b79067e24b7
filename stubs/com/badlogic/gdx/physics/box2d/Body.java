// Stand-in for libGDX's Box2D Body over a jbox2d body; position and velocity come back in the body's own reused vectors.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

/**
 * Passes its calls on to a jbox2d body, where libGDX's Body calls native Box2D.
 */
public class Body {
    public Object userData;
    private final org.jbox2d.dynamics.Body body;
    private final Vector2 position = new Vector2(), velocity = new Vector2();
    private final Vector2 worldPoint = new Vector2();

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    public Vector2 getPosition() {
        Vec2 p = body.getPosition();
        return position.set(p.x, p.y);
    }

    /** getAngle in radians */
    public float getAngle() {
        return body.getAngle();
    }

    public Vector2 getLinearVelocity() {
        Vec2 v = body.getLinearVelocity();
        return velocity.set(v.x, v.y);
    }

    public float getAngularVelocity() {
        return body.getAngularVelocity();
    }

    /** setTransform; the velocities stay */
    public void setTransform(Vector2 position, float angle) {
        body.setTransform(new Vec2(position.x, position.y), angle);
    }

    public void setLinearVelocity(Vector2 velocity) {
        body.setLinearVelocity(new Vec2(velocity.x, velocity.y));
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef jd = new org.jbox2d.dynamics.FixtureDef();
        jd.shape = def.shape.shape;
        jd.friction = def.friction;
        jd.restitution = def.restitution;
        jd.density = def.density;
        jd.isSensor = def.isSensor;
        // Only the category bits cross over, so mask and group keep jbox2d's defaults, where
        // libGDX also copies the def's mask bits and group index.
        jd.filter.categoryBits = def.filter.categoryBits;
        return new Fixture(this, body.createFixture(jd));
    }

    public void setAwake(boolean awake) {
        body.setAwake(awake);
    }

    public Vector2 getWorldPoint(Vector2 localPoint) {
        Vec2 p = body.getWorldPoint(new Vec2(localPoint.x, localPoint.y));
        worldPoint.set(p.x, p.y);
        return worldPoint;
    }

    /** applyLinearImpulse at a world point */
    public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
        body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
    }

    public void applyAngularImpulse(float impulse) {
        body.applyAngularImpulse(impulse);
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public boolean isAwake() {
        return body.isAwake();
    }
}
