/*
 * Draws a string with a bitmap font that this node creates. The font is registered in the game's
 * font list and set to non-integer positions so scaled text is not snapped to whole units.
 * setPosition turns the alignment and wrap width into a left edge, textX. On each draw the node
 * multiplies the font colour's alpha by the node alpha, rebuilds the font cache's glyph vertices
 * with word wrapping and per-line alignment, flushes them to the batch and then restores the
 * colour.
 */
package com.game.ui.node;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.NumberUtils;
import com.engine.core.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class TextNode extends BaseNode {
    protected String text;
    protected float textX;
    protected BitmapFont font;
    // default alignment
    protected int align = HAlignment.CENTER;
    /**
     * Width of the layout box in world units. setPosition uses it for right and centred alignment,
     * and a value of zero or less turns wrapping off in draw.
     */
    private float wrapWidth = 20f;
    /**
     * Kept as a cached half width, and setWrapWidth updates both together.
     */
    private float halfWrapWidth = wrapWidth / 2f;

    public TextNode(Game g, String txt) {
        // Size 2 gives a hit radius of 2 around the anchor.
        super(2f);
        text = txt;
        BitmapFont textLabel = g.createFont();
        textLabel.integer = false;
        textLabel.cache.integer = false;
        g.fonts.add(textLabel);
        font = textLabel;

        // These calls dispatch to subclass overrides, so a subclass's font scale is already in
        // effect when construction ends, and font must be assigned before this point.
        setScale(1f);
        setColor(1f, 1f, 0.9f, 1f);
        // Computes textX for the default centred alignment: with wrap width 20 at x 0 it becomes
        // -10.
        setPosition(0f, 0f);
    }

    /**
     * Rotation is ignored, because the layout places glyphs only along the x axis.
     */
    @Override
    public final void setRotation(float rotation) {
    }

    public final void setText(String s) {
        text = s;
    }

    /**
     * Node scale 1 gives font scale 0.03. Subclasses call this and then overwrite the font scale.
     */
    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        font.setScale(0.03f * scale);
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        // Packs the colour as ABGR, the order intToFloatColor expects. The cast truncates, so a
        // component of 0.5 becomes 127.
        int alpha = (int) (255f * a);
        int blue = (int) (255f * b);
        int green = (int) (255f * g);
        int red = (int) (255f * r);
        int hex = alpha << 24 | blue << 16 | green << 8 | red;
        font.cache.color = NumberUtils.intToFloatColor(hex);
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {
    }

    /**
     * Stores the anchor and derives the text's left edge from the alignment. With wrap width 20 at
     * x 5, centred gives 5, left gives 5 and right gives -15 as textX. An unknown alignment leaves
     * textX unchanged.
     */
    @Override
    public final void setPosition(float x, float y) {
        position.set(x, y);
        if (align == HAlignment.CENTER) {
            textX = position.x - halfWrapWidth;
        } else if (align == HAlignment.LEFT) {
            textX = position.x;
        } else if (align == HAlignment.RIGHT) {
            textX = position.x - wrapWidth;
        }
    }

    public final void setAlign(int alignment) {
        align = alignment;
        setPosition(position.x, position.y);
    }

    /**
     * With a width of 0, textX equals the anchor, right-aligned lines end at the anchor and
     * centred lines are centred on it, because draw then leaves no room for alignment.
     */
    public final void setWrapWidth(float width) {
        wrapWidth = width;
        halfWrapWidth = wrapWidth / 2f;
        setPosition(position.x, position.y);
    }

    @Override
    public final void draw(SpriteBatch sb, float delta) {
        super.draw(sb, delta);

        float _x = textX + this.offset.x * scale;
        // The vertical anchor is shifted by two thirds of the cap height, which is 0.4 for a cap
        // height of 0.6.
        float _y = position.y + this.offset.y * scale + font.data.capHeight / 1.5f;

        // apply the node alpha on top of the font colour
        BitmapFontCache cache = font.cache;
        // Unpacks the cached ABGR float colour into the scratch Color, with red from the low byte,
        // so the node alpha can be applied without losing the stored colour.
        int packedColor = NumberUtils.floatToIntColor(cache.color);
        Color color = cache.tempColor;
        color.r = (packedColor & 0xff) / 255f;
        color.g = (packedColor >>> 8 & 0xff) / 255f;
        color.b = (packedColor >>> 16 & 0xff) / 255f;
        color.a = (packedColor >>> 24 & 0xff) / 255f;
        // Saved so the colour can be restored after drawing. With a font alpha of 1 and a node
        // alpha of 0.5, the text draws at 0.5.
        float oldAlpha = color.a;
        color.a *= alpha;
        font.setColor(color);

        CharSequence str = text;
        float targetWidth = wrapWidth;
        int halign = align;

        // reset the glyph cache
        cache.x = 0f;
        cache.y = 0f;
        cache.glyphCount = 0;
        // Clears each page's vertex write index so glyphs from earlier frames are not drawn again.
        int pageCount = cache.idx.length;
        for (int i = 0; i < pageCount; i++) {
            // The per-page glyph index lists exist only in some cases, and when present they are
            // emptied too.
            if (cache.glyphIndices != null) {
                cache.glyphIndices[i].size = 0;
            }
            cache.idx[i] = 0;
        }

        BitmapFont cacheFont = cache.font;
        int length = str.length();

        // reserve room for the glyphs of the text
        if (cache.vertexData.length != 1) {
            // With several texture pages, glyphs are counted per page so each page's buffer can be
            // sized. A single page only needs the total.
            int countsLength = cache.tmpGlyphCount.length;
            for (int i = 0; i < countsLength; i++) {
                cache.tmpGlyphCount[i] = 0;
            }
            int index = 0;
            while (index < length) {
                char ch = str.charAt(index++);
                // Markup: a doubled '[' is an escaped bracket and counts as one glyph, while any
                // other '[' starts a colour tag that is skipped through its ']'.
                if (ch == '[' && cacheFont.markupEnabled) {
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
                BitmapFont.Glyph glyph = cacheFont.data.getGlyph(ch);
                if (glyph == null) {
                    continue;
                }
                cache.tmpGlyphCount[glyph.page]++;
            }
            int pages = cache.tmpGlyphCount.length;
            for (int i = 0; i < pages; i++) {
                cache.require(i, cache.tmpGlyphCount[i]);
            }
        } else {
            // Starts from the character count and subtracts the markup. "[RED]ab" gives 7 − 1 − 3
            // − 1 = 2, and "[[" counts once.
            int glyphCount = length;
            if (cacheFont.markupEnabled) {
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
            cache.require(0, glyphCount);
        }

        // Baselines start from _y plus the font ascent and move by data.down for every line,
        // whether or not the line drew any glyphs.
        float lineY = _y + cacheFont.data.ascent;
        float lineStep = cacheFont.data.down;
        // A wrap width of zero or less means no wrapping, since every line then fits within
        // Integer.MAX_VALUE.
        if (targetWidth <= 0f) {
            targetWidth = Integer.MAX_VALUE;
        }

        float maxWidth = 0f;
        int lineCount = 0;
        int nextStart;
        // Each pass lays out one visual line: it finds the next '\n', fits as many glyphs as the
        // width allows and sets nextStart to where the following line begins.
        for (int start = 0; start < length; start = nextStart) {
            int strLength = str.length();
            int newLine = start;
            while (newLine < strLength && str.charAt(newLine) != '\n') {
                newLine++;
            }

            // skip leading whitespace
            while (start < newLine && BitmapFont.isWhitespace(str.charAt(start))) {
                start++;
            }

            // find how many characters fit into the wrap width
            BitmapFont.BitmapFontData data = cacheFont.data;
            float width = 0f;
            BitmapFont.Glyph lastGlyph = null;
            // Glyph advances are in unscaled units, so the width is divided by the font scale: a
            // width of 20 at scaleX 0.03 allows about 667 units.
            float maxLineWidth = targetWidth / data.scaleX;
            int end;
            for (end = start; end < newLine; end++) {
                char ch = str.charAt(end);
                // An unescaped colour tag adds no width. The pre-increment also steps over the
                // second '[' of an escaped bracket, which is then measured as a glyph.
                if (ch == '[' && cacheFont.markupEnabled && (++end >= newLine || str.charAt(end) != '[')) {
                    while (end < newLine && str.charAt(end) != ']') {
                        end++;
                    }
                } else {
                    BitmapFont.Glyph glyph = data.getGlyph(ch);
                    if (glyph != null) {
                        if (lastGlyph != null) {
                            width += lastGlyph.getKerning(ch);
                        }
                        // The 0.001 tolerance keeps a glyph that ends exactly on the edge on the
                        // line. When a glyph does not fit, end points at it.
                        if (glyph.xadvance + width - maxLineWidth > 0.001f) {
                            break;
                        }
                        width = glyph.xadvance + width;
                        lastGlyph = glyph;
                    }
                }
            }

            // break the line at whitespace where possible
            int breakIndex = end;
            int lineEnd = breakIndex + 1;
            // After an overflow, the loop scans back for whitespace. lineEnd trims trailing
            // spaces, and nextStart resumes at the whitespace, which the next pass skips.
            if (breakIndex < newLine) {
                for (nextStart = breakIndex; nextStart > start
                    && !BitmapFont.isWhitespace(str.charAt(nextStart)); nextStart--) {
                }
                // With no whitespace the word is split at the overflow point, keeping at least one
                // character so a glyph wider than the box still lets the loop advance.
                if (nextStart == start) {
                    if (lineEnd > start + 1) {
                        lineEnd--;
                    }
                    nextStart = lineEnd;
                } else {
                    for (lineEnd = nextStart; lineEnd > start
                        && BitmapFont.isWhitespace(str.charAt(lineEnd - 1)); lineEnd--) {
                    }
                }
            } else {
                // The whole segment fit, so the line ends at the '\n' or the end of the text and
                // the next pass starts after it.
                nextStart = lineEnd;
                lineEnd = breakIndex;
            }

            // Blank or whitespace-only lines draw nothing but still advance lineY and lineCount.
            if (lineEnd > start) {
                float lineX = 0f;
                // Left-aligned lines start at _x. The other alignments first measure the line with
                // kerning in unscaled units, then multiply by scaleX.
                if (halign != HAlignment.LEFT) {
                    BitmapFont.TextBounds bounds = cacheFont.cache.textBounds;
                    int lineWidth = 0;
                    BitmapFont.Glyph prevGlyph = null;
                    int index = start;
                    while (index < lineEnd) {
                        char ch = str.charAt(index++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (index >= lineEnd || str.charAt(index) != '[') {
                                while (index < lineEnd && str.charAt(index) != ']') {
                                    index++;
                                }
                                index++;
                                continue;
                            }
                            index++;
                        }
                        prevGlyph = data.getGlyph(ch);
                        if (prevGlyph != null) {
                            lineWidth = prevGlyph.xadvance;
                            break;
                        }
                    }
                    while (index < lineEnd) {
                        char ch = str.charAt(index++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (index >= lineEnd || str.charAt(index) != '[') {
                                while (index < lineEnd && str.charAt(index) != ']') {
                                    index++;
                                }
                                index++;
                                continue;
                            }
                            index++;
                        }
                        BitmapFont.Glyph glyph = data.getGlyph(ch);
                        if (glyph != null) {
                            // Characters without a glyph are skipped, and kerning carries on from
                            // the last real glyph.
                            lineWidth = lineWidth + prevGlyph.getKerning(ch) + glyph.xadvance;
                        } else {
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                    bounds.width = lineWidth * data.scaleX;
                    bounds.height = data.capHeight;

                    // Leftover room moves the line right, and centred text gets half of it, so a 6
                    // wide line in a 20 wide box moves by 7; without wrapping the box has no width.
                    lineX = (wrapWidth > 0f ? targetWidth : 0f) - bounds.width;
                    if (halign == HAlignment.CENTER) {
                        lineX /= 2f;
                    }
                }

                float x = _x + lineX;
                BitmapFont.Glyph prevGlyph = null;
                float penX = x;
                // Unscaled fonts use the glyph metrics as they are, otherwise every offset, size,
                // advance and kerning value is multiplied by the font scale. In both cases the
                // first glyph found is placed without kerning, and each later glyph kerns against
                // the one before it.
                if (data.scaleX == 1f && data.scaleY == 1f) {
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                // parseAndSetColor skips over the colour tag, and the extra one
                                // steps past the closing ']'.
                                start += cache.parseAndSetColor(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        prevGlyph = data.getGlyph(ch);
                        if (prevGlyph == null) {
                            continue;
                        }
                        cache.addGlyph(prevGlyph, prevGlyph.xoffset + x, prevGlyph.yoffset + lineY, prevGlyph.width, prevGlyph.height);
                        penX = x + prevGlyph.xadvance;
                        break;
                    }
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.parseAndSetColor(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        BitmapFont.Glyph glyph = data.getGlyph(ch);
                        if (glyph != null) {
                            float glyphX = penX + prevGlyph.getKerning(ch);
                            cache.addGlyph(glyph, glyph.xoffset + glyphX, glyph.yoffset + lineY, glyph.width, glyph.height);
                            penX = glyph.xadvance + glyphX;
                        } else {
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                } else {
                    float scaleX = data.scaleX;
                    float scaleY = data.scaleY;
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.parseAndSetColor(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        prevGlyph = data.getGlyph(ch);
                        if (prevGlyph == null) {
                            continue;
                        }
                        cache.addGlyph(prevGlyph, prevGlyph.xoffset * scaleX + x, prevGlyph.yoffset * scaleY + lineY,
                                prevGlyph.width * scaleX, prevGlyph.height * scaleY);
                        penX = x + prevGlyph.xadvance * scaleX;
                        break;
                    }
                    while (start < lineEnd) {
                        char ch = str.charAt(start++);
                        if (ch == '[' && cacheFont.markupEnabled) {
                            if (start >= lineEnd || str.charAt(start) != '[') {
                                start += cache.parseAndSetColor(str, start, lineEnd) + 1;
                                continue;
                            }
                            start++;
                        }
                        BitmapFont.Glyph glyph = data.getGlyph(ch);
                        if (glyph != null) {
                            float glyphX = penX + prevGlyph.getKerning(ch) * scaleX;
                            cache.addGlyph(glyph, glyph.xoffset * scaleX + glyphX, glyph.yoffset * scaleY + lineY,
                                    glyph.width * scaleX, glyph.height * scaleY);
                            penX = glyph.xadvance * scaleX + glyphX;
                        } else {
                            glyph = prevGlyph;
                        }
                        prevGlyph = glyph;
                    }
                }

                // Widths are measured from the line's own start, so the alignment shift does not
                // count toward the widest line.
                maxWidth = Math.max(maxWidth, penX - x);
            }
            lineCount++;
            lineY += lineStep;
        }

        cache.textBounds.width = maxWidth;
        // Two lines with a cap height of 0.6 and a line height of 1.2 give a height of 1.8.
        cache.textBounds.height = cacheFont.data.capHeight + (lineCount - 1) * cacheFont.data.lineHeight;

        // flush the cached vertices of every page
        TextureRegion[] regions = cacheFont.regions;
        // Each page that holds glyphs is drawn with its own texture in one batch call covering idx
        // floats.
        int bufferCount = cache.vertexData.length;
        for (int i = 0; i < bufferCount; i++) {
            if (cache.idx[i] > 0) {
                float[] vertices = cache.vertexData[i];
                sb.draw(regions[i].texture, vertices, 0, cache.idx[i]);
            }
        }

        // Restores the stored alpha so the node alpha is not applied a second time on the next
        // frame.
        color.a = oldAlpha;
        font.setColor(color);
    }
}
