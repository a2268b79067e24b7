// Stand-in for libGDX Texture.TextureFilter (ProGuard name q).
package com.badlogic.gdx.graphics;

public enum q {
    Nearest, Linear, MipMapLinearLinear
}
