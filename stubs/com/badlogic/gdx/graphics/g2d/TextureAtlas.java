// Stand-in for libGDX TextureAtlas: reads a pack file in libGDX's text atlas format, its pages as Textures
// and its regions, found by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class TextureAtlas {
    /** A region of an atlas page with its name, index and rotate flag. */
    public static class AtlasRegion extends TextureRegion {
        /** the packer turned the image 90 degrees */
        public boolean rotate;
        public final String name;
        int index = -1;

        public AtlasRegion(Texture page, String name) {
            texture = page;
            this.name = name;
        }
    }

    private final Array<AtlasRegion> regions = new Array<AtlasRegion>();

    /** Pages start after a blank line with the image's name and their "key: value" lines; each region is
     *  a name followed by its indented rotate, xy, size, orig, offset and index lines. */
    public TextureAtlas(com.badlogic.gdx.files.FileHandle packFile) {
        Texture page = null;
        AtlasRegion region = null;
        int x = 0, y = 0;
        for (String line : packFile.readString().split("\r?\n")) {
            String text = line.trim();
            int colon = text.indexOf(':');
            if (text.isEmpty()) {
                page = null;
            } else if (page == null) {
                page = new Texture(packFile.sibling(text), null, false);
                region = null;
            } else if (colon < 0) {
                region = new AtlasRegion(page, text);
                regions.add(region);
            } else if (region != null) {
                String key = text.substring(0, colon).trim(), value = text.substring(colon + 1).trim();
                String[] numbers = value.split(",");
                // Only rotate, xy, size and index are read; libGDX also keeps orig and offset as
                // originalWidth/Height and offsetX/Y.
                if (key.equals("rotate")) {
                    region.rotate = value.equals("true");
                } else if (key.equals("xy")) {
                    x = Integer.parseInt(numbers[0].trim());
                    y = Integer.parseInt(numbers[1].trim());
                } else if (key.equals("size")) {
                    int width = Integer.parseInt(numbers[0].trim()), height = Integer.parseInt(numbers[1].trim());
                    region.setRegion(x, y, region.rotate ? height : width, region.rotate ? width : height);
                } else if (key.equals("index")) {
                    region.index = Integer.parseInt(value);
                }
            }
        }
    }

    /** the first region of this name */
    public AtlasRegion findRegion(String name) {
        for (int i = 0; i < regions.size; i++) {
            if (regions.get(i).name.equals(name)) {
                return regions.get(i);
            }
        }
        return null;
    }

    /** the regions of this name, by index */
    public Array<AtlasRegion> findRegions(String name) {
        Array<AtlasRegion> matches = new Array<AtlasRegion>();
        for (int i = 0; i < regions.size; i++) {
            if (regions.get(i).name.equals(name)) {
                matches.add(regions.get(i));
            }
        }
        matches.sort((AtlasRegion first, AtlasRegion second) -> Integer.compare(first.index, second.index));
        return matches;
    }
}
