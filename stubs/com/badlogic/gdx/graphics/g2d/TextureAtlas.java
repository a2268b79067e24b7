// Stand-in for libGDX TextureAtlas (also named u): reads a pack file in libGDX's text atlas format, its
// pages as Textures and its regions, found by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;

public class TextureAtlas {
    private final a_2<w> regions = new a_2<w>();

    /** Pages start after a blank line with the image's name and their "key: value" lines; each region is
     *  a name followed by its indented rotate, xy, size, orig, offset and index lines. */
    public TextureAtlas(com.badlogic.gdx.c.a packFile) {
        Texture page = null;
        w region = null;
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
                region = new w(page, text);
                regions.a(region);
            } else if (region != null) {
                String key = text.substring(0, colon).trim(), value = text.substring(colon + 1).trim();
                String[] numbers = value.split(",");
                if (key.equals("rotate")) {
                    region.i = value.equals("true");
                } else if (key.equals("xy")) {
                    x = Integer.parseInt(numbers[0].trim());
                    y = Integer.parseInt(numbers[1].trim());
                } else if (key.equals("size")) {
                    int width = Integer.parseInt(numbers[0].trim()), height = Integer.parseInt(numbers[1].trim());
                    region.a(x, y, region.i ? height : width, region.i ? width : height);
                } else if (key.equals("index")) {
                    region.index = Integer.parseInt(value);
                }
            }
        }
    }

    /** findRegion: the first region of this name */
    public w a(String name) {
        for (int i = 0; i < regions.b; i++) {
            if (regions.a(i).name.equals(name)) {
                return regions.a(i);
            }
        }
        return null;
    }

    /** findRegions: the regions of this name, by index */
    public Array<w> b(String name) {
        Array<w> matches = new Array<w>();
        for (int i = 0; i < regions.b; i++) {
            if (regions.a(i).name.equals(name)) {
                matches.a(regions.a(i));
            }
        }
        matches.a((w first, w second) -> Integer.compare(first.index, second.index));
        return matches;
    }
}
