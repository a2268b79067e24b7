package com.calrara.terrain2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.calrara.gameplay.Gameplay;

public abstract class Terrain extends MeshActor {
    /** Shows grass mesh and extra depth when true */
    protected boolean saveMode;
    /** Upper grass mesh */
    protected Texture grassMesh; 
    /** Upper edge mesh used outside save mode */
    protected Texture brownMesh;
    /** Extra depth when in save mode */
    protected int extraDepth;
    /** Throttles update frequency of left grass edge vertices */
    private float elapsed = 0;
    /** Interleaved vertex data for left grass edge mesh */
    protected float[] vertexData = null;

    /** 25 fps grass waving */
    @Override
    public final void update(float delta) {
        // Time accumulates across skipped frames and resets only after a refresh, so the grass
        // refreshes at most every 0.04 s (25 per second).
        elapsed += delta;
        if (elapsed < 0.04f) {
            return;
        }
        // vertexData is set only by onLeftEdgesBuilt, so this check assumes the left edges were
        // built before save mode draws.
        if (leftEdgeMesh != null && saveMode) {
            // The offset is recomputed from total game time and added each refresh, so the edge
            // vertices sway by at most 0.015 per step.
            float shift = 0.015f*MathUtils.cos(Gameplay.totalTime*2);
            // Shifts four components of every 30-float vertex block
            for (int i = 0; i < vertexData.length; i+=30) {
                vertexData[i+5] += shift;
                vertexData[i+15] += shift;
                vertexData[i+20] += shift;
                vertexData[i+25] += shift;
            }
            // The shifted array is pushed back to the mesh in full; edits to vertexData show only
            // after this call.
            leftEdgeMesh.setVertices(vertexData);
        }
        elapsed = 0;
    }

    /** Toggles save mode, sets the edge meshes and the extra depth */
    @Override
    public final void applyDirection(String direction) {
        // Any other direction string turns save mode off; a null direction throws.
        saveMode = direction.equals("SAVE") || direction.equals("SAVE2");
        if (saveMode) {
            leftEdgeTexture = grassMesh;
            // extraDepth is set only when entering save mode and is never cleared here; dispose
            // resets it to 0.
            extraDepth = 100;
        } else {
            leftEdgeTexture = brownMesh;
        }
        // The top edge always uses the brown mesh, whatever the mode.
        topEdgeTexture = brownMesh;
    }

    @Override
    protected final short getCategoryBits() {
        // The physics category differs by mode: 64 in save mode, 2 otherwise.
        return saveMode ? (short) 64 : (short) 2;
    }

    @Override
    protected final void onLeftEdgesBuilt(float[] vertexData) {
        this.vertexData = vertexData;
    }

    @Override
    protected float getLeftEdgeMax() {
        // Outside save mode the left edge copies the bottom edge range.
        return saveMode ? super.getLeftEdgeMax() : getBottomEdgeMax();
    }

    @Override
    protected float getLeftEdgeMin() {
        return saveMode ? super.getLeftEdgeMin() : getBottomEdgeMin();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Clearing the mode flags after super.dispose leaves a reused instance in non-save state
        // with zero extra depth.
        saveMode = false;
        extraDepth = 0;
    }

    @Override
    protected final float getInset() {
        if (!saveMode) {
            return super.getInset();
        }
        return 0.3f;
    }
}
