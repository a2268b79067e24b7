package com.calrara.terrain2;

import com.game.slots.Slot;
import com.game.slots.SlotTable;
import com.engine.core.Game;
import com.a.render.Painter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.calrara.level.CameraController;

/**
 * This manager class implements actor management routines to be used by the terrain renderer,
 * updater and physics engine.
 */
public final class ActorManager {
    /**
     * All actors are kept in one list, and visible actors in a second list used for rendering.
     */
    public Array<MeshActor> actors = new Array<MeshActor>(),
                        visibleActors = new Array<MeshActor>();
    public CameraController camera;
    public SlotTable factoryMap;
    public DepthComparator depthSorter;

    public ActorManager(final CameraController stage, final Game game) {
        this.camera = stage;
        factoryMap = new SlotTable(new ActorFactory(game), ActorType.values());
        depthSorter = new DepthComparator();
    }

    public final void clear() {
        // Each actor is disposed and returned to the pool for its type, then both lists are
        // cleared.
        for(int i = 0, n = actors.size; i < n; ++i) {
            final MeshActor actor = actors.get(i);
            actor.dispose();
            // Hand the actor back to the slot of its type
            if(actor != null) {
                final Slot slot = factoryMap.getSlot(actor.getKey().ordinal());
                if(slot != null) {
                    slot.items.add(actor);
                }
            }
        }
        actors.clear();
        visibleActors.clear();
    }

    /**
     * Every actor is classified against the full list, because an edge can be hidden by a
     * neighbouring actor.
     */
    public final void updateActors(final int width, final int height) {
        // Determine which edges can be drawn
        for(int i = 0, n = actors.size; i < n; ++i) {
            final MeshActor first = actors.get(i);
            first.classifyEdges(actors, width, height);
        }
    }

    /**
     * The half-open range [first, last) indexes visibleActors. Bottom, top and left bands draw in
     * that order, so later bands appear above earlier ones.
     */
    public final void drawRange(final Painter painter, final int firstVisibleIndex, final int lastVisibleIndex) {
        // First render bottom edges
        for(int i = firstVisibleIndex; i < lastVisibleIndex; ++i) {
            final MeshActor actor = visibleActors.get(i);
            actor.renderBottomEdges(painter);
        }

        // Then the top edges
        for(int i = firstVisibleIndex; i < lastVisibleIndex; ++i) {
            final MeshActor actor = visibleActors.get(i);
            actor.renderTopEdges(painter);
        }

        // Then render left edges
        for(int i = firstVisibleIndex; i < lastVisibleIndex; ++i) {
            final MeshActor actor = visibleActors.get(i);
            actor.renderLeftEdges(painter);
        }
    }
    
    public final void createBodies(final World physicsWorld) {
        // Create all physics bodies
        for(int i = 0, n = actors.size; i < n; ++i) {
            final MeshActor actor = actors.get(i);
            actor.createBody(physicsWorld);
        }
    }
}
