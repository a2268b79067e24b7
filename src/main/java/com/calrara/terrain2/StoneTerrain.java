/*
 * A stone terrain mesh actor: it loads the stone base, detail, upper and lower edge meshes plus
 * the upper grass mesh shared with soil, and sets the stone's edge ranges. The top edge runs from
 * 1 to -0.5 and the bottom from 0.8 to -0.4. Outside save mode the left edge copies the top range,
 * not the bottom range that the parent default would give.
 */
package com.calrara.terrain2;

import com.calrara.Chapter;
import com.game.slots.OrdinalKey;
import com.engine.core.Game;

/**
 * Stone terrain: priority 2 and depth 2 plus extra depth; it shares the grass mesh with soil and
 * uses stone edge meshes.
 */
public final class StoneTerrain extends Terrain {
    public StoneTerrain(Game game) {
        baseTexture = game.get(Chapter.MESH_STONE);
        detailTexture = game.get(Chapter.MESH_STONE_DETAIL);
        grassMesh = game.get(Chapter.MESH_UPPER_GRASS);
        // The stone upper edge takes the place of soil's brown one.
        brownMesh = game.get(Chapter.MESH_UPPER_STONE);
        bottomEdgeTexture = game.get(Chapter.MESH_LOWER_STONE);
    }

    @Override
    public final ActorType getType() {
        return ActorType.STONE;
    }

    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final int getDepth() {
        // Depth is 2 normally and 102 once save mode has set extraDepth to 100.
        return extraDepth + 2;
    }
    
    @Override
    protected final float getTopEdgeMax() {
        return 1f;
    }
    
    @Override
    protected final float getTopEdgeMin() {
        return -0.5f;
    }
    
    @Override
    protected final float getBottomEdgeMax() {
        return 0.8f;
    }
    
    @Override
    protected final float getBottomEdgeMin() {
        return -0.4f;
    }
    
    @Override
    protected final float getLeftEdgeMax() {
        return saveMode ? super.getLeftEdgeMax() : 1f;
    }
    
    @Override
    protected final float getLeftEdgeMin() {
        return saveMode ? super.getLeftEdgeMin() : -0.5f;
    }

    @Override
    public final OrdinalKey getKey() {
        return ActorType.STONE;
    }

}
