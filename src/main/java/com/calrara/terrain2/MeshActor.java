package com.calrara.terrain2;

import com.game.slots.OrdinalKey;
import com.a.render.Painter;
import com.badlogic.gdx.graphics.g;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.aq;
import com.calrara.terrain.TerrainConstants;

/**
 * Base class for terrain polygons. It builds a triangulated fill mesh, three edge band meshes and
 * a static physics body.
 */
public abstract class MeshActor implements TerrainConstants {
    private static final float whiteBits = com.badlogic.gdx.graphics.b.a(1f);
    private static final float transparentBits = com.badlogic.gdx.graphics.b.a(0f);

    /**
     * The scratch arrays are shared across all actors, so the class is not reentrant. Each edge
     * group holds at most 100 edges.
     */
    private static int[] rightEdgeIndices = new int[100], flatEdgeIndices = new int[100], otherEdgeIndices = new int[100];
    private static l minBounds = new l(), maxBounds = new l();
    private static com.badlogic.gdx.math.a_2 triangulator = new com.badlogic.gdx.math.a_2();
    private static k edgeDirection = new k(), otherDirection = new k();
    protected g mesh, leftEdgeMesh, topEdgeMesh, bottomEdgeMesh;
    protected o baseTexture, detailTexture;
    protected o leftEdgeTexture, topEdgeTexture, bottomEdgeTexture;
    protected k[] polygon;
    private aq triangulation;
    private Body body;
    private int rightEdgeCount = 0, flatEdgeCount = 0, otherEdgeCount = 0;
    protected boolean drawFront = false, staticMesh = true;
    // Bounds of the polygon, padded by 2 units
    public com.badlogic.gdx.math.a.a bounds = new com.badlogic.gdx.math.a.a();

    protected MeshActor() {
    }
    
    public abstract ActorType getType();
    
    public void update(final float deltaTime) {
    }
    
    /**
     * Front actors are drawn blended; all others are drawn opaque.
     */
    public final void draw(final Painter painter) {
        if(drawFront) {
            painter.paintBlended(painter.firstSlot, mesh, baseTexture, detailTexture);
        } else {
            painter.paintOpaque(painter.firstSlot, mesh, baseTexture, detailTexture);
        }
    }
    
    public final void renderLeftEdges(final Painter painter) {
        if(leftEdgeMesh != null) {
            painter.paintEdges(painter.firstSlot, leftEdgeMesh, leftEdgeTexture);
        }
    }
    
    public final void renderTopEdges(final Painter painter) {
        if(topEdgeMesh != null) {
            painter.paintEdges(painter.firstSlot, topEdgeMesh, topEdgeTexture);
        }
    }
    
    public final void renderBottomEdges(final Painter painter) {
        if(bottomEdgeMesh != null) {
            painter.paintEdges(painter.firstSlot, bottomEdgeMesh, bottomEdgeTexture);
        }
    }
    
    protected abstract short getCategoryBits();
    
    /**
     * Requires setPolygon to have been called first. The body's user data points back to this
     * actor.
     */
    public final void createBody(final World world) {
        final com.badlogic.gdx.physics.box2d.a bodyDef = new com.badlogic.gdx.physics.box2d.a();
        bodyDef.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
        body = world.a(bodyDef);
        body.c = this;
        // Create the actual chain shape
        final ChainShape chain = new ChainShape();
        chain.a(polygon);
        final com.badlogic.gdx.physics.box2d.g fixtureDef = new com.badlogic.gdx.physics.box2d.g();
        fixtureDef.a = chain;
        fixtureDef.f.a = getCategoryBits();
        // Category 128 is the force field's category, and the fixture becomes a sensor, so it
        // detects contacts without colliding.
        if(fixtureDef.f.a == 128) {
            // Make force fields sensors
            fixtureDef.e = true;
        }
        body.a(fixtureDef);
        // Cleanup
        chain.a();
    }
    
    /**
     * Sorts each polygon edge into a vertical, right-to-left or left-to-right group and builds one
     * edge mesh per non-empty group.
     */
    public final void classifyEdges(final com.badlogic.gdx.utils.a_2<MeshActor> actors, final int width, final int height) {
        // Reset the edge counters
        flatEdgeCount = rightEdgeCount = otherEdgeCount = 0;
        
        for(int i = 0; i < polygon.length; ++i) {
            final k v1 = polygon[i];
            final k v2 = polygon[(i + 1) % polygon.length];
            
            // Edges lying wholly beyond one screen border get no edge band.
            if((v1.d <= 0.f && v2.d <= 0.f) || (v1.e <= 0.f && v2.e <= 0.f) ||
                    (v1.d >= width && v2.d >= width) || (v1.e >= height && v2.e >= height)) {
                // Both vertices in the segment are on the same screen border line
                // Do not draw an edge mesh for that segment
                continue;
            }

            // Compute the edge direction
            edgeDirection.a(v2.d - v1.d, v2.e - v1.e);
            edgeDirection.b();
            // Whether an edge of another actor covers this one
            boolean cannotDrawEdge = false;
            search: for(int j = 0; j < actors.b; ++j) {
                final MeshActor actor = actors.a(j);
                // Only other actors whose priority is at least ours can hide one of our edges.
                if(actor != this && actor.getPriority() >= getPriority()) {
                    // Only actors with at least our priority can cover our edges
                    for(int k = 0; k < actor.polygon.length; ++k) {
                        final k o1 = actor.polygon[k];
                        final k o2 = actor.polygon[(k + 1) % actor.polygon.length];
                        
                        // Only test edges touching the endpoints of this edge
                        if(!(o1.d(v2) > .1f) || !(o2.d(v1) > .1f)) {
                            // Compute the other edge's direction
                            otherDirection.a(o2.d - o1.d, o2.e - o1.e);
                            otherDirection.b();
                            // A dot product of -0.99 or less means the edges run nearly
                            // antiparallel. That is the shared side of two adjacent polygons, so
                            // no band is drawn there.
                            if(edgeDirection.d * otherDirection.d + edgeDirection.e * otherDirection.e <= -.99f) {
                                // The edges run in opposite directions
                                cannotDrawEdge = true;
                                break search;
                            }
                        }
                    }
                }
            }

            if(!cannotDrawEdge) {
                // Edges with an x span under 0.1 count as vertical.
                if(Math.abs(v1.d - v2.d) < .1f) {
                    // It is a vertical edge
                    flatEdgeIndices[flatEdgeCount] = i;
                    ++flatEdgeCount;
                } else if(v1.d > v2.d) {
                    // The edge runs from right to left
                    rightEdgeIndices[rightEdgeCount] = i;
                    ++rightEdgeCount;
                } else {
                    // The edge runs from left to right
                    otherEdgeIndices[otherEdgeCount] = i;
                    ++otherEdgeCount;
                }
            }
        }
        
        if(leftEdgeTexture != null && rightEdgeCount > 0) {
            // Each edge takes 6 vertices and 12 indices, which make 4 triangles.
            leftEdgeMesh =
                new g(true, rightEdgeCount * 6, rightEdgeCount * 12,
                                new u(1, 2, "a_position"),
                                new u(16, 2, "a_texcoords1"),
                                new u(4, 4, "a_color"));
    
            buildEdgeMesh(leftEdgeMesh, rightEdgeIndices, rightEdgeCount,
                         getLeftEdgeMax(), getLeftEdgeMin(), leftEdgeTexture);
        }

        if(topEdgeTexture != null && flatEdgeCount > 0) {
            topEdgeMesh =
                new g(true, flatEdgeCount * 6, flatEdgeCount * 12,
                                new u(1, 2, "a_position"),
                                new u(16, 2, "a_texcoords1"),
                                new u(4, 4, "a_color"));
    
            buildEdgeMesh(topEdgeMesh, flatEdgeIndices, flatEdgeCount,
                          getTopEdgeMax(), getTopEdgeMin(), topEdgeTexture);
        }
        
        if(bottomEdgeTexture != null && otherEdgeCount > 0) {
            bottomEdgeMesh =
                new g(true, otherEdgeCount * 6, otherEdgeCount * 12,
                                new u(1, 2, "a_position"),
                                new u(16, 2, "a_texcoords1"),
                                new u(4, 4, "a_color"));
    
            buildEdgeMesh(bottomEdgeMesh, otherEdgeIndices, otherEdgeCount,
                          getBottomEdgeMax(), getBottomEdgeMin(), bottomEdgeTexture);
        }
    }

    /**
     * Writes 6 vertices of 5 floats per edge: four for the band along the edge and two transparent
     * corner fades.
     */
    private void buildEdgeMesh(final g edgeMesh, final int[] edgeIndices, final int edgeCount,
                                final float max, final float min, final o texture) {
        byte cornerTextureIndex = 0;
        // Compute the number of vertices required
        final int vertexCount = edgeMesh.b.d();
        // Roundness pulls the corner fade along the edge; with a height of 1.5 and an inset of 0.2
        // it is 0.3.
        final float height = max, roundness = height * getInset();
        final float taper = height * .85f;
        // Texture U repeats once every textureWrap units of edge length, keeping the texture's
        // aspect ratio at band height.
        final float textureWrap = height * (texture.k() / texture.l());
        final float[] vertices = new float[vertexCount * 5];
        
        k hidden = new k();
        int j = 0;
        for(int i = 0; i < edgeCount; ++i) {
            final int firstVertex = edgeIndices[i];
            final k v1 = polygon[firstVertex];
            final k v2 = polygon[(firstVertex + 1) % polygon.length];
            // Compute the segment length and its normalized normal
            final float edgeLength = v1.d(v2);
            // This is the unit normal of the edge; min offsets the band start along it, and height
            // spans the band.
            hidden.a(-(v1.e - v2.e), v1.d - v2.d);
            hidden.b();
            // Lay starting x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v1.d + hidden.d * min;
            vertices[j + cornerTextureIndex * 5 + 1] = v1.e + hidden.e * min;
            vertices[j + cornerTextureIndex * 5 + 2] = 0.f;
            vertices[j + cornerTextureIndex * 5 + 3] = 1.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay ending x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v1.d + hidden.d * (height + min);
            vertices[j + cornerTextureIndex * 5 + 1] = v1.e + hidden.e * (height + min);
            vertices[j + cornerTextureIndex * 5 + 2] = 0.f;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay starting x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v2.d + hidden.d * min;
            vertices[j + cornerTextureIndex * 5 + 1] = v2.e + hidden.e * min;
            vertices[j + cornerTextureIndex * 5 + 2] = edgeLength / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 1.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay ending x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v2.d + hidden.d * (height + min);
            vertices[j + cornerTextureIndex * 5 + 1] = v2.e + hidden.e * (height + min);
            vertices[j + cornerTextureIndex * 5 + 2] = edgeLength / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            
            // Lay starting roundness x, y
            vertices[j + cornerTextureIndex * 5 + 0] = vertices[j + 0 * 5 + 0] + hidden.e * roundness + hidden.d * taper;
            vertices[j + cornerTextureIndex * 5 + 1] = vertices[j + 0 * 5 + 1] - hidden.d * roundness + hidden.e * taper;
            vertices[j + cornerTextureIndex * 5 + 2] = vertices[j + 0 * 5 + 2] - roundness / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = transparentBits;
            // Lay ending roundness x, y
            vertices[j + cornerTextureIndex * 5 + 0] = vertices[j + 2 * 5 + 0] - hidden.e * roundness + hidden.d * taper;
            vertices[j + cornerTextureIndex * 5 + 1] = vertices[j + 2 * 5 + 1] + hidden.d * roundness + hidden.e * taper;
            vertices[j + cornerTextureIndex * 5 + 2] = vertices[j + 2 * 5 + 2] + roundness / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = transparentBits;
            
            // This advances 30 floats, which is one edge's 6 vertices.
            j += cornerTextureIndex * 5;
            cornerTextureIndex = 0;
        }
        
        // Replace them
        edgeMesh.a(vertices);
        
        final int indexCount = edgeCount * 12;
        
        final short[] indices = new short[indexCount];
        short indexIndex = 0;
        // Short indices limit an edge mesh to 32767 vertices.
        for(short i = 0; i < edgeCount; ++i) {
            // The band along the edge
            indices[indexIndex++] = (short) (i * 6 + 0);
            indices[indexIndex++] = (short) (i * 6 + 1);
            indices[indexIndex++] = (short) (i * 6 + 2);
            indices[indexIndex++] = (short) (i * 6 + 3);
            indices[indexIndex++] = (short) (i * 6 + 1);
            indices[indexIndex++] = (short) (i * 6 + 2);

            // The faded corners at both ends
            indices[indexIndex++] = (short) (i * 6 + 4);
            indices[indexIndex++] = (short) (i * 6 + 0);
            indices[indexIndex++] = (short) (i * 6 + 1);
            indices[indexIndex++] = (short) (i * 6 + 5);
            indices[indexIndex++] = (short) (i * 6 + 3);
            indices[indexIndex++] = (short) (i * 6 + 2);
        }
        
        edgeMesh.a(indices);
        
        // The vertex array is handed to the subclass for later animation and must not be
        // reallocated.
        if(edgeMesh == leftEdgeMesh) {
            onLeftEdgesBuilt(vertices);
        } else if(edgeMesh == topEdgeMesh) {
            onTopEdgesBuilt(vertices);
        } else if(edgeMesh == bottomEdgeMesh) {
            onBottomEdgesBuilt(vertices);
        }
    }
    
    public void applyDirection(final String direction) {
    }
    
    protected void onLeftEdgesBuilt(final float[] leftEdgeVertices) {
    }
    
    protected void onTopEdgesBuilt(final float[] topEdgeVertices) {
    }
    
    protected void onBottomEdgesBuilt(float[] bottomEdgeVertices) {
    }
    
    public abstract int getDepth();
    
    public abstract int getPriority();
    
    protected void onVerticesUpdated(final float[] vertices) {
    }
    
    protected float getInset() {
        return 0.2f;
    }

    public final void setPolygon(final k[] poly) {
        polygon = poly;
        // The min bounds start large and the max bounds start at 0, so maxima never fall below the
        // origin.
        minBounds.a(9999999f, 9999999f, 0.f);
        maxBounds.a(.0f, .0f, .0f);
        
        final float[] vertices = new float[polygon.length * 2];
        for(short i = 0; i < polygon.length; ++i) {
            final float x = polygon[i].d;
            final float y = polygon[i].e;
            vertices[i * 2 + 0] = x;
            vertices[i * 2 + 1] = y;
            
            minBounds.a = Math.min(x, minBounds.a);
            minBounds.b = Math.min(y, minBounds.b);
            
            maxBounds.a = Math.max(x, maxBounds.a);
            maxBounds.b = Math.max(y, maxBounds.b);
        }
        // The triangulator reads the flat x, y array that the loop above fills.
        triangulation = new aq(triangulator.a(vertices));

        // The bounds are padded by 2 units on each side.
        minBounds.a -= 2.f;
        minBounds.b -= 2.f;
        maxBounds.a += 2.f;
        maxBounds.b += 2.f;

        // Update the bounds of this actor
        bounds.a(minBounds, maxBounds);
    }
    
    @Override
    public OrdinalKey getKey() {
        return getType();
    }
    
    protected float getLeftEdgeMax() {
        return 1.5f;
    }

    protected float getLeftEdgeMin() {
        return -0.25f;
    }

    protected float getTopEdgeMax() {
        return 1.5f;
    }

    protected float getTopEdgeMin() {
        return -0.25f;
    }

    protected float getBottomEdgeMax() {
        return 1.5f;
    }

    protected float getBottomEdgeMin() {
        return -0.25f;
    }

    public void dispose() {
        // Lose the inner mesh
        if(mesh != null) {
            mesh.b();
            mesh = null;
        }
        
        // Lose the left edge mesh
        if(leftEdgeMesh != null) {
            leftEdgeMesh.b();
            leftEdgeMesh = null;
        }

        // Lose the top edge mesh
        if(topEdgeMesh != null) {
            topEdgeMesh.b();
            topEdgeMesh = null;
        }

        // Lose the bottom edge mesh
        if(bottomEdgeMesh != null) {
            bottomEdgeMesh.b();
            bottomEdgeMesh = null;
        }
    }

    /**
     * Requires setPolygon. Base UVs use a scale of 40 and detail UVs a scale of 5, with Y flipped.
     */
    public final void buildMesh() {
        final int vertexCount = polygon.length;
        mesh =
            new g(staticMesh, vertexCount, triangulation.b,
                               new u(1, 2, "a_position"),
                               new u(16, 2, "a_texcoords1"),
                               new u(16, 2, "a_texcoords2"));
        final float textureWrap1 = 40f,
                    textureWrap2 =  5f;
        float[] vertices = new float[vertexCount * 6];
        for(short i = 0; i < vertexCount; ++i) {
            // Lay x, y
            vertices[i * 6 + 0] = polygon[i].d;
            vertices[i * 6 + 1] = polygon[i].e;
    
            vertices[i * 6 + 2] = polygon[i].d / (baseTexture.k()) * textureWrap1 ;
            vertices[i * 6 + 3] = -polygon[i].e / (baseTexture.l()) * textureWrap1 ;
            
            vertices[i * 6 + 4] = polygon[i].d / (detailTexture.k()) * textureWrap2 ;
            vertices[i * 6 + 5] = -polygon[i].e / (detailTexture.l()) * textureWrap2 ;
        }
        
        final int indexCount = triangulation.b;
        final short[] indices = new short[indexCount];
        System.arraycopy(triangulation.a, 0, indices, 0, indexCount);
        
        // Allow subclasses to do things each time the vertices are updated
        onVerticesUpdated(vertices);
        mesh.a(vertices);
        mesh.a(indices);
    }
}
