/*
 * Sizes an orthographic camera in world units from the screen's aspect ratio, optionally capped by
 * a maximum width and height, and maps screen points into that camera's world. The view edges, the
 * batch projection and the screen-to-world mapping all read the same camera, and its matrices only
 * change when update or setAspectRatio calls camera.update.
 */
package com.almevia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class WorldViewport
{
	protected float aspectRatio;
	protected float maxWidth, maxHeight;
	private Vector3 position;
	public Vector2 offset;
	
	private boolean initialized = false;
	public OrthographicCamera camera;
	public WorldViewport ()
	{
		maxWidth = maxHeight = 99999;
		position = new Vector3(0, 0, 0);
		offset = new Vector2(0, 0);
		float aspect = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		camera = new OrthographicCamera();
    baseWidth = baseHeight = 30;
    aspectThreshold = 1;
    // initialized is still false at this point, so the viewport is sized without updating the
    // camera; call update or setAspectRatio before applyTransform or screenToWorld.
    if (initialized) setAspectRatio(aspect);
    else updateViewport(aspect);
    initialized = true;
	}
	
	private void updateViewport(float aspect)
	{
		// The shorter side gets the base length: 1280x720 gives an aspect of 1.78, so the height
		// is 30 and the width 53.3, while 720x1280 gives a width of 30 and a height of 53.3.
		if (aspect < aspectThreshold)
		{
			camera.viewportWidth = baseWidth;
			camera.viewportHeight = baseWidth / aspect;
		}
		else
		{
			camera.viewportWidth = baseHeight * aspect;
			camera.viewportHeight = baseHeight;
		}
		
		// 99999 marks no limit, and only maxWidth is checked for it.
		if (maxWidth < 99999)
		{
			float w = Math.min(camera.viewportWidth, maxWidth);
			float h = Math.min(camera.viewportHeight, maxHeight);
			// Check which dimension is already maximized. If width is maximized,
			// reverse the calculation to find the correct height for the
			// camera's aspect ratio
			if (w < camera.viewportWidth)
			{
				// With maxWidth 40 on a 1280x720 screen, the width drops from 53.3 to 40 and the
				// height becomes 22.5, keeping the aspect ratio.
				camera.viewportWidth = w;
				camera.viewportHeight = Math.min(camera.viewportWidth / aspect, maxHeight);
			}
			else if (h < camera.viewportHeight)
			{
				camera.viewportWidth = Math.min(camera.viewportHeight * aspect, maxWidth);
				camera.viewportHeight = h;
			}
		}
	}

	protected float baseWidth, baseHeight;
	protected float aspectThreshold;
	
	public final float getX()
	{
		return camera.position.x;
	}

	public final float getY()
	{
		return camera.position.y;
	}

	public final void setPosition (float x, float y)
	{
		camera.position.x = x;
		camera.position.y = y;
	}

	public final float getRight()
	{
		// The view extents scale with camera.zoom, so the edges follow the zoom.
		return camera.position.x + ((camera.viewportWidth * camera.zoom) / 2);
	}
	
	public final float getLeft ()
	{
		return camera.position.x - ((camera.viewportWidth * camera.zoom) / 2);
	}

	public final float getTop ()
	{
		return camera.position.y + ((camera.viewportHeight * camera.zoom) / 2);
	}
	
	public final float getBottom ()
	{
		return camera.position.y - ((camera.viewportHeight * camera.zoom) / 2);
	}

	public void update (float tpf)
	{
		camera.update();
	}
	
	public final void applyTransform (SpriteBatch batch)
	{
		Matrix4 m = camera.combined;
		// Sprites already queued are flushed with the old matrix before it changes; when the batch
		// is not drawing, the new matrix is picked up at the next begin.
		if (batch.drawing) batch.flush();
		batch.projectionMatrix.set(m);
		if (batch.drawing) batch.setupMatrices();
	}
	
	public void setAspectRatio(float aspect)
	{
		this.aspectRatio = aspect;
		updateViewport(aspect);
		camera.update();
	}
	
  /**
   * On entry, out holds screen pixels with the origin at the top left; on return it holds the
   * world x and y; position is a reused scratch vector.
   */
  public final void screenToWorld (Vector2 out)
	{
    position.x = out.x;
    position.y = out.y;
    Camera cam = camera;
		Vector3 point = position;
    // native coordinates returned have y pointing down and origin top left
    // invert y,  flip into GL screen coordinates (origin bottom left)
    float w = Gdx.graphics.getWidth();
    float h = Gdx.graphics.getHeight();
    float x = point.x;
    float y = h - point.y - 1;

    // normalize into device coordinates in the range [-1, 1]
    point.x = x * 2 / w - 1;
    point.y = 2 * y / h - 1;
    point.z = point.z * 2 - 1;
    x = point.x;
    y = point.y;
    float z = point.z;

    // Transform the normalized coordinate by the inverse projection-view
    // matrix to get the point in world space
    float invExpr = 1.0f / (cam.invProjectionView.val[3] * x + cam.invProjectionView.val[7] * y + cam.invProjectionView.val[11] * z + cam.invProjectionView.val[15]);
    float pickRayInWorldSpaceX = invExpr * (cam.invProjectionView.val[0] * x + cam.invProjectionView.val[4] * y + cam.invProjectionView.val[8] * z + cam.invProjectionView.val[12]);
    float pickRayInWorldSpaceY = invExpr * (cam.invProjectionView.val[1] * x + cam.invProjectionView.val[5] * y + cam.invProjectionView.val[9] * z + cam.invProjectionView.val[13]);
    float pickRayInWorldSpaceZ = invExpr * (cam.invProjectionView.val[2] * x + cam.invProjectionView.val[6] * y + cam.invProjectionView.val[10] * z + cam.invProjectionView.val[14]);
    point.set(pickRayInWorldSpaceX, pickRayInWorldSpaceY, pickRayInWorldSpaceZ);
    out.set(position.x, position.y);
	}
}
