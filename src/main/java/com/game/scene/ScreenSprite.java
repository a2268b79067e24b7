package com.game.scene;

import com.almevia.WorldViewport;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.s;

public final class ScreenSprite extends s {
  float spacing;
  float offsetX;
  float offsetY;
  float period;
  WorldViewport source;
  WorldViewport anchor;
  float anchorRatio;

  public ScreenSprite(WorldViewport source) {
    this.source = source;
  }

  @Override
  public final void a(Texture r) {
    // Period is the texture aspect ratio, width / height, used to tile it horizontally; a 512×256
    // texture gives 2.
    this.period = (float) r.getWidth() / r.getHeight();
    y = r;
    a(0, 0, r.getWidth(), r.getHeight());
    d(0f, 0f);
  }
}
