/*
 * Builds a new terrain actor for each ActorType key passed to createHolder, so a SlotTable can
 * fill its slots per actor type. Each case constructs the matching MeshActor subclass from the
 * inherited target. NONE and any other key are logged and yield null.
 */
package com.calrara.terrain2;

import com.game.slots.Keyed;
import com.game.slots.OrdinalKey;
import com.game.slots.SlotFactory;
import com.engine.core.Game;
import com.badlogic.gdx.Gdx;

public final class ActorFactory extends SlotFactory {
    public ActorFactory(final Game game) {
        super(game);
    }
    
    @Override
    public final Keyed createHolder(final OrdinalKey key) {
        final MeshActor actor;
        
        // No fall-through
        switch((ActorType) key) {
            case SOIL:
                actor = new SoilTerrain(target);
                break;
            
            case STONE:
                actor = new StoneTerrain(target);
                break;

            case LAVA:
                actor = new LavaActor(target);
                break;

            case FORCE_FIELD:
                actor = new ForceFieldActor(target);
                break;
                
            default:
                Gdx.app.log("MeshActorFactory", "Unknown actor type: " + key);
                actor = null;
                break;
        }
        
        // Return the new MeshActor
        return actor;
    }
}
