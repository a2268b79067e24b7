/*
 * Strip sprite for SceneView, whose render sizes, places and scrolls it from these fields;
 * setTexture stores period as the texture's width over height and shows the whole texture.
 */
package com.game.scene;

import com.almevia.WorldViewport;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ScreenSprite extends Sprite {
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
  public final void setTexture(Texture r) {
    this.period = (float) r.getWidth() / r.getHeight();
    texture = r;
    setRegion(0, 0, r.getWidth(), r.getHeight());
    setOrigin(0f, 0f);
  }
}
