/*
 * Marker type for entities; it adds only the inherited terrain constants.
 */
package com.calrara.entity;

import com.calrara.terrain.TerrainConstants;

public interface Entity extends TerrainConstants {
}
