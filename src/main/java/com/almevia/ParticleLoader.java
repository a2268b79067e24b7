/*
 * Static asset loader that picks a density folder (xhdpi, hdpi or ldpi under data) from the screen
 * size and resolves textures, atlases and fonts through it, while effects, sounds and music come
 * from fixed folders. init must run first, because it sets the folder and creates the blank white
 * texture that loadTexture returns for missing files. Missing effects yield an empty, unloaded
 * effect, missing sounds and music yield null, and disposeBlankTexture releases the shared
 * fallback.
 */
package com.almevia;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public final class ParticleLoader
{
	public static BitmapFont loadSprite (String path, Texture texture)
	{
		FileHandle file = resolveFile(path);
    // The font file is resolved through the density folder, and its glyphs use the whole given
    // texture.
    return new BitmapFont(file, new TextureRegion(texture));
	}
	
	public static ParticleEffect loadEffect(String path, TextureAtlas atlas)
	{
		ParticleEffect fx = new ParticleEffect();
		FileHandle file = Gdx.files.internal("data/particle_effects/" + path);
		
    if (!file.exists())
    {
      Gdx.app.error("Loader", "Failed to load particle effect " + path);
    }
    else
    {
    	fx.load(file, atlas, "");
    }
    return fx;
	}
	
	public static Texture loadTexture (String path)
	{
		return loadTexture(path, null, false);
	}
	
	public static Texture loadTexture(String path, Format format, boolean mipmap)
	{
		FileHandle file = resolveFile(path);
		Texture tex;
    if (file.exists())
    {
      tex = new Texture(file, format, mipmap);
      if (mipmap)
      {
        // Mipmapped textures get trilinear minification; the others use linear filtering both
        // ways.
        tex.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
      }
      else
      {
        tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      }
    }
    else
    {
    	Gdx.app.log("Loader", "Failed to load texture " + path);
    	// Every missing texture shares this one object, so disposing it through one caller affects
    	// all of them.
    	tex = blankTexture;
    }
    return tex;
	}
	
  public static void init()
  {
    hasXhdpi = Gdx.files.internal("data/xhdpi/").exists();
    hasHdpi = Gdx.files.internal("data/hdpi/").exists();
    hasLdpi = Gdx.files.internal("data/ldpi/").exists();
    folder = "hdpi/";
    // Chooses the asset folder from the larger screen side: xhdpi above 800 pixels or on the Desktop
    // application type, ldpi below 400, otherwise hdpi.
    int w = Gdx.graphics.getWidth();
    int h = Gdx.graphics.getHeight();
    // For example, 1280x720 picks xhdpi if that folder is present, 480x320 picks hdpi, and 320x240
    // picks ldpi if that folder is present.
    int res = Math.max(w, h);
    if (hasXhdpi && (res > 800 || Gdx.app.getType() == ApplicationType.Desktop)) folder = "xhdpi/";
    else if (hasLdpi && res < 400) folder = "ldpi/";
    // Strings are compared by reference here, which matches because folder only ever holds these
    // literals; hdpi falls back to xhdpi without checking that xhdpi exists.
    if (folder == "hdpi/") if (!hasHdpi) folder = "xhdpi/";
    
    // set up the blank texture fallback
    Pixmap blankPixmap = new Pixmap(16, 16, Format.RGBA8888);
    blankPixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    blankPixmap.fill();
    // The texture is 16x16 opaque white with nearest filtering, so any stretched region stays a
    // flat colour; the pixmap is freed once uploaded.
    blankTexture = new Texture(blankPixmap);
    blankTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
    blankPixmap.dispose();
  }

	public static TextureAtlas loadAtlas(String path)
	{
		FileHandle file = resolveFile(path);
		return new TextureAtlas(file);
	}
	
  public static void disposeBlankTexture()
  {
    blankTexture.dispose();
  }

  public static Sound loadSound(String path)
  {
    FileHandle file = Gdx.files.internal("data/sounds/" + path);
    Sound sound = null;
    if (!file.exists())
    {
      Gdx.app.error("Loader", "Failed to load sound " + path);
    }
    else
    {
      sound = Gdx.audio.newSound(file);
    }
    return sound;
  }

  public static Music loadMusic(String path)
  {
    FileHandle file = Gdx.files.internal("data/music/" + path);
    Music music = null;
    if (!file.exists())
    {
      Gdx.app.error("Loader", "Failed to load music " + path);
    }
    else
    {
      music = Gdx.audio.newMusic(file);
    }
    return music;
  }

  public static Texture getBlankTexture()
  {
    return blankTexture;
  }

  /** A region of the blank white texture. */
  public static TextureRegion getPixelRegion()
  {
    return new TextureRegion(blankTexture);
  }

	private static FileHandle resolveFile(String path)
	{
		// The fallback order is: hdpi tries xhdpi when that folder exists, ldpi tries hdpi and
		// then xhdpi, and xhdpi tries nothing; the last candidate is returned even if it does not
		// exist.
		FileHandle file = Gdx.files.internal("data/" + folder + path);
		if (!file.exists())
		{
			if (folder == "hdpi/" && hasXhdpi)
			{
				file = Gdx.files.internal("data/xhdpi/" + path);
			}
			else if (folder == "ldpi/")
			{
				file = Gdx.files.internal("data/hdpi/" + path);
				if (!file.exists())
				{
					file = Gdx.files.internal("data/xhdpi/" + path);
				}
			}
		}
		return file;
	}
	
  private static boolean hasXhdpi = false, hasHdpi = false, hasLdpi = false;
  private static String folder;
  
  private static Texture blankTexture;
  
	private static String particlesDir = "particles";
}
