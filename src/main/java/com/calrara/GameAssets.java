package com.calrara;

import com.badlogic.gdx.graphics.Texture;
import com.engine.core.Game;
import com.engine.core.RegionAsset;
import com.engine.core.SoundAsset;
import com.engine.core.TextureAsset;

/**
 * Every asset the game loads, named after its id: textures data/hdpi/<chapter>.png, particle effects
 * data/particle_effects/<id>.p drawn from the game atlas, sounds data/sounds/<id>.wav. Atlases
 * (<id>.atlas) load on their first request.
 */
public final class GameAssets extends Game {
	/**
	 * Lists fill in declaration order, matching the ordinal lookups in Game.
	 */
	public GameAssets () {
		for (Chapter id : Chapter.values()) {
			// The terrain meshes tile their textures.
			textures.add(new TextureAsset(fileName(id) + ".png", id.name().startsWith("MESH_") ? Texture.TextureWrap.Repeat : Texture.TextureWrap.ClampToEdge));
		}
		for (SoundEffect id : SoundEffect.values()) {
			sounds.add(new SoundAsset(fileName(id) + ".wav"));
		}
		for (TextureId id : TextureId.values()) {
			regions.add(new RegionAsset(fileName(id) + ".p", "game.atlas"));
		}
	}
	
	/**
	 * An enum's lowercased name: TextureId.DIRT_LARGE gives "dirt_large", so its effect file is
	 * dirt_large.p.
	 */
	private static String fileName (Enum<?> id) {
		return id.name().toLowerCase();
	}
}
