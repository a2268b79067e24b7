// Stand-in for libGDX's Box2D ChainShape over a jbox2d chain; a loop repeats its first vertex at the end, as Box2D does.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class ChainShape extends Shape {
    public ChainShape() {
        super(new org.jbox2d.collision.shapes.ChainShape());
    }

    ChainShape(org.jbox2d.collision.shapes.ChainShape shape) {
        super(shape);
    }

    /** a closed polygon */
    public void createLoop(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) shape).createLoop(vecs(vertices), vertices.length);
    }

    /** an open polyline */
    public void createChain(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) shape).createChain(vecs(vertices), vertices.length);
    }

    public void getVertex(int index, Vector2 out) {
        Vec2 v = ((org.jbox2d.collision.shapes.ChainShape) shape).m_vertices[index];
        out.set(v.x, v.y);
    }

    public int getVertexCount() {
        return ((org.jbox2d.collision.shapes.ChainShape) shape).m_count;
    }

    private static Vec2[] vecs(Vector2[] vertices) {
        Vec2[] vecs = new Vec2[vertices.length];
        for (int i = 0; i < vecs.length; i++) {
            vecs[i] = new Vec2(vertices[i].x, vertices[i].y);
        }
        return vecs;
    }
}
