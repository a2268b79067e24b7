// Stand-in for libGDX's Box2D BodyDef.BodyType (ProGuard name b).
package com.badlogic.gdx.physics.box2d;

public enum b {
    StaticBody, KinematicBody, DynamicBody
}
