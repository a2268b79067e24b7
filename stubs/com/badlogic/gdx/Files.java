// Stand-in for libGDX Files (type of Gdx.files): internal files are the app's Android assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class Files {
    private final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    public com.badlogic.gdx.files.FileHandle internal(String path) {
        return new com.badlogic.gdx.files.FileHandle(path, assets);
    }
}
