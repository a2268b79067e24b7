// Stand-in for libGDX's Box2D ChainShape over a jbox2d chain; a loop repeats its first vertex at the end, as Box2D does.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.k;
import org.jbox2d.common.Vec2;

public class ChainShape extends Shape {
    public ChainShape() {
        super(new org.jbox2d.collision.shapes.ChainShape());
    }

    ChainShape(org.jbox2d.collision.shapes.ChainShape shape) {
        super(shape);
    }

    /** createLoop: a closed polygon */
    public void a(k[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) shape).createLoop(vecs(vertices), vertices.length);
    }

    /** createChain: an open polyline */
    public void b(k[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) shape).createChain(vecs(vertices), vertices.length);
    }

    public void getVertex(int index, k out) {
        Vec2 v = ((org.jbox2d.collision.shapes.ChainShape) shape).m_vertices[index];
        out.a(v.x, v.y);
    }

    public int getVertexCount() {
        return ((org.jbox2d.collision.shapes.ChainShape) shape).m_count;
    }

    private static Vec2[] vecs(k[] vertices) {
        Vec2[] vecs = new Vec2[vertices.length];
        for (int i = 0; i < vecs.length; i++) {
            vecs[i] = new Vec2(vertices[i].d, vertices[i].e);
        }
        return vecs;
    }
}
