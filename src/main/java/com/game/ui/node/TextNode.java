package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.ab;
import com.engine.core.Game;

/**
 * Node that draws text with its own font, laying out the glyphs by hand each frame so the node
 * alpha can be applied.
 */
public abstract class TextNode extends BaseNode {
    protected String text;
    protected float textX;
    protected com.badlogic.gdx.graphics.g2d.b font;
    // default alignment
    protected int align = e.b;
    /**
     * Wrap width is in world units; the half width is kept in step with it for centred alignment.
     */
    private float wrapWidth = 20f;
    private float halfWrapWidth = wrapWidth / 2f;

    public TextNode(Game g, String txt) {
        super(2f);
        text = txt;
        // Every text node makes its own font and registers it in the game's font list.
        com.badlogic.gdx.graphics.g2d.b textLabel = g.createFont();
        textLabel.f = false;
        textLabel.e.j = false;
        g.fonts.a(textLabel);
        font = textLabel;

        setScale(1f);
        setColor(1f, 1f, 0.9f, 1f);
        setPosition(0f, 0f);
    }

    @Override
    public final void setRotation(float rotation) {
    }

    public final void setText(String s) {
        text = s;
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        font.a(0.03f * scale);
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        // Channels are packed with alpha in the top byte and red in the lowest byte; values are
        // cut down to whole numbers, so 0.9 becomes 229.
        int alpha = (int) (255f * a);
        int blue = (int) (255f * b);
        int green = (int) (255f * g);
        int red = (int) (255f * r);
        int hex = alpha << 24 | blue << 16 | green << 8 | red;
        font.e.g = ab.a(hex);
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {
    }

    @Override
    public final void setPosition(float x, float y) {
        position.a(x, y);
        if (align == e.b) {
            // textX is the left edge of the wrap box: centred text moves left by half the width,
            // right-aligned text by the whole width.
            textX = position.d - halfWrapWidth;
        } else if (align == e.a) {
            textX = position.d;
        } else if (align == e.c) {
            textX = position.d - wrapWidth;
        }
    }

    public final void setAlign(int alignment) {
        align = alignment;
        setPosition(position.d, position.e);
    }

    public final void setWrapWidth(float width) {
        wrapWidth = width;
        halfWrapWidth = wrapWidth / 2f;
        setPosition(position.d, position.e);
    }

    @Override
    public final void draw(t sb, float delta) {
        super.draw(sb, delta);

        float _x = textX + this.offset.d * scale;
        // The baseline is raised by two thirds of a font metric.
        float _y = position.e + this.offset.e * scale + font.c.f / 1.5f;

        // apply the node alpha on top of the font colour
        com.badlogic.gdx.graphics.g2d.g cache = font.e;
        int packedColor = ab.c(cache.g);
        com.badlogic.gdx.graphics.b color = cache.h;
        // The packed colour is unpacked in the same byte order used in setColor, red from the
        // lowest byte.
        color.u = (packedColor & 0xff) / 255f;
        color.v = (packedColor >>> 8 & 0xff) / 255f;
        color.w = (packedColor >>> 16 & 0xff) / 255f;
        color.x = (packedColor >>> 24 & 0xff) / 255f;
        float oldAlpha = color.x;
        // The node alpha multiplies the font alpha only while this node draws; the old value is
        // put back at the end.
        color.x *= alpha;
        font.a(color);

        CharSequence str = text;
        float targetWidth = wrapWidth;
        int halign = align;

        // reset the glyph cache
        cache.e = 0f;
        cache.f = 0f;
        cache.k = 0;
        int pageCount = cache.c_3.length;
        for (int i = 0; i < pageCount; i++) {
            if (cache.l != null) {
                cache.l[i].b = 0;
            }
            cache.c_3[i] = 0;
        }

        com.badlogic.gdx.graphics.g2d.b cacheFont = cache.a;
        int length = str.length();

        // reserve room for the glyphs of the text
        if (cache.b_3.length != 1) {
            int countsLength = cache.d.length;
            for (int i = 0; i < countsLength; i++) {
                cache.d[i] = 0;
            }
            int index = 0;
            while (index < length) {
                char ch = str.charAt(index++);
                // When markup is on, a single '[' starts a colour tag that runs to ']' and takes
                // no room, while '[[' stands for one bracket.
                if (ch == '[' && cacheFont.g_3) {
                    if (index >= length || str.charAt(index) != '[') {
                        // skip a colour tag
                        while (index < length && str.charAt(index) != ']') {
                            index++;
                        }
                        index++;
                        continue;
                    }
                    // escaped bracket
                    index++;
                }
                com.badlogic.gdx.graphics.g2d.d glyph = cacheFont.c.a(ch);
                if (glyph == null) {
                    continue;
                }
                cache.d[glyph.n]++;
            }
            int pages = cache.d.length;
            for (int i = 0; i < pages; i++) {
                cache.a(i, cache.d[i]);
            }
        } else {
            // With one page, the count starts at the text length and drops by one for each tag
            // character, which is enough to size the buffer.
            int glyphCount = length;
            if (cacheFont.g_3) {
                int index = 0;
                while (index < length) {
                    if (str.charAt(index++) == '[') {
                        glyphCount--;
                        if (index >= length || str.charAt(index) != '[') {
                            while (index < length && str.charAt(index) != ']') {
                                index++;
                                glyphCount--;
                            }
                            glyphCount--;
                        }
                        index++;
                    }
                }
            }
            cache.a(0, glyphCount);
        }

        float lineY = _y + cacheFont.c.g;
        float lineStep = cacheFont.c.i;
        if (targetWidth <= 0f) {
            // A wrap width of zero or less turns wrapping off by using a very large width.
            targetWidth = 2.1474836E09F;
        }

        float maxWidth = 0f;
        int lineCount = 0;
        int nextStart;
        for (int start = 0; start < length; start = nextStart) {
            int strLength = str.length();
            int newLine = start;
            // Lines are first split at hard newlines; wrapping then works inside each of them.
            while (newLine < strLength && str.charAt(newLine) != '\n') {
                newLine++;
            }

            // skip leading whitespace
            while (start < newLine && com.badlogic.gdx.graphics.g2d.b.a(str.charAt(start))) {
                start++;
            }

            // find how many characters fit into the wrap width
            com.badlogic.gdx.graphics.g2d.c data = cacheFont.c;
            float width = 0f;
            com.badlogic.gdx.graphics.g2d.d lastGlyph = null;
            // Glyph widths are unscaled, so the limit is divided by the x scale to compare the
            // same units.
            float maxLineWidth = targetWidth / data.j;
            int end;
            for (end = start; end < newLine; end++) {
                char ch = str.charAt(end);
                if (ch == '[' && cacheFont.g_3 && (++end >= newLine || str.charAt(end) != '[')) {
                    while (end < newLine && str.charAt(end) != ']') {
                        end++;
                    }
                } else {
                    com.badlogic.gdx.graphics.g2d.d glyph = data.a(ch);
                    if (glyph != null) {
                        if (lastGlyph != null) {
                            width += lastGlyph.a(ch);
                        }
                        // The small tolerance stops a glyph that fits exactly from being pushed to
                        // the next line by rounding.
                        if (glyph.l + width - maxLineWidth > 0.001f) {
                            break;
                        }
                        width = glyph.l + width;
                        lastGlyph = glyph;
                    }
                }
            }

            // break the line at whitespace where possible
            int breakIndex = start + (end - start);
            int lineEnd = breakIndex + 1;
            if (breakIndex < newLine) {
                for (nextStart = breakIndex; nextStart > start
                    && !com.badlogic.gdx.graphics.g2d.b.a(str.charAt(nextStart)); nextStart--) {
                }
                // If the line has no whitespace, the word is cut where it stops fitting, but at
                // least one character stays so the loop always moves forward.
                if (nextStart == start) {
                    if (lineEnd > start + 1) {
                        lineEnd--;
                    }
                    nextStart = lineEnd;
                } else {
                    // Whitespace at the end of the line is trimmed so that alignment uses the
                    // visible width.
                    for (lineEnd = nextStart; lineEnd > start
                        && com.badlogic.gdx.graphics.g2d.b.a(str.charAt(lineEnd - 1)); lineEnd--) {
                    }
                }
            } else {
                nextStart = lineEnd;
                lineEnd = breakIndex;
            }

            if (lineEnd > start) {
                float lineX = 0f;
                // Left-aligned lines start at the box edge; the others measure the line first.
                if (halign != e.a) {
                    com.badlogic.gdx.graphics.g2d.f bounds = cacheFont.e.i;
                    int lineWidth = 0;
                    com.badlogic.gdx.graphics.g2d.d prevGlyph = null;
                    int index = start;
                    while (index < lineEnd) {
                        char ch = str.charAt(index++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (index >= lineEnd || str.charAt(index) != '[') {
                                while (index < lineEnd && str.charAt(index) != ']') {
                                    index++;
                                }
                                index++;
                                continue;
                            }
                            index++;
                        }
                        prevGlyph = data.a(ch);
                        if (prevGlyph != null) {
                            lineWidth = prevGlyph.l;
                            break;
                        }
                    }
                    while (index < lineEnd) {
                        char ch = str.charAt(index++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (index >= lineEnd || str.charAt(index) != '[') {
                                while (index < lineEnd && str.charAt(index) != ']') {
                                    index++;
                                }
                                index++;
                                continue;
                            }
                            index++;
                        }
                        com.badlogic.gdx.graphics.g2d.d glyph = data.a(ch);
                        if (glyph != null) {
                            lineWidth = lineWidth + prevGlyph.a(ch) + glyph.l;
                        } else {
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                    bounds.a = lineWidth * data.j;
                    bounds.b = data.f;

                    // Leftover room moves the line right, and centred text gets half of it, so a 6
                    // wide line in a 20 wide box moves by 7; without wrapping the box has no width.
                    lineX = (wrapWidth > 0f ? targetWidth : 0f) - bounds.a;
                    if (halign == e.b) {
                        lineX /= 2f;
                    }
                }

                float x = _x + lineX;
                com.badlogic.gdx.graphics.g2d.d prevGlyph = null;
                float penX = x;
                // Without font scaling, the faster branch uses glyph metrics as they are.
                if (data.j == 1f && data.k == 1f) {
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                // cache.a skips over the colour tag, and the extra one steps past
                                // the closing ']'.
                                start += cache.a(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        prevGlyph = data.a(ch);
                        if (prevGlyph == null) {
                            continue;
                        }
                        // The first glyph has no kerning; later glyphs add the kerning against the
                        // one before.
                        cache.a(prevGlyph, prevGlyph.j + x, prevGlyph.k + lineY, prevGlyph.d, prevGlyph.e);
                        penX = x + prevGlyph.l;
                        break;
                    }
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.a(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        com.badlogic.gdx.graphics.g2d.d glyph = data.a(ch);
                        if (glyph != null) {
                            float glyphX = penX + prevGlyph.a(ch);
                            cache.a(glyph, glyph.j + glyphX, glyph.k + lineY, glyph.d, glyph.e);
                            penX = glyph.l + glyphX;
                        } else {
                            // When a glyph is missing, the previous glyph stays in use for
                            // kerning.
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                } else {
                    float scaleX = data.j;
                    float scaleY = data.k;
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.a(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        prevGlyph = data.a(ch);
                        if (prevGlyph == null) {
                            continue;
                        }
                        cache.a(prevGlyph, prevGlyph.j * scaleX + x, prevGlyph.k * scaleY + lineY,
                                prevGlyph.d * scaleX, prevGlyph.e * scaleY);
                        penX = x + prevGlyph.l * scaleX;
                        break;
                    }
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.g_3) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.a(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        com.badlogic.gdx.graphics.g2d.d glyph = data.a(ch);
                        if (glyph != null) {
                            float glyphX = penX + prevGlyph.a(ch) * scaleX;
                            cache.a(glyph, glyph.j * scaleX + glyphX, glyph.k * scaleY + lineY,
                                    glyph.d * scaleX, glyph.e * scaleY);
                            penX = glyph.l * scaleX + glyphX;
                        } else {
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                }

                maxWidth = Math.max(maxWidth, penX - x);
            }
            // Empty lines still count and still move down by the line step.
            lineCount++;
            lineY += lineStep;
        }

        cache.i.a = maxWidth;
        // Height is one line plus the line height for each extra line.
        cache.i.b = cacheFont.c.f + (lineCount - 1) * cacheFont.c.e;

        // flush the cached vertices of every page
        com.badlogic.gdx.graphics.g2d.ab[] regions = cacheFont.d;
        int bufferCount = cache.b_3.length;
        for (int i = 0; i < bufferCount; i++) {
            if (cache.c_3[i] > 0) {
                float[] vertices = cache.b_3[i];
                // Each page with vertices is drawn with that page's texture.
                sb.a(regions[i].y, vertices, 0, cache.c_3[i]);
            }
        }

        // The font alpha is put back so later draws and setColor use the unfaded colour.
        color.x = oldAlpha;
        font.a(color);
    }
}
