/*
 * Scene view whose backdrop is a PlainQuad on ParticleLoader.getBlankTexture().
 */
package com.game.scene;

import com.almevia.ParticleLoader;
import com.game.mesh.PlainQuad;

public class PerspectiveScene extends SceneView {

  public PerspectiveScene() {
    super(new PlainQuad(ParticleLoader.getBlankTexture()));
  }

}
