// Stand-in for libGDX Texture: the image's size, read from its PNG header; filter, wrap and binding draw nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.Pixmap.Format;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter {
        Nearest, Linear, MipMapLinearLinear
    }

    public enum TextureWrap {
        ClampToEdge, Repeat
    }

    private int width, height;

    /**
     * Only a PNG is accepted here and only its width and height are read, format and mipmaps
     * ignored; libGDX decodes and uploads the whole image.
     */
    public Texture(com.badlogic.gdx.files.FileHandle file, Format format, boolean useMipMaps) {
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

    public Texture(Pixmap pixmap) {
        width = pixmap.width;
        height = pixmap.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter min, TextureFilter mag) {
    }

    public void setWrap(TextureWrap u, TextureWrap v) {
    }

    /** binds to a texture unit */
    public void bind(int unit) {
    }

    public void dispose() {
    }
}
