package com.engine.core;

import java.util.HashMap;

import com.almevia.ParticleLoader;
import com.almevia.ResettingEffect;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.calrara.AtlasId;
import com.calrara.Chapter;
import com.calrara.SoundEffect;
import com.calrara.TextureId;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The game's assets and sounds. The loader fills the lists one asset per step; each list holds one
 * asset per constant of its id enum, in declaration order, so an id's ordinal is its index.
 */
public class Game {
	public Array<TextureAsset> textures = new Array<TextureAsset>();
	public Array<SoundAsset> sounds = new Array<SoundAsset>();
	public Array<RegionAsset> regions = new Array<RegionAsset>();
	public Array<MusicAsset> music = new Array<MusicAsset>();
	public int textureIndex, soundIndex, regionIndex, musicIndex;
	/** True while sound is muted. */
	public boolean muted;
	public Array<BitmapFont> fonts = new Array<BitmapFont>();
	private HashMap<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();
	private Texture fontPage;
	
	/** Loads the named atlas on its first request and keeps it. */
	public TextureAtlas getAtlas (String name) {
		TextureAtlas atlas = atlases.get(name);
		if (atlas == null) {
			atlas = ParticleLoader.loadAtlas(name);
			atlases.put(name, atlas);
		}
		return atlas;
	}
	
	public TextureAtlas getAtlas (AtlasId id) {
		// GAME resolves to "game.atlas", the name the effect assets give, so both share one cached
		// atlas.
		return getAtlas(id.name().toLowerCase() + ".atlas");
	}
	
	public Texture get (Chapter id) {
		// An id past the end of the list throws, so the list must hold every constant.
		return (Texture) textures.get(id.ordinal()).texture;
	}
	
	/** Each call gives a new copy of the loaded effect, so every user runs its own. */
	public ParticleEffect get (TextureId id) {
		return new ResettingEffect(regions.get(id.ordinal()).effect);
	}
	
	public void play (SoundEffect id, float volume) {
		// An asset that is not loaded yet also has a null sound, left so by its constructor.
		Sound sound = sounds.get(id.ordinal()).sound;
		// A sound whose file failed to load is null.
		if (!muted && sound != null) {
			// libGDX takes the volume in the range 0 to 1.
			sound.play(volume);
		}
	}
	
	public BitmapFont createFont () {
		// The page loads once, and every font made here shares that texture.
		if (fontPage == null) {
			fontPage = ParticleLoader.loadTexture("font.png");
		}
		return ParticleLoader.loadSprite("font.ttf", fontPage);
	}
}
