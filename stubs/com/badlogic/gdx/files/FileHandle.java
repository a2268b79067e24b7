// Stand-in for libGDX FileHandle: an internal file, read from the app's Android assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;
    private final AssetManager assets;

    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    /** true for a file that opens, or a folder with files in it */
    public boolean exists() {
        try {
            read().close();
            return true;
        } catch (IOException | RuntimeException e) {
            try {
                String[] names = assets.list(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
                return names != null && names.length > 0;
            } catch (IOException notFound) {
                return false;
            }
        }
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            // libGDX throws GdxRuntimeException, a subclass of RuntimeException.
            throw new RuntimeException("File not found: " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** the file of this name in the same folder */
    public FileHandle sibling(String name) {
        // There is no root check; libGDX throws for the sibling of the root.
        return new FileHandle(path.substring(0, path.lastIndexOf('/') + 1) + name, assets);
    }

    @Override
    public String toString() {
        return path;
    }
}
