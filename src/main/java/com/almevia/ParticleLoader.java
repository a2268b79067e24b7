package com.almevia;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.q;

public final class ParticleLoader
{
	public static com.badlogic.gdx.graphics.g2d.b loadSprite (String path, o texture)
	{
		com.badlogic.gdx.c.a file = resolveFile(path);
    return new com.badlogic.gdx.graphics.g2d.b(file, new ab(texture));
	}
	
	public static com.badlogic.gdx.graphics.g2d.h loadEffect(String path, u atlas)
	{
		com.badlogic.gdx.graphics.g2d.h fx = new com.badlogic.gdx.graphics.g2d.h();
		// Effects are read from a fixed folder rather than the resolution folder; a missing file
		// is logged and an empty effect is returned.
		com.badlogic.gdx.c.a file = com.badlogic.gdx.g.e.b("data/particle_effects/" + path);
		
    if (!file.c())
    {
      com.badlogic.gdx.g.a.b("Loader", "Failed to load particle effect " + path);
    }
    else
    {
    	fx.a(file, atlas, "");
    }
    return fx;
	}
	
	public static o loadTexture (String path)
	{
		return loadTexture(path, null, false);
	}
	
	public static o loadTexture(String path, l format, boolean mipmap)
	{
		com.badlogic.gdx.c.a file = resolveFile(path);
		o tex;
    // A missing file falls back to the blank texture, so callers always get a usable texture.
    if (file.c())
    {
      tex = new Texture(file, format, mipmap);
      if (mipmap)
      {
        // Mipmapped textures use trilinear minification; the rest use plain linear filtering.
        tex.a(q.MipMapLinearLinear, q.Linear);
      }
      else
      {
        tex.a(q.Linear, q.Linear);
      }
    }
    else
    {
    	com.badlogic.gdx.g.a.a("Loader", "Failed to load texture " + path);
    	tex = blankTexture;
    }
    return tex;
	}
	
  public static void init()
  {
    hasXhdpi = com.badlogic.gdx.g.e.b("data/xhdpi/").c();
    hasHdpi = com.badlogic.gdx.g.e.b("data/hdpi/").c();
    hasLdpi = com.badlogic.gdx.g.e.b("data/ldpi/").c();
    folder = "hdpi/";
    // Chooses the asset folder from the larger screen side: xhdpi above 800 pixels or on the b_2.b
    // application type, ldpi below 400, otherwise hdpi.
    int w = com.badlogic.gdx.g.b.a();
    int h = com.badlogic.gdx.g.b.b();
    int res = Math.max(w, h);
    if (hasXhdpi && (res > 800 || com.badlogic.gdx.g.a.c() == b_2.b)) folder = "xhdpi/";
    else if (hasLdpi && res < 400) folder = "ldpi/";
    // Reference comparison works here because folder is only ever assigned string literals, which
    // are interned.
    if (folder == "hdpi/") if (!hasHdpi) folder = "xhdpi/";
    
    // set up the blank texture fallback
    j blankPixmap = new j(16, 16, l.RGBA8888);
    blankPixmap.a(1.0f, 1.0f, 1.0f, 1.0f);
    blankPixmap.a();
    blankTexture = new Texture(blankPixmap);
    blankTexture.a(q.Nearest, q.Nearest);
    // The texture keeps its own copy of the pixels, so the pixmap can be disposed right away.
    blankPixmap.b();
  }

	public static u loadAtlas(String path)
	{
		com.badlogic.gdx.c.a file = resolveFile(path);
		u result = new u(file);
		
		return result;
	}
	
  public static void disposeBlankTexture()
  {
    blankTexture.b();
  }

  public static com.badlogic.gdx.b.c loadSound(String path)
  {
    com.badlogic.gdx.c.a file = com.badlogic.gdx.g.e.b("data/sounds/" + path);
    com.badlogic.gdx.b.c sound = null;
    if (!file.c())
    {
      com.badlogic.gdx.g.a.b("Loader", "Failed to load sound " + path);
    }
    else
    {
      // Returns null when the file is missing, so callers must check the result.
      sound = com.badlogic.gdx.g.c.a(file);
    }
    return sound;
  }

  public static com.badlogic.gdx.b.a loadMusic(String path)
  {
    com.badlogic.gdx.c.a file = com.badlogic.gdx.g.e.b("data/music/" + path);
    com.badlogic.gdx.b.a music = null;
    if (!file.c())
    {
      com.badlogic.gdx.g.a.b("Loader", "Failed to load music " + path);
    }
    else
    {
      music = com.badlogic.gdx.g.c.b(file);
    }
    return music;
  }

  public static o getBlankTexture()
  {
    return blankTexture;
  }

  /** A region of the blank white texture. */
  public static ab getPixelRegion()
  {
    return new ab(blankTexture);
  }

	/**
	 * Tries the chosen resolution folder first, then larger ones: hdpi falls back to xhdpi, ldpi
	 * to hdpi and then xhdpi. The result may still point to a file that does not exist.
	 */
	private static com.badlogic.gdx.c.a resolveFile(String path)
	{
		com.badlogic.gdx.c.a file = com.badlogic.gdx.g.e.b("data/" + folder + path);
		if (!file.c())
		{
			if (folder == "hdpi/" && hasXhdpi)
			{
				file = com.badlogic.gdx.g.e.b("data/xhdpi/" + path);
			}
			else if (folder == "ldpi/")
			{
				file = com.badlogic.gdx.g.e.b("data/hdpi/" + path);
				if (!file.c())
				{
					file = com.badlogic.gdx.g.e.b("data/xhdpi/" + path);
				}
			}
		}
		return file;
	}
	
  private static boolean hasXhdpi = false, hasHdpi = false, hasLdpi = false;
  private static String folder;
  
  private static o blankTexture;
  
	private static String particlesDir = "particles";
}
