package com.torronex.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.Vector2;

public final class AnimatedSprite extends s {
  private static Color tmpColor = new Color();
  private static Vector2 tmpVector = new Vector2();
  
  public float[] pose = {0, 0, 0, 1, 1};
  public float[] offset = new float[3];
  public float[] previous = new float[3];
  
  float posX, posY, angle, fade;
  
  Color tint = new Color(1, 1, 1, 1);
  
  public boolean visible = true, anchored, fixedSize;
  boolean fading;
  public boolean fadeAlpha = true;
  
  private ab region, prevRegion;
  private boolean nextFlipped, prevFlipped;
  
  private float scale;

  public AnimatedSprite(ab region, float scale) {
    initRegion(region, scale);
    this.region = region;
  }
  
  private void initRegion(ab region, float scale) {
    a(region);
    a(region.D / scale, region.E / scale);
    d(c() / 2, d() / 2);
  }

  @Override
  public final void a(a batch) {
    if (fading && visible) { 
      // cross-fade: the previous region fades out while the current one fades in
      tmpColor.set(g());
      // The previous region is drawn first with alpha falling as 1 - fade², then the current one
      // rising as fade², and the saved color is restored afterwards.
      initRegion(prevRegion, scale);
      b(posX - e(), posY - f());
      float alpha = fadeAlpha ? tmpColor.x * (1 - fade * fade) : 1;
      if (prevFlipped) {
        b(1, 1, 1, alpha);
      } else {
        b(tint.u, tint.v, tint.w, alpha);
      }
      super.a(batch);
      initRegion(region, scale);
      b(posX - e(), posY - f());
      alpha = tmpColor.x * fade * fade;
      if (nextFlipped) {
        b(1, 1, 1, alpha);
      } else {
        b(tint.u, tint.v, tint.w, alpha);
      }
      super.a(batch);
      a(tmpColor);
      return;
    }
    if (visible) { super.a(batch); }
  }

  public final void setRegion(ab next, float scale) {
    // Kept so a reversal can restore the flip state the current region was shown with.
    boolean lastNextFlipped = nextFlipped;
    nextFlipped = anchored;
    // Returning to the region that is fading out reverses the fade: current and previous swap, and
    // fade becomes 1 - fade so the blend continues from the same visual point, e.g. 0.3 becomes
    // 0.7.
    if (next == prevRegion && fading) {
      prevRegion = region;
      prevFlipped = lastNextFlipped;
      region = next;
      fade = 1 - fade;
      this.scale = scale;
      return;
    }
    
    prevRegion = region;
    prevFlipped = anchored;
    region = next;
    // The first region shown has nothing to fade from, so it is applied at once and no fade
    // starts.
    if (prevRegion == null) {
      initRegion(next, scale);
      prevRegion = next;
      return;
    }
    
    fading = true;
    fade = 0;
    this.scale = scale;
  }

  final void updateFade(float fade) {
    // Fade advances at 2.5 per time unit, so a full cross-fade takes 0.4 units.
    this.fade += 2.5f * fade;
    if (this.fade >= 1) {
      fading = false;
      anchored = nextFlipped;
      // Flipped sprites are drawn untinted, keeping only the tint's alpha.
      if (anchored) {
        b(1, 1, 1, tint.x);
      } else {
        b(tint.u, tint.v, tint.w, tint.x);
      }
      initRegion(region, scale);
    }
  }

  public final void resetTransform() {
    offset[1] = offset[2] = 0;
    offset[0] = 0;
  }
}
