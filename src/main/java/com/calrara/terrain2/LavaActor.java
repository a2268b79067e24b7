/*
 * Animates lava by shifting the body texture coordinates by a steady vertical amount with a slight
 * sideways sway, and by jittering the texture coordinates of its edge bands. The hooks keep the
 * arrays that buildMesh and buildEdgeMesh upload. update, throttled to every 0.04 s, edits those
 * arrays and uploads them again.
 */
package com.calrara.terrain2;

import com.game.slots.OrdinalKey;
import com.engine.core.Game;
import com.badlogic.gdx.graphics.Mesh;
import com.calrara.Chapter;
import com.calrara.gameplay.Gameplay;
import com.badlogic.gdx.math.MathUtils;

public final class LavaActor extends MeshActor {
    private float timer = 0.f;
    private float[] vertices = null;
    private float[] leftEdgeVertices = null, topEdgeVertices = null, bottomEdgeVertices = null;
    
    public LavaActor(final Game game) {
        baseTexture = game.get(Chapter.MESH_LAVA);
        detailTexture = game.get(Chapter.MESH_LAVA_DETAIL);
        // One texture serves all three edge bands; the random timer start staggers the updates of
        // lava actors built together.
        leftEdgeTexture = topEdgeTexture = bottomEdgeTexture = game.get(Chapter.MESH_UPPER_LAVA);
        timer = MathUtils.random(.0f, .04f);
    }
    
    /**
     * Offsets are added on every call, so they accumulate. The stride of 5 matches the edge vertex
     * layout of position, texcoord and packed colour. A null mesh means that band was never built,
     * and it is skipped.
     */
    private static void applyWave(final Mesh edgeMesh, final float[] edgeVertices) {
        if(edgeMesh != null) {
            // x moves at most 0.0003 and y at most 0.003 per call.
            final float xAmount = .0003f * MathUtils.cos(Gameplay.totalTime * 2.25f);
            final float yAmount = .003f * MathUtils.cos(Gameplay.totalTime * 2.75f);
            // Apply a wave-like distortion to the lava
            for(int i = 0; i < edgeVertices.length; i += 5) {
                edgeVertices[i + 2] += xAmount;
                edgeVertices[i + 3] += yAmount;
            }
            // Replace them
            edgeMesh.setVertices(edgeVertices);
        }
    }
    
    @Override
    public final ActorType getType() {
        return ActorType.LAVA;
    }
    
    @Override
    public final void update(final float deltaTime) {
        timer += deltaTime;

        if(timer < .04f) {
            // Only update the mesh so often
            return;
        }

        // A timer of 0.05 s gives a vertical shift of 0.01 to both coordinate pairs.
        final float xAmount = .0003f * MathUtils.cos(Gameplay.totalTime / 3.f);
        // The vertical scroll covers all the time since the last rebuild.
        final float yAmount = .2f * timer;
        // Requires buildMesh to have run, since it hands this vertex array to onVerticesUpdated.
        for(int i = 0; i < vertices.length; i += 6) {
            vertices[i + 2] += xAmount;
            vertices[i + 3] += yAmount;
            
            vertices[i + 4] += xAmount;
            vertices[i + 5] += yAmount;
        }
        // Replace them
        mesh.setVertices(vertices);
        
        applyWave(leftEdgeMesh, leftEdgeVertices);
        applyWave(topEdgeMesh, topEdgeVertices);
        applyWave(bottomEdgeMesh, bottomEdgeVertices);

        // Reset the timer
        timer = 0.f;
    }

    @Override
    protected final void onVerticesUpdated(final float[] vertices) {
        this.vertices = vertices;
    }
    
    @Override
    protected final short getCategoryBits() {
        return 32;
    }
    
    @Override
    protected final void onLeftEdgesBuilt(final float[] leftEdgeVertices) {
        this.leftEdgeVertices = leftEdgeVertices;
    }
    
    @Override
    protected final float getLeftEdgeMax() {
        // Lava bands reach from -1.75 to 1.25 along the normal (min to max + min), 3 units tall
        // against the default 1.5.
        return 3.f;
    }
    
    @Override
    protected final float getLeftEdgeMin() {
        return -1.75f;
    }
    
    @Override
    public final int getDepth() {
        // Depth 0 sorts lava ahead of force fields in DepthComparator.
        return 0;
    }
    
    @Override
    protected final void onTopEdgesBuilt(final float[] topEdgeVertices) {
        this.topEdgeVertices = topEdgeVertices;
    }
    
    @Override
    protected final float getTopEdgeMax() {
        return 3.f;
    }
    
    @Override
    protected final float getTopEdgeMin() {
        return -1.75f;
    }

    @Override
    public final int getPriority() {
        return 0;
    }
    
    @Override
    protected final void onBottomEdgesBuilt(final float[] bottomEdgeVertices) {
        this.bottomEdgeVertices = bottomEdgeVertices;
    }
    
    @Override
    protected final float getBottomEdgeMax() {
        return 3.f;
    }
    
    @Override
    protected final float getBottomEdgeMin() {
        return -1.75f;
    }

    @Override
    public final OrdinalKey getKey() {
        return ActorType.LAVA;
    }
}
