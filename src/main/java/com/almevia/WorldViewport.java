package com.almevia;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.math.l;

public class WorldViewport
{
	protected float zoom;
	protected float maxWidth, maxHeight;
	private l position;
	public k offset;
	
	private boolean initialized = false;
	public com.badlogic.gdx.graphics.i camera;
	public WorldViewport ()
	{
		// 99999 marks the size as unlimited; updateViewport clamps only when maxWidth is below it.
		maxWidth = maxHeight = 99999;
		position = new l(0, 0, 0);
		offset = new k(0, 0);
		float aspect = (float) com.badlogic.gdx.g.b.a() / com.badlogic.gdx.g.b.b();
		camera = new com.badlogic.gdx.graphics.i((byte) 0);
    baseWidth = baseHeight = 30;
    aspectThreshold = 1;
    // initialized is always false at this point, so the constructor always takes the
    // updateViewport branch.
    if (initialized) setZoom(aspect);
    else updateViewport(aspect);
    initialized = true;
	}
	
	private void updateViewport(float aspect)
	{
		// Portrait screens keep a fixed width and landscape screens keep a fixed height; with a
		// base of 30 and aspect 2 the view is 60 by 30.
		if (aspect < aspectThreshold)
		{
			camera.j = baseWidth;
			camera.k = baseWidth / aspect;
		}
		else
		{
			camera.j = baseHeight * aspect;
			camera.k = baseHeight;
		}
		
		if (maxWidth < 99999)
		{
			float w = Math.min(camera.j, maxWidth);
			float h = Math.min(camera.k, maxHeight);
			// Check which dimension is already maximized. If width is maximized,
			// reverse the calculation to find the correct height for the
			// camera's aspect ratio
			if (w < camera.j)
			{
				camera.j = w;
				// Once width is clamped, the height is worked out again from the aspect so the
				// view is not stretched, then capped too.
				camera.k = Math.min(camera.j / aspect, maxHeight);
			}
			else if (h < camera.k)
			{
				camera.j = Math.min(camera.k * aspect, maxWidth);
				camera.k = h;
			}
		}
	}

	protected float baseWidth, baseHeight;
	protected float aspectThreshold;
	
	public final float getX()
	{
		return camera.a.a;
	}

	public final float getY()
	{
		return camera.a.b;
	}

	public final void setPosition (float x, float y)
	{
		camera.a.a = x;
		camera.a.b = y;
	}

	public final float getRight()
	{
		// The view extents scale with camera.m, so the edges follow the zoom.
		return camera.a.a + ((camera.j * camera.m) / 2);
	}
	
	public final float getLeft ()
	{
		return camera.a.a - ((camera.j * camera.m) / 2);
	}

	public final float getTop ()
	{
		return camera.a.b + ((camera.k * camera.m) / 2);
	}
	
	public final float getBottom ()
	{
		return camera.a.b - ((camera.k * camera.m) / 2);
	}

	public void update (float tpf)
	{
		camera.a();
	}
	
	public final void applyTransform (t batch)
	{
		Matrix4 m = camera.f;
		// Setting the matrix mid-batch needs the batch stopped and restarted so queued sprites
		// flush with the old transform.
		if (batch.a) batch.d();
		batch.b_3.a(m);
		if (batch.a) batch.e();
	}
	
	public void setZoom(float aspect)
	{
		this.zoom = aspect;
		updateViewport(aspect);
		camera.a();
	}
	
  public final void screenToWorld (k out)
	{
    position.a = out.d;
    position.b = out.e;
    com.badlogic.gdx.graphics.a cam = camera;
		l point = position;
    // native coordinates returned have y pointing down and origin top left
    // invert y,  flip into GL screen coordinates (origin bottom left)
    float w = com.badlogic.gdx.g.b.a();
    float h = com.badlogic.gdx.g.b.b();
    float x = point.a;
    // Subtracts 1 so the top pixel row maps to h - 1, not h.
    float y = h - point.b - 1;

    // normalize into device coordinates in the range [-1, 1]
    point.a = x * 2 / w - 1;
    point.b = 2 * y / h - 1;
    // z comes from the reused vector and is normally 0, so it maps to -1, the near plane.
    point.c = point.c * 2 - 1;
    x = point.a;
    y = point.b;
    float z = point.c;

    // Transform the normalized coordinate by the inverse projection-view
    // matrix to get the point in world space
    float invExpr = 1.0f / (cam.g.b[3] * x + cam.g.b[7] * y + cam.g.b[11] * z + cam.g.b[15]);
    float pickRayInWorldSpaceX = invExpr * (cam.g.b[0] * x + cam.g.b[4] * y + cam.g.b[8] * z + cam.g.b[12]);
    float pickRayInWorldSpaceY = invExpr * (cam.g.b[1] * x + cam.g.b[5] * y + cam.g.b[9] * z + cam.g.b[13]);
    float pickRayInWorldSpaceZ = invExpr * (cam.g.b[2] * x + cam.g.b[6] * y + cam.g.b[10] * z + cam.g.b[14]);
    point.a(pickRayInWorldSpaceX, pickRayInWorldSpaceY, pickRayInWorldSpaceZ);
    // Writes the world position back into the caller's vector in place.
    out.a(position.a, position.b);
	}
}
