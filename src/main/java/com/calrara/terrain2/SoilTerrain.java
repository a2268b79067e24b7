/*
 * A soil terrain mesh actor: it loads the soil base, detail and edge meshes and sets the soil's
 * edge ranges. Top and bottom edges run from 0.9 to -0.4. Outside save mode the left edge uses
 * that same range. In save mode the left edge falls back to the inherited values.
 */
package com.calrara.terrain2;

import com.calrara.Chapter;
import com.game.slots.OrdinalKey;
import com.engine.core.Game;

/**
 * Soil terrain: priority 3 and depth 3 plus any save-mode extra depth.
 */
public final class SoilTerrain extends Terrain {
    /** Loads the soil meshes */
        public SoilTerrain(Game game) {
            // applyDirection later picks between the grass and brown meshes: grass becomes the
            // left edge in save mode, and brown is always the top edge.
            baseTexture = game.get(Chapter.MESH_SOIL);
            detailTexture = game.get(Chapter.MESH_SOIL_DETAIL);
            grassMesh = game.get(Chapter.MESH_UPPER_GRASS);
            // The brown mesh is also the left edge outside save mode; bottomEdgeTexture is used
            // for the lower edge.
            brownMesh = game.get(Chapter.MESH_UPPER_BROWN);
            bottomEdgeTexture = game.get(Chapter.MESH_LOWER_BROWN);
        }

        @Override
        public final ActorType getType() {
            return ActorType.SOIL;
        }

        @Override
        public final int getPriority() {
            return 3;
        }

        @Override
        public final int getDepth() {
            // In save mode this becomes 103, since applyDirection sets extraDepth to 100.
            return extraDepth + 3;
        }    

    @Override
    protected final float getTopEdgeMax() {
        return 0.9f;
    }
    @Override
    protected final float getTopEdgeMin() {
        return -0.4f;
    }
    @Override
    protected final float getBottomEdgeMax() {
        return 0.9f;
    }
    @Override
    protected final float getBottomEdgeMin() {
        return -0.4f;
    }
    @Override
    protected final float getLeftEdgeMax() {
        return saveMode ? super.getLeftEdgeMax() : 0.9f;
    }

    @Override
    protected final float getLeftEdgeMin() {
        return saveMode ? super.getLeftEdgeMin() : -0.4f;
    }

    @Override
    public final OrdinalKey getKey() {
        return ActorType.SOIL;
    }
}
