/*
 * Maps terrain layer keys to actor types and reads two-element JSON arrays as vectors; instances
 * hold a level's size, start, exit and actor manager.
 */
package com.calrara.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonValue;
import com.calrara.terrain2.ActorManager;
import com.calrara.terrain2.ActorType;

public final class TerrainUtil {
    private static String TERRAIN_KEY;
    private static String TERRAIN2_KEY;
    private static String KILL_KEY;
    private static String SAVE_KEY;
    private static String SAVE2_KEY;
    public int width;
    public int height;
    public Vector2 start;
    public Vector2 exit;
    public ActorManager actorManager;

    static {
        TerrainUtil.TERRAIN_KEY = "TERRAIN";
        TerrainUtil.TERRAIN2_KEY = "TERRAIN2";
        TerrainUtil.KILL_KEY = "KILL";
        TerrainUtil.SAVE_KEY = "SAVE";
        TerrainUtil.SAVE2_KEY = "SAVE2";
    }

    public TerrainUtil(ActorManager actorManager) {
        super();
        this.width = 0;
        this.height = 0;
        this.actorManager = actorManager;
    }

    /**
     * Returns a new vector built from entries 0 and 1 of the array, ignoring any further entries.
     */
    public static Vector2 readVector(JsonValue values) {
        Vector2 vector = new Vector2();
        vector.x = values.getFloat(0);
        vector.y = values.getFloat(1);
        return vector;
    }

    /**
     * TERRAIN and SAVE give SOIL, TERRAIN2 and SAVE2 give STONE, KILL gives LAVA, and any other
     * key falls back to FORCE_FIELD; key must not be null.
     */
    public static ActorType terrainType(String key) {
        if (key.equals(TerrainUtil.TERRAIN_KEY) || key.equals(TerrainUtil.SAVE_KEY)) {
            return ActorType.SOIL;
        }

        if (key.equals(TerrainUtil.TERRAIN2_KEY) || key.equals(TerrainUtil.SAVE2_KEY)) {
            return ActorType.STONE;
        }

        return key.equals(TerrainUtil.KILL_KEY) ? ActorType.LAVA : ActorType.FORCE_FIELD;
    }
}
