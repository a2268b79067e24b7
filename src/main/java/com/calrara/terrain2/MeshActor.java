/*
 * Base of the terrain actors: holds an outline polygon and turns it into a triangulated textured
 * mesh, edge band meshes and a static Box2D chain body. setPolygon must run first, storing the
 * outline, its padded bounds and its triangulation, which buildMesh, classifyEdges and createBody
 * all read. classifyEdges picks which segments get a band, and buildEdgeMesh lays six vertices per
 * segment. Subclasses tune band sizes, depth, priority and category through overridable getters,
 * and receive the built vertex arrays through hooks so they can animate them.
 */
package com.calrara.terrain2;

import com.game.slots.OrdinalKey;
import com.a.render.Painter;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ShortArray;
import com.calrara.terrain.TerrainConstants;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public abstract class MeshActor implements TerrainConstants {
    /**
     * Packed colour floats for the edge bands: whiteBits goes on the four band corners,
     * transparentBits on the two tip vertices.
     */
    private static final float whiteBits = Color.toFloatBits(1f);
    private static final float transparentBits = Color.toFloatBits(0f);

    /**
     * Scratch state shared by every actor, so its contents only hold within one classifyEdges or
     * setPolygon call; each index array holds at most 100 segments per class.
     */
    private static int[] rightEdgeIndices = new int[100], verticalEdgeIndices = new int[100], otherEdgeIndices = new int[100];
    private static Vector3 minBounds = new Vector3(), maxBounds = new Vector3();
    private static EarClippingTriangulator triangulator = new EarClippingTriangulator();
    private static Vector2 edgeDirection = new Vector2(), otherDirection = new Vector2();
    /**
     * mesh is the filled interior from buildMesh; an edge mesh exists only after classifyEdges
     * found segments for a band that has a texture.
     */
    protected Mesh mesh, leftEdgeMesh, topEdgeMesh, bottomEdgeMesh;
    protected Texture baseTexture, detailTexture;
    protected Texture leftEdgeTexture, topEdgeTexture, bottomEdgeTexture;
    protected Vector2[] polygon;
    private ShortArray triangulation;
    private Body body;
    private int rightEdgeCount = 0, verticalEdgeCount = 0, otherEdgeCount = 0;
    /**
     * drawFront chooses blended over opaque painting in draw; staticMesh is the static flag passed
     * to the interior Mesh.
     */
    protected boolean drawFront = false, staticMesh = true;
    // Bounds of the polygon, padded by 2 units
    public BoundingBox bounds = new BoundingBox();

    protected MeshActor() {
    }
    
    public abstract ActorType getType();
    
    public void update(final float deltaTime) {
    }
    
    public final void draw(final Painter painter) {
        if(drawFront) {
            painter.paintBlended(painter.triangles, mesh, baseTexture, detailTexture);
        } else {
            painter.paintOpaque(painter.triangles, mesh, baseTexture, detailTexture);
        }
    }
    
    /**
     * Each edge renderer does nothing until classifyEdges has built that band.
     */
    public final void renderLeftEdges(final Painter painter) {
        if(leftEdgeMesh != null) {
            painter.paintEdges(painter.triangles, leftEdgeMesh, leftEdgeTexture);
        }
    }
    
    public final void renderTopEdges(final Painter painter) {
        if(topEdgeMesh != null) {
            painter.paintEdges(painter.triangles, topEdgeMesh, topEdgeTexture);
        }
    }
    
    public final void renderBottomEdges(final Painter painter) {
        if(bottomEdgeMesh != null) {
            painter.paintEdges(painter.triangles, bottomEdgeMesh, bottomEdgeTexture);
        }
    }
    
    protected abstract short getCategoryBits();
    
    public final void createBody(final World world) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bodyDef);
        body.userData = this;
        // Create the actual chain shape
        final ChainShape chain = new ChainShape();
        // createLoop joins the last vertex back to the first, so the polygon is given without
        // repeating its start.
        chain.createLoop(polygon);
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = chain;
        fixtureDef.filter.categoryBits = getCategoryBits();
        // Force fields return category 128, so their fixture is a sensor that reports contacts
        // without blocking movement.
        if(fixtureDef.filter.categoryBits == 128) {
            // Make force fields sensors
            fixtureDef.isSensor = true;
        }
        // The fixture holds its own copy of the shape, which is why the chain can be disposed
        // right after.
        body.createFixture(fixtureDef);
        // Cleanup
        chain.dispose();
    }
    
    /**
     * Rebuilds the lists of segments that get edge bands, then builds one mesh per non-empty band.
     * Segment i runs from polygon[i] to polygon[i + 1], wrapping to polygon[0]; width and height
     * are the screen size used to drop segments lying along a border.
     */
    public final void classifyEdges(final Array<MeshActor> actors, final int width, final int height) {
        // Reset the edge counters
        verticalEdgeCount = rightEdgeCount = otherEdgeCount = 0;
        
        for(int i = 0; i < polygon.length; ++i) {
            final Vector2 v1 = polygon[i];
            final Vector2 v2 = polygon[(i + 1) % polygon.length];
            
            if((v1.x <= 0.f && v2.x <= 0.f) || (v1.y <= 0.f && v2.y <= 0.f) ||
                    (v1.x >= width && v2.x >= width) || (v1.y >= height && v2.y >= height)) {
                // Both vertices in the segment are on the same screen border line
                // Do not draw an edge mesh for that segment
                continue;
            }

            // Compute the edge direction
            edgeDirection.set(v2.x - v1.x, v2.y - v1.y);
            edgeDirection.nor();
            // Whether an edge of another actor covers this one
            boolean cannotDrawEdge = false;
            // Another actor hides this segment when one of its segments touches an endpoint within
            // 0.1 (its start at our end, or its end at our start) and runs the opposite way, with
            // a dot product <= -0.99, within about 8 degrees of antiparallel. Two neighbours
            // sharing a border thus draw that band only from the higher-priority side, and equal
            // priorities suppress it on both sides.
            search: for(int j = 0; j < actors.size; ++j) {
                final MeshActor actor = actors.get(j);
                if(actor != this && actor.getPriority() >= getPriority()) {
                    // Only actors with at least our priority can cover our edges
                    for(int k = 0; k < actor.polygon.length; ++k) {
                        final Vector2 o1 = actor.polygon[k];
                        final Vector2 o2 = actor.polygon[(k + 1) % actor.polygon.length];
                        
                        // Only test edges touching the endpoints of this edge
                        if(!(o1.dst(v2) > .1f) || !(o2.dst(v1) > .1f)) {
                            // Compute the other edge's direction
                            otherDirection.set(o2.x - o1.x, o2.y - o1.y);
                            otherDirection.nor();
                            if(edgeDirection.x * otherDirection.x + edgeDirection.y * otherDirection.y <= -.99f) {
                                // The edges run in opposite directions
                                cannotDrawEdge = true;
                                break search;
                            }
                        }
                    }
                }
            }

            if(!cannotDrawEdge) {
                // Near-vertical segments (x differs by under 0.1) go to the top band,
                // right-to-left ones to the left band and the rest to the bottom band. For
                // example, (5, 2) to (1, 2) lands in rightEdgeIndices and the left-edge mesh.
                if(Math.abs(v1.x - v2.x) < .1f) {
                    // It is a vertical edge
                    verticalEdgeIndices[verticalEdgeCount] = i;
                    ++verticalEdgeCount;
                } else if(v1.x > v2.x) {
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
        
        // Each band needs a texture and at least one segment. Six vertices and twelve indices per
        // segment match what buildEdgeMesh writes. The attributes carry position, one texcoord
        // pair and a packed colour, five floats per vertex.
        if(leftEdgeTexture != null && rightEdgeCount > 0) {
            leftEdgeMesh =
                new Mesh(true, rightEdgeCount * 6, rightEdgeCount * 12,
                                new VertexAttribute(1, 2, "a_position"),
                                new VertexAttribute(16, 2, "a_texcoords1"),
                                new VertexAttribute(4, 4, "a_color"));
    
            buildEdgeMesh(leftEdgeMesh, rightEdgeIndices, rightEdgeCount,
                         getLeftEdgeMax(), getLeftEdgeMin(), leftEdgeTexture);
        }

        if(topEdgeTexture != null && verticalEdgeCount > 0) {
            topEdgeMesh =
                new Mesh(true, verticalEdgeCount * 6, verticalEdgeCount * 12,
                                new VertexAttribute(1, 2, "a_position"),
                                new VertexAttribute(16, 2, "a_texcoords1"),
                                new VertexAttribute(4, 4, "a_color"));
    
            buildEdgeMesh(topEdgeMesh, verticalEdgeIndices, verticalEdgeCount,
                          getTopEdgeMax(), getTopEdgeMin(), topEdgeTexture);
        }
        
        if(bottomEdgeTexture != null && otherEdgeCount > 0) {
            bottomEdgeMesh =
                new Mesh(true, otherEdgeCount * 6, otherEdgeCount * 12,
                                new VertexAttribute(1, 2, "a_position"),
                                new VertexAttribute(16, 2, "a_texcoords1"),
                                new VertexAttribute(4, 4, "a_color"));
    
            buildEdgeMesh(bottomEdgeMesh, otherEdgeIndices, otherEdgeCount,
                          getBottomEdgeMax(), getBottomEdgeMin(), bottomEdgeTexture);
        }
    }

    /**
     * Lays a quad band along each listed segment, offset along the segment normal from min to max
     * + min, plus a faded tip vertex past each end. It then uploads vertices and indices and
     * passes the array to the matching subclass hook.
     */
    private void buildEdgeMesh(final Mesh edgeMesh, final int[] edgeIndices, final int edgeCount,
                                final float max, final float min, final Texture texture) {
        byte cornerTextureIndex = 0;
        // Compute the number of vertices required
        final int vertexCount = edgeMesh.vertices.getNumMaxVertices();
        // With the default max 1.5 and inset 0.2, roundness is 0.3 and taper is 1.275; u covers
        // one texture repeat per textureWrap units of segment length.
        final float height = max, roundness = height * getInset();
        final float taper = height * .85f;
        final float textureWrap = height * (texture.getWidth() / texture.getHeight());
        final float[] vertices = new float[vertexCount * 5];
        
        Vector2 normal = new Vector2();
        int j = 0;
        for(int i = 0; i < edgeCount; ++i) {
            final int firstVertex = edgeIndices[i];
            final Vector2 v1 = polygon[firstVertex];
            final Vector2 v2 = polygon[(firstVertex + 1) % polygon.length];
            // Compute the segment length and its normalized normal
            final float edgeLength = v1.dst(v2);
            // The normal turns the segment direction clockwise: segment (0, 0) to (4, 0) gives
            // normal (0, -1), so with the defaults vertices 0 and 2 sit at y 0.25 and vertices 1
            // and 3 at y -1.25.
            normal.set(-(v1.y - v2.y), v1.x - v2.x);
            normal.nor();
            // Lay starting x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v1.x + normal.x * min;
            vertices[j + cornerTextureIndex * 5 + 1] = v1.y + normal.y * min;
            // v is 1 on the min side and 0 on the far side of the band.
            vertices[j + cornerTextureIndex * 5 + 2] = 0.f;
            vertices[j + cornerTextureIndex * 5 + 3] = 1.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay ending x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v1.x + normal.x * (height + min);
            vertices[j + cornerTextureIndex * 5 + 1] = v1.y + normal.y * (height + min);
            vertices[j + cornerTextureIndex * 5 + 2] = 0.f;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay starting x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v2.x + normal.x * min;
            vertices[j + cornerTextureIndex * 5 + 1] = v2.y + normal.y * min;
            vertices[j + cornerTextureIndex * 5 + 2] = edgeLength / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 1.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            // Lay ending x, y
            vertices[j + cornerTextureIndex * 5 + 0] = v2.x + normal.x * (height + min);
            vertices[j + cornerTextureIndex * 5 + 1] = v2.y + normal.y * (height + min);
            vertices[j + cornerTextureIndex * 5 + 2] = edgeLength / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = whiteBits;
            
            // Lay starting roundness x, y
            vertices[j + cornerTextureIndex * 5 + 0] = vertices[j + 0 * 5 + 0] + normal.y * roundness + normal.x * taper;
            vertices[j + cornerTextureIndex * 5 + 1] = vertices[j + 0 * 5 + 1] - normal.x * roundness + normal.y * taper;
            vertices[j + cornerTextureIndex * 5 + 2] = vertices[j + 0 * 5 + 2] - roundness / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = transparentBits;
            // Lay ending roundness x, y
            vertices[j + cornerTextureIndex * 5 + 0] = vertices[j + 2 * 5 + 0] - normal.y * roundness + normal.x * taper;
            vertices[j + cornerTextureIndex * 5 + 1] = vertices[j + 2 * 5 + 1] + normal.x * roundness + normal.y * taper;
            vertices[j + cornerTextureIndex * 5 + 2] = vertices[j + 2 * 5 + 2] + roundness / textureWrap;
            vertices[j + cornerTextureIndex * 5 + 3] = 0.f;
            vertices[j + cornerTextureIndex++ * 5 + 4] = transparentBits;
            
            // j advances by six vertices of five floats, 30 floats per segment.
            j += cornerTextureIndex * 5;
            cornerTextureIndex = 0;
        }
        
        // Replace them
        edgeMesh.setVertices(vertices);
        
        final int indexCount = edgeCount * 12;
        
        final short[] indices = new short[indexCount];
        short indexIndex = 0;
        // Per segment i, triangles (0, 1, 2) and (3, 1, 2) fill the band and (4, 0, 1) and (5, 3,
        // 2) add the tips, each offset by i * 6.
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
        
        edgeMesh.setIndices(indices);
        
        // The mesh reference decides which hook gets the array, so the field must be assigned
        // before this call, as classifyEdges does.
        if(edgeMesh == leftEdgeMesh) {
            onLeftEdgesBuilt(vertices);
        } else if(edgeMesh == topEdgeMesh) {
            onTopEdgesBuilt(vertices);
        } else if(edgeMesh == bottomEdgeMesh) {
            onBottomEdgesBuilt(vertices);
        }
    }
    
    /**
     * The base ignores direction strings.
     */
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
    
    /**
     * Fraction of the band height used as tip roundness.
     */
    protected float getInset() {
        return 0.2f;
    }

    public final void setPolygon(final Vector2[] poly) {
        polygon = poly;
        // Min starts high and max at zero, then both grow by 2 each way: points spanning x 10 to
        // 20 give bounds x 8 to 22.
        minBounds.set(9999999f, 9999999f, 0.f);
        maxBounds.set(.0f, .0f, .0f);
        
        final float[] vertices = new float[polygon.length * 2];
        for(short i = 0; i < polygon.length; ++i) {
            final float x = polygon[i].x;
            final float y = polygon[i].y;
            vertices[i * 2 + 0] = x;
            vertices[i * 2 + 1] = y;
            
            minBounds.x = Math.min(x, minBounds.x);
            minBounds.y = Math.min(y, minBounds.y);
            
            maxBounds.x = Math.max(x, maxBounds.x);
            maxBounds.y = Math.max(y, maxBounds.y);
        }
        // The indices come from the static triangulator and are copied into a ShortArray owned by
        // this actor, because the next setPolygon call reuses that triangulator; buildMesh needs
        // them.
        triangulation = new ShortArray(triangulator.computeTriangles(vertices));

        minBounds.x -= 2.f;
        minBounds.y -= 2.f;
        maxBounds.x += 2.f;
        maxBounds.y += 2.f;

        // Update the bounds of this actor
        bounds.set(minBounds, maxBounds);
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

    /**
     * Fields are nulled after disposal, so a second call skips them; body, polygon and
     * triangulation are kept.
     */
    public void dispose() {
        // Lose the inner mesh
        if(mesh != null) {
            mesh.dispose();
            mesh = null;
        }
        
        // Lose the left edge mesh
        if(leftEdgeMesh != null) {
            leftEdgeMesh.dispose();
            leftEdgeMesh = null;
        }

        // Lose the top edge mesh
        if(topEdgeMesh != null) {
            topEdgeMesh.dispose();
            topEdgeMesh = null;
        }

        // Lose the bottom edge mesh
        if(bottomEdgeMesh != null) {
            bottomEdgeMesh.dispose();
            bottomEdgeMesh = null;
        }
    }

    /**
     * Needs setPolygon first, for polygon and triangulation, and both textures set. Each vertex
     * takes six floats: position, then base texcoords at x / width * 40 (x 128 on a 256 wide
     * texture gives 20), then detail texcoords scaled by 5 instead; y is negated for v.
     */
    public final void buildMesh() {
        final int vertexCount = polygon.length;
        mesh =
            new Mesh(staticMesh, vertexCount, triangulation.size,
                               new VertexAttribute(1, 2, "a_position"),
                               new VertexAttribute(16, 2, "a_texcoords1"),
                               new VertexAttribute(16, 2, "a_texcoords2"));
        final float textureWrap1 = 40f,
                    textureWrap2 =  5f;
        float[] vertices = new float[vertexCount * 6];
        for(short i = 0; i < vertexCount; ++i) {
            // Lay x, y
            vertices[i * 6 + 0] = polygon[i].x;
            vertices[i * 6 + 1] = polygon[i].y;
    
            vertices[i * 6 + 2] = polygon[i].x / (baseTexture.getWidth()) * textureWrap1 ;
            vertices[i * 6 + 3] = -polygon[i].y / (baseTexture.getHeight()) * textureWrap1 ;
            
            vertices[i * 6 + 4] = polygon[i].x / (detailTexture.getWidth()) * textureWrap2 ;
            vertices[i * 6 + 5] = -polygon[i].y / (detailTexture.getHeight()) * textureWrap2 ;
        }
        
        final int indexCount = triangulation.size;
        final short[] indices = new short[indexCount];
        System.arraycopy(triangulation.items, 0, indices, 0, indexCount);
        
        // Allow subclasses to do things each time the vertices are updated
        onVerticesUpdated(vertices);
        mesh.setVertices(vertices);
        mesh.setIndices(indices);
    }
}
