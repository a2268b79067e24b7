/*
 * Draws a backdrop shape and horizontally scrolling texture strips through the root viewport, with
 * one batch begin and end per render call. Strips are added with addChild and are drawn in the
 * order they were added. setFollow makes render pan and zoom root by a fraction of another
 * viewport's position and zoom. moveTo and setScroll keep a vertical scroll offset on top of every
 * position set on root.
 */
package com.game.scene;

import com.almevia.WorldViewport;
import com.game.mesh.SizedShape;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public abstract class SceneView {
  public WorldViewport root;
  protected Array children;
  protected WorldViewport followTarget;
  /**
   * Fraction of the follow target applied to root: 0 leaves root at the origin with zoom 1, and 1
   * copies the target's position and zoom exactly.
   */
  protected float followScale;
  
  public SizedShape backdrop;

  /**
   * Vertical offset that moveTo adds to every y it sets on root.
   */
  protected float scrollOffset;

  public SceneView(SizedShape backdrop) {
    this.backdrop = backdrop;
    this.root = new WorldViewport();
    this.children = new Array();
  }
  
  /**
   * spacing becomes the strip's height at zoom 1, and offset is its extra y in render.
   */
  public final ScreenSprite addChild(Texture source, float spacing, float offset) {
    ScreenSprite result = new ScreenSprite(this.root);
    this.children.add(result);
    result.setTexture(source);
    result.spacing = spacing;
    result.offsetY = offset;
    return result;
  }
  
  public final void setAspectRatio(float aspect) {
    this.root.setAspectRatio(aspect);
  }
  
  public void setBackdropSize(float x, float y) {
    backdrop.setSize(x, y);
  }
  
  /**
   * Passing null stops following, and root keeps its last position and zoom.
   */
  public final void setFollow(WorldViewport target, float follow) {
    followTarget = target;
    followScale = follow;
  }
  
  public final void setGradient(Color top, Color bottom) {
    backdrop.setColors(top.r, top.g, top.b, top.a, bottom.r, bottom.g, bottom.b, bottom.a);
  }
  
  public void render(SpriteBatch batch, float ticks) {
    if (followTarget != null) {
      float fx = followTarget.getX(), fy = followTarget.getY();
      moveTo(fx * followScale, fy * followScale);
      // Worked example: follow 0.5 with a target zoom of 3 gives 1 - 0.5 + 1.5 = 2.
      root.camera.zoom = 1 - followScale + followTarget.camera.zoom * followScale;
      root.camera.update();
    }
    // repeat each child texture horizontally, scrolled with the viewport
    for (int i = 0; i < children.size; i++) {
      ScreenSprite child = (ScreenSprite) children.get(i);
      float x = child.source.getX();
      float z = child.source.camera.zoom;
      float y = 0; 
      if (child.anchor != null) {
        x += child.anchor.getX() * child.anchorRatio;
        y += -child.anchor.getY() * child.anchorRatio;
      }
      x -= child.source.camera.viewportWidth / 2;
      // The strip starts at the viewport's left edge, whatever the anchor does to x.
      child.setPosition(child.source.getLeft(), y + child.offsetY);
      // Width grows with zoom and height shrinks with it, so the strip's aspect grows by the
      // square of z.
      float w = child.source.camera.viewportWidth * z;
      float h = child.spacing / z;
      child.setSize(w, h);
      // Zoom cancels here, so u is (adjusted centre x) / (spacing * period) mod 1; x 300, spacing
      // 100, period 2 gives 0.5. Java's % keeps the sign, so a negative x gives a u in (-1, 0].
      float u = ((x * z + w / 2) / (z * child.spacing) / child.period) % 1;
      // v is the number of texture widths across the strip, and U and U2 sit half of it on each
      // side of u.
      float v = w / h / child.period;
      child.setU(u - v / 2 + child.offsetX);
      child.setU2(u + v / 2 + child.offsetX);
    }
    
    float centerX = backdrop.getX(), centerY = backdrop.getY();
    
    // The scale is the farther of root's edges from the backdrop's centre over its half-size,
    // never below 1. For example, a half-width of 50 and a right edge 120 past the centre give
    // 2.4.
    float scaleX = Math.max(1, Math.max(Math.max(0, root.getRight() - centerX), 
        -Math.min(0, root.getLeft() - centerX)) / (backdrop.getWidth() / 2)),
      scaleY = Math.max(1, Math.max(Math.max(0, root.getTop() - centerY), 
        -Math.min(0, root.getBottom() - centerY)) / (backdrop.getHeight() / 2));
    
    backdrop.setScale(scaleX, scaleY);
    
    root.applyTransform(batch);    
    batch.begin();
    
    // Blending is turned off for the backdrop draw and on again after it; the batch's
    // blendingDisabled flag tracks the current state.
    if (!batch.blendingDisabled) { batch.flush(); batch.blendingDisabled = true; }
    backdrop.draw(batch);
    if (batch.blendingDisabled) { batch.flush(); batch.blendingDisabled = false; }
    
    for (int i = 0; i < children.size; i++) {
      ((ScreenSprite) children.get(i)).draw(batch); 
    }
    
    renderOverlay(batch, ticks);
        
    batch.end();
  }
  
  /**
   * This hook does nothing by default and is called with the batch still begun, after the backdrop
   * and strips, so subclasses draw on top.
   */
  protected void renderOverlay(SpriteBatch batch, float ticks) { }

  /**
   * The old offset is taken off root's y before moveTo adds the new one, so calls replace rather
   * than add up: y 10 at offset 10, then setScroll(25), gives y 25.
   */
  public final void setScroll(float y) {
    float last = scrollOffset;
    scrollOffset = y;
    moveTo(root.getX(), root.getY() - last);
  }
  
  /**
   * sy excludes scroll, because the current scrollOffset is added here.
   */
  public final void moveTo(float sx, float sy) {
    root.setPosition(sx, scrollOffset + sy);
    root.camera.update();
  }
}
