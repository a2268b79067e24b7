/*
 * A sprite part of AnimatedObject with a pose, offsets, a recorded tint and a cross-fade between
 * two regions. setRegion starts or reverses the fade, AnimatedObject.update advances it through
 * updateFade, and draw paints the old region fading out and then the new one fading in. After the
 * cross-fade, draw restores the sprite's own color.
 */
package com.torronex.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public final class AnimatedSprite extends Sprite {
  private static Color tmpColor = new Color();
  private static Vector2 tmpVector = new Vector2();
  
  /**
   * Holds x, y, angle, x scale and y scale, read by AnimatedObject.update; offset holds x, y and
   * angle, and previous is its blend snapshot.
   */
  public float[] pose = {0, 0, 0, 1, 1};
  public float[] offset = new float[3];
  public float[] previous = new float[3];
  
  float posX, posY, angle, fade;
  
  Color tint = new Color(1, 1, 1, 1);
  
  public boolean visible = true, untinted, fixedSize;
  boolean fading;
  public boolean fadeAlpha = true;
  
  private TextureRegion region, prevRegion;
  private boolean nextUntinted, prevUntinted;
  
  /**
   * Set by setRegion when a fade starts or reverses, and used to size each region while fading.
   */
  private float scale;

  public AnimatedSprite(TextureRegion region, float scale) {
    initRegion(region, scale);
    this.region = region;
  }
  
  private void initRegion(TextureRegion region, float scale) {
    setRegion(region);
    setSize(region.regionWidth / scale, region.regionHeight / scale);
    setOrigin(getWidth() / 2, getHeight() / 2);
  }

  @Override
  public final void draw(Batch batch) {
    if (fading && visible) { 
      // cross-fade: the previous region fades out while the current one fades in
      tmpColor.set(getColor());
      initRegion(prevRegion, scale);
      setPosition(posX - getOriginX(), posY - getOriginY());
      // When fadeAlpha is false the old region stays fully opaque. Otherwise fade 0.5 gives the
      // old region alpha a*0.75 and the new one a*0.25.
      float alpha = fadeAlpha ? tmpColor.a * (1 - fade * fade) : 1;
      if (prevUntinted) {
        setColor(1, 1, 1, alpha);
      } else {
        setColor(tint.r, tint.g, tint.b, alpha);
      }
      super.draw(batch);
      initRegion(region, scale);
      setPosition(posX - getOriginX(), posY - getOriginY());
      alpha = tmpColor.a * fade * fade;
      if (nextUntinted) {
        setColor(1, 1, 1, alpha);
      } else {
        setColor(tint.r, tint.g, tint.b, alpha);
      }
      super.draw(batch);
      setColor(tmpColor);
      return;
    }
    if (visible) { super.draw(batch); }
  }

  public final void setRegion(TextureRegion next, float scale) {
    // Kept so a reversal can restore the untinted state the current region was shown with.
    boolean lastNextUntinted = nextUntinted;
    nextUntinted = untinted;
    // Going back to the region that is fading out swaps the two and sets fade to 1 - fade, so a
    // fade at 0.3 resumes at 0.7.
    if (next == prevRegion && fading) {
      prevRegion = region;
      prevUntinted = lastNextUntinted;
      region = next;
      fade = 1 - fade;
      this.scale = scale;
      return;
    }
    
    prevRegion = region;
    prevUntinted = untinted;
    region = next;
    // With no current region, the new one is shown at once without fading.
    if (prevRegion == null) {
      initRegion(next, scale);
      prevRegion = next;
      return;
    }
    
    fading = true;
    fade = 0;
    this.scale = scale;
  }

  final void updateFade(float delta) {
    // At 2.5 per unit of delta, a fade lasts 0.4 of a unit.
    this.fade += 2.5f * delta;
    if (this.fade >= 1) {
      fading = false;
      untinted = nextUntinted;
      // Untinted sprites are drawn white, keeping only the tint's alpha.
      if (untinted) {
        setColor(1, 1, 1, tint.a);
      } else {
        setColor(tint.r, tint.g, tint.b, tint.a);
      }
      initRegion(region, scale);
    }
  }

  /**
   * Only the offsets are zeroed, and previous keeps the blend's starting pose.
   */
  public final void resetTransform() {
    offset[1] = offset[2] = 0;
    offset[0] = 0;
  }
}
