package com.game.scene;

import com.almevia.ParticleLoader;
import com.game.mesh.ShadowShape;
import com.badlogic.gdx.graphics.Color;

public class GradientScene extends SceneView {

  public GradientScene() {
    super(new ShadowShape(ParticleLoader.getBlankTexture()));
  }

  /**
   * The backdrop is always a ShadowShape here, set in the constructor, so the cast holds unless
   * backdrop is reassigned.
   */
  public final void setQuadColors(Color tl, Color tr, Color bl, Color br) {
    ((ShadowShape) backdrop).setMeshColors(tl.r, tl.g, tl.b, tl.a, tr.r, tr.g, tr.b, tr.a, 
      bl.r, bl.g, bl.b, bl.a, br.r, br.g, br.b, br.a);
  }

}
