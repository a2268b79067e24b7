/*
 * Animates up to 25 AnimatedSprite parts around an origin, and subclasses implement advance and
 * updatePose. While a transition runs, update resets the transform and offsets, calls advance with
 * speed-scaled time, and blends from the snapshot that start took. It then turns each part's pose
 * plus offset into a position, rotation and scale along x and y axes scaled by size and rotated by
 * rotation. start snapshots the pose before a change, and finish jumps any blend and cross-fade to
 * their end.
 */
package com.torronex.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public abstract class AnimatedObject {
  /**
   * This is the scale factor shown at the last start, and getScaledWidth blends it toward
   * targetValue.
   */
  private float startValue;
  protected float targetValue;

  protected float baseLength;

  /**
   * Capacity is fixed at 25, and addComponent refuses more.
   */
  protected AnimatedSprite[] components = new AnimatedSprite[25];
  protected int componentCount;
  protected Vector2 axisX = new Vector2(), axisY = new Vector2();
  protected AnimatedSprite activeComponent;
  protected float elapsed, unitScale = 1;
  protected Vector2 origin = new Vector2();
  protected Vector2 size = new Vector2(1, 1);
  protected float rotation;
  protected boolean animating;
  
  /**
   * update reads index 2 as extra rotation and 3 and 4 as size multipliers; start and update reset
   * it to 0, 0, 0, 1, 1.
   */
  protected float[] transform = new float[5];
  protected float[] savedTransform = new float[5];

  /**
   * When this is true, the axes are rotated before updatePose runs, so it sees the rotated axes;
   * otherwise they are rotated after it.
   */
  protected boolean updateFirst = true;
  /**
   * Blend is 0 at start and 1 when settled, and it starts at 1 so a new object is not mid-blend.
   */
  protected float blend = 1;

  protected float speed = 1;

  protected Color tint = new Color();

  public AnimatedObject(float baseLength) {
    this.baseLength = baseLength;
    // Scales default to 1 so a new object draws at its own size before any start.
    savedTransform[4] = savedTransform[3] = transform[4] = transform[3] = 1.0F;
  }

  // moves the pose from the saved one towards the current one
  private void updateBlend(float delta) {
    // At speed 1 a blend takes a third of a unit of time: a delta of 0.1 adds 0.3.
    blend += this.speed * delta * 3;
    if (blend >= 1) {
      animating = false;
      blend = 1;
    }
    
    for (int i = 0; i < this.transform.length; i++) {
      // The lerp works in place, so transform must already hold this frame's new pose; update
      // ensures this by resetting it and then calling advance.
      this.transform[i] = this.savedTransform[i] * (1 - blend) + this.transform[i] * blend;
    }
    
    for (int i = 0; i < this.componentCount; i++) {
      AnimatedSprite component = this.components[i];
      float t = blend;
      for (int j = 0; j < component.offset.length; j++) {
        component.offset[j] = component.previous[j] * (1 - t) + component.offset[j] * t;
      }
    }
  }
  
  /**
   * Returns null and only logs once all 25 slots are used, so callers must check. Each part is
   * sized from the unitScale in effect when it is created.
   */
  protected final AnimatedSprite addComponent(TextureRegion region) {
    AnimatedSprite available = null;
    if (this.componentCount >= 25) {
      Gdx.app.log("AnimatedObject", "no components left!");
    } else {
      available = new AnimatedSprite(region, this.unitScale);
      this.components[this.componentCount] = available;
      this.componentCount++;
    }
    return available;
  }
  
  protected abstract void updatePose();

  protected abstract void advance(float speed);
  
  public final void setPosition(float x, float y) { this.origin.set(x, y); }

  public final void setColor(float r, float g, float b, float a) {
    for (int i = 0; i < this.componentCount; i++) {
      AnimatedSprite component = this.components[i];
      // Untinted components keep their own RGB and only take the new alpha, but every tint is
      // still recorded.
      if (component.untinted) {
        Color color = component.getColor();
        component.setColor(color.r, color.g, color.b, a);
      } else {
        component.setColor(r, g, b, a);
      }
      component.tint.set(r, g, b, a);
    }
    tint.set(r, g, b, a);
  }

  public final void draw(SpriteBatch batch) {
    for (int i = 0; i < this.componentCount; i++) {
      this.components[i].draw(batch);
    }
  }

  public final void draw(SpriteBatch batch, float parentAlpha) {
    for (int i = 0; i < this.componentCount; i++) {
      this.components[i].draw(batch, parentAlpha);
    }
  }

  protected final void start() {
    // Restarting before an update has blended the new pose first applies the blend, so the snapshot
    // starts from what is on screen, not the raw new pose; update leaves the pose blended already.
    if (animating && blend == 0) {
      updateBlend(0);
    }
    // This is read before blend is reset, so startValue is the scale shown now, even
    // mid-transition.
    float scaleX = getScaledWidth() / size.x;
    this.elapsed = 0;
    animating = true;
    blend = 0;
    this.startValue = scaleX;
    for (int i = 0; i < this.componentCount; i++) {
      AnimatedSprite component = this.components[i];
      // The offsets and transform are copied as the blend's starting pose, then reset so the next
      // advance builds the new pose from neutral.
      System.arraycopy(component.offset, 0, component.previous, 0, component.offset.length);
    }
    System.arraycopy(this.transform, 0, this.savedTransform, 0, this.transform.length);
    for (int i = 0; i < this.componentCount; i++) {
      this.components[i].resetTransform();
    }
    this.transform[1] = this.transform[2] = 0;
    this.transform[0] = 0;
    this.transform[4] = 1;
    this.transform[3] = 1;
  }

  public final void update(float elapsed) {
    // Offsets are reset each frame only while blending; once settled they persist from frame to
    // frame.
    if (animating) {
      for (int i = 0; i < this.componentCount; i++) {
        this.components[i].resetTransform();
      }
      this.transform[1] = this.transform[2] = 0;
      this.transform[0] = 0;
      this.transform[4] = 1;
      this.transform[3] = 1;
    }
    // advance gets elapsed scaled by speed, updateBlend applies speed itself, and fades use
    // elapsed unscaled.
    advance(this.speed * elapsed);
    if (animating) { updateBlend(elapsed); }
    // Origin and rotation are saved and restored at the end, so transform[2] and any change
    // updatePose makes to them last only this frame.
    float dx = this.origin.x;
    float dy = this.origin.y;
    float dr = this.rotation;
    float w = this.size.x * this.transform[3];
    float h = this.size.y * this.transform[4];
    this.rotation += this.transform[2];
    // A negative width mirrors the figure, and both the object rotation and each part's angle flip
    // sign.
    if (w < 0) { this.rotation *= -1; }
    this.axisX.set(w, 0);
    this.axisY.set(0, h);
    if (this.updateFirst) {
      this.axisX.rotate(this.rotation);
      this.axisY.rotate(this.rotation);
      updatePose();      
    } else {
      updatePose();
      this.axisX.rotate(this.rotation);
      this.axisY.rotate(this.rotation);      
    }
    for (int i = 0; i < this.componentCount; i++) {
      AnimatedSprite component = this.components[i];
      // The position is origin plus (pose + offset) along the axes; axisX (2,0), axisY (0,3), pose
      // x 1 and offset y 0.5 give origin + (2, 1.5).
      component.posX = this.origin.x + 
          component.pose[0] * this.axisX.x + component.pose[1] * this.axisY.x + 
          component.offset[0] * this.axisX.x + component.offset[1] * this.axisY.x;
      component.posY = this.origin.y + 
          component.pose[0] * this.axisX.y + component.pose[1] * this.axisY.y + 
          component.offset[0] * this.axisX.y + component.offset[1] * this.axisY.y;
      component.angle = component.pose[2] + component.offset[2];
      if (w < 0) component.angle *= -1;
      // The origin is subtracted so that the sprite's origin lands on posX, posY.
      component.setPosition(component.posX - component.getOriginX(), component.posY - component.getOriginY());
      component.setRotation(component.angle + this.rotation);
      // fixedSize parts ignore w and h and use only the pose scale.
      if (component.fixedSize) {
        component.setScale(component.pose[3], component.pose[4]);
      } else {
        component.setScale(component.pose[3] * w, component.pose[4] * h);
      }
      if (component.fading) { component.updateFade(elapsed); }
    }
    this.origin.x = dx;
    this.origin.y = dy;
    this.rotation = dr;
  }

  /**
   * Forces blend and any fade to 1, so the next update shows the final pose and regions with no
   * transition.
   */
  public final void finish() {
    if (animating) {
      blend = 1;
      updateBlend(0);
    }
    for (int i = 0; i < componentCount; i++) {
      AnimatedSprite cmp = components[i];
      if (cmp.fading) {
        cmp.fade = 1;
        cmp.updateFade(0);
      }
    }
  }

  public final void setRotation(float rotation) { this.rotation = rotation; }

  public final float getWidth() { return this.size.x; }

  public final void setSize(float size) { this.size.set(size, size); }
  
  /**
   * At blend 0.25 with a start of 1 and a target of 2, this gives 1.25 times size.x.
   */
  public final float getScaledWidth() {
    return (this.targetValue * this.blend + this.startValue * (1 - this.blend)) * this.size.x;
  }
  
  /**
   * Unlike setSize, this sets the height to 1.
   */
  public final void setWidth(float size) { this.size.set(size, 1); }
  
  public final float getBaseLength() {
    return this.baseLength;
  }
  
}
