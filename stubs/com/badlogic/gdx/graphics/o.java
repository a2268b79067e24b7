// Stand-in for libGDX Texture (ProGuard name o; textures are created as Texture): the image's size, read
// from its PNG header; filter, wrap and binding draw nothing.
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class o {
    public enum TextureWrap {
        ClampToEdge, Repeat
    }

    private int width, height;

    public o(com.badlogic.gdx.c.a file, l format, boolean useMipMaps) {
        try (InputStream in = file.read()) {
            DataInputStream data = new DataInputStream(in);
            byte[] signature = new byte[16];
            data.readFully(signature);
            if (signature[1] != 'P' || signature[2] != 'N' || signature[3] != 'G') {
                throw new RuntimeException("Not a PNG image: " + file);
            }
            width = data.readInt();
            height = data.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file, e);
        }
    }

    public o(j pixmap) {
        width = pixmap.width;
        height = pixmap.height;
    }

    /** getWidth */
    public int k() {
        return width;
    }

    /** getHeight */
    public int l() {
        return height;
    }

    /** setFilter */
    public void a(q min, q mag) {
    }

    /** setWrap */
    public void a(TextureWrap u, TextureWrap v) {
    }

    /** bind to a texture unit */
    public void a(int unit) {
    }

    /** dispose */
    public void b() {
    }
}
