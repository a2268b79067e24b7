package com.game.scene;

import com.almevia.ParticleLoader;
import com.game.mesh.ShadowShape;
import com.badlogic.gdx.graphics.Color;

public class GradientScene extends SceneView {

  public GradientScene() {
    super(new ShadowShape(ParticleLoader.getBlankTexture()));
  }

  /**
   * Camera is always a ShadowShape here, set in the constructor, so the cast holds unless camera
   * is reassigned.
   */
  public final void setQuadColors(Color tl, Color tr, Color bl, Color br) {
    ((ShadowShape) camera).setMeshColors(tl.u, tl.v, tl.w, tl.x, tr.u, tr.v, tr.w, tr.x, 
      bl.u, bl.v, bl.w, bl.x, br.u, br.v, br.w, br.x);
  }

}
