package com.engine.core;

import java.util.HashMap;

import com.almevia.ParticleLoader;
import com.almevia.ResettingEffect;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.utils.a_2;
import com.calrara.AtlasId;
import com.calrara.Chapter;
import com.calrara.SoundEffect;
import com.calrara.TextureId;

/**
 * The game's assets and sounds. The loader fills the lists one asset per step; each list holds one
 * asset per constant of its id enum, in declaration order, so an id's ordinal is its index.
 */
public class Game {
	public a_2<TextureAsset> textures = new a_2<TextureAsset>();
	public a_2<SoundAsset> sounds = new a_2<SoundAsset>();
	public a_2<RegionAsset> regions = new a_2<RegionAsset>();
	public a_2<MusicAsset> music = new a_2<MusicAsset>();
	public int textureIndex, soundIndex, regionIndex, musicIndex;
	/** True while sound is muted. */
	public boolean audioSettings;
	public a_2<com.badlogic.gdx.graphics.g2d.b> fonts = new a_2<com.badlogic.gdx.graphics.g2d.b>();
	private HashMap<String, u> atlases = new HashMap<String, u>();
	private o fontPage;
	
	/** Loads the named atlas on its first request and keeps it. */
	public u getAtlas (String name) {
		u atlas = atlases.get(name);
		if (atlas == null) {
			atlas = ParticleLoader.loadAtlas(name);
			atlases.put(name, atlas);
		}
		return atlas;
	}
	
	public u getAtlas (AtlasId id) {
		return getAtlas(id.name().toLowerCase() + ".atlas");
	}
	
	public Texture get (Chapter id) {
		return (Texture) textures.a(id.ordinal()).texture;
	}
	
	/** Each call gives a new copy of the loaded effect, so every user runs its own. */
	public h get (TextureId id) {
		return new ResettingEffect(regions.a(id.ordinal()).region);
	}
	
	public void play (SoundEffect id, float volume) {
		com.badlogic.gdx.b.c sound = sounds.a(id.ordinal()).sound;
		// A sound whose file failed to load is null.
		if (!audioSettings && sound != null) {
			sound.a(volume);
		}
	}
	
	public com.badlogic.gdx.graphics.g2d.b createFont () {
		if (fontPage == null) {
			fontPage = ParticleLoader.loadTexture("font.png");
		}
		return ParticleLoader.loadSprite("font.ttf", fontPage);
	}
}
