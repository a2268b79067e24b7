// Stand-in for libGDX's Box2D Shape (not named in the files) over a jbox2d shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    /** nothing native to free */
    public void dispose() {
    }
}
