package com.almevia;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class ParticleLoader
{
	public static com.badlogic.gdx.graphics.g2d.BitmapFont loadSprite (String path, Texture texture)
	{
		com.badlogic.gdx.files.FileHandle file = resolveFile(path);
    return new com.badlogic.gdx.graphics.g2d.BitmapFont(file, new TextureRegion(texture));
	}
	
	public static com.badlogic.gdx.graphics.g2d.ParticleEffect loadEffect(String path, TextureAtlas atlas)
	{
		com.badlogic.gdx.graphics.g2d.ParticleEffect fx = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
		// Effects are read from a fixed folder rather than the resolution folder; a missing file
		// is logged and an empty effect is returned.
		com.badlogic.gdx.files.FileHandle file = com.badlogic.gdx.Gdx.files.internal("data/particle_effects/" + path);
		
    if (!file.exists())
    {
      com.badlogic.gdx.Gdx.app.error("Loader", "Failed to load particle effect " + path);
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
		com.badlogic.gdx.files.FileHandle file = resolveFile(path);
		Texture tex;
    // A missing file falls back to the blank texture, so callers always get a usable texture.
    if (file.exists())
    {
      tex = new Texture(file, format, mipmap);
      if (mipmap)
      {
        // Mipmapped textures use trilinear minification; the rest use plain linear filtering.
        tex.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
      }
      else
      {
        tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      }
    }
    else
    {
    	com.badlogic.gdx.Gdx.app.log("Loader", "Failed to load texture " + path);
    	tex = blankTexture;
    }
    return tex;
	}
	
  public static void init()
  {
    hasXhdpi = com.badlogic.gdx.Gdx.files.internal("data/xhdpi/").exists();
    hasHdpi = com.badlogic.gdx.Gdx.files.internal("data/hdpi/").exists();
    hasLdpi = com.badlogic.gdx.Gdx.files.internal("data/ldpi/").exists();
    folder = "hdpi/";
    // Chooses the asset folder from the larger screen side: xhdpi above 800 pixels or on the Desktop
    // application type, ldpi below 400, otherwise hdpi.
    int w = com.badlogic.gdx.Gdx.graphics.getWidth();
    int h = com.badlogic.gdx.Gdx.graphics.getHeight();
    int res = Math.max(w, h);
    if (hasXhdpi && (res > 800 || com.badlogic.gdx.Gdx.app.getType() == ApplicationType.Desktop)) folder = "xhdpi/";
    else if (hasLdpi && res < 400) folder = "ldpi/";
    // Reference comparison works here because folder is only ever assigned string literals, which
    // are interned.
    if (folder == "hdpi/") if (!hasHdpi) folder = "xhdpi/";
    
    // set up the blank texture fallback
    Pixmap blankPixmap = new Pixmap(16, 16, Format.RGBA8888);
    blankPixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    blankPixmap.fill();
    blankTexture = new Texture(blankPixmap);
    blankTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
    // The texture keeps its own copy of the pixels, so the pixmap can be disposed right away.
    blankPixmap.dispose();
  }

	public static TextureAtlas loadAtlas(String path)
	{
		com.badlogic.gdx.files.FileHandle file = resolveFile(path);
		TextureAtlas result = new TextureAtlas(file);
		
		return result;
	}
	
  public static void disposeBlankTexture()
  {
    blankTexture.dispose();
  }

  public static com.badlogic.gdx.audio.Sound loadSound(String path)
  {
    com.badlogic.gdx.files.FileHandle file = com.badlogic.gdx.Gdx.files.internal("data/sounds/" + path);
    com.badlogic.gdx.audio.Sound sound = null;
    if (!file.exists())
    {
      com.badlogic.gdx.Gdx.app.error("Loader", "Failed to load sound " + path);
    }
    else
    {
      // Returns null when the file is missing, so callers must check the result.
      sound = com.badlogic.gdx.Gdx.audio.newSound(file);
    }
    return sound;
  }

  public static com.badlogic.gdx.audio.Music loadMusic(String path)
  {
    com.badlogic.gdx.files.FileHandle file = com.badlogic.gdx.Gdx.files.internal("data/music/" + path);
    com.badlogic.gdx.audio.Music music = null;
    if (!file.exists())
    {
      com.badlogic.gdx.Gdx.app.error("Loader", "Failed to load music " + path);
    }
    else
    {
      music = com.badlogic.gdx.Gdx.audio.newMusic(file);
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

	/**
	 * Tries the chosen resolution folder first, then larger ones: hdpi falls back to xhdpi, ldpi
	 * to hdpi and then xhdpi. The result may still point to a file that does not exist.
	 */
	private static com.badlogic.gdx.files.FileHandle resolveFile(String path)
	{
		com.badlogic.gdx.files.FileHandle file = com.badlogic.gdx.Gdx.files.internal("data/" + folder + path);
		if (!file.exists())
		{
			if (folder == "hdpi/" && hasXhdpi)
			{
				file = com.badlogic.gdx.Gdx.files.internal("data/xhdpi/" + path);
			}
			else if (folder == "ldpi/")
			{
				file = com.badlogic.gdx.Gdx.files.internal("data/hdpi/" + path);
				if (!file.exists())
				{
					file = com.badlogic.gdx.Gdx.files.internal("data/xhdpi/" + path);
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
