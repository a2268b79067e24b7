/*
 * Scene view whose backdrop is a BorderedSprite on ParticleLoader.getBlankTexture().
 */
package com.game.scene;

import com.almevia.ParticleLoader;
import com.game.mesh.BorderedSprite;

public final class DefaultScene extends SceneView {

  public DefaultScene() {
    super(new BorderedSprite(ParticleLoader.getBlankTexture()));
  }

}
