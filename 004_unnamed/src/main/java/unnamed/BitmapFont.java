/*
 * Loads a bitmap font from a resource and draws text by clipping one glyph cell at a time out of a
 * single strip image. The resource holds a boolean that is read and ignored, a UTF string of the
 * covered characters, one advance byte per character, and then the image. The constructor turns
 * the advances into x offsets into the strip. Drawing and measuring both find each character's
 * index in that string and skip characters that are not listed.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class BitmapFont extends TextRenderer {
    private String resourcePath;
    private Image glyphImage;
    private byte[] advances;
    private short[] offsets;
    private String glyphChars;
    private int glyphHeight;

    public BitmapFont(String path) {
        InputStream inputStream = null;
        try {
            this.resourcePath = path;
            // When the resource is absent, the constructor returns without loading anything.
            if ((inputStream = this.getClass().getResourceAsStream(this.resourcePath)) == null) {
                return;
            }
            DataInputStream dataStream;
            (dataStream = new DataInputStream(inputStream)).readBoolean();
            this.glyphChars = dataStream.readUTF();
			int spaceIndex = this.glyphChars.indexOf((char) 32);
            int glyphCount = this.glyphChars.length();
            this.advances = new byte[glyphCount];
            this.offsets = new short[glyphCount];
            short accumulatedOffset = 0;
            for (int idx = 0; idx < glyphCount; idx++) {
                byte advance;
                this.advances[idx] = (advance = dataStream.readByte());
                // The stored width is one less than the raw advance, but the offset adds the full
                // raw value. For example, raw advances 5 and 4 give widths 4 and 3 at offsets 0
                // and 5, so one column after each glyph is never drawn.
                this.advances[idx]--;
                this.offsets[idx] = accumulatedOffset;
                accumulatedOffset += advance;
            }
            // The image is decoded from the same stream, starting right after the last advance
            // byte.
            this.glyphImage = Image.createImage(inputStream);
            this.glyphHeight = this.glyphImage.getHeight();
        } catch (IOException e) {
            // read errors propagate to the caller without a throws clause
            throw sneakyThrow(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final void drawString(GfxContext gfx, String text, int x, int y) {
        // Anchor 20 is TOP|LEFT in lcdui Graphics terms, so the string starts at (x, y) with no
        // shift.
        drawStringSpaced(gfx, text, x, y, 20);
    }

    public final void drawStringSpaced(GfxContext gfx, String text, int x, int y, int anchor) {
        int clipX = gfx.getClipX();
        int clipY = gfx.getClipY();
        int clipW = gfx.getClipWidth();
        int clipH = gfx.getClipHeight();
        int endX = clipX + clipW;
        // The bits follow the lcdui Graphics anchors: 8 RIGHT, 1 HCENTER, 32 BOTTOM, 2 VCENTER.
        // HCENTER takes precedence over RIGHT, and BOTTOM over VCENTER.
        boolean anchorRight = (anchor & 8) > 0;
        boolean anchorCenterH = (anchor & 1) > 0;
        boolean anchorBottom = (anchor & 32) > 0;
        boolean anchorCenterV = (anchor & 2) > 0;
        if (anchorCenterH) {
            x = x - (stringWidth(text) / 2);
        } else if (anchorRight) {
            x = x - stringWidth(text);
        }
        if (anchorBottom) {
            y = y - this.glyphHeight;
        } else if (anchorCenterV) {
            y = y - (this.glyphHeight / 2);
        }
        for (int ci = 0; ci < text.length(); ci++) {
            int idx;
            if ((idx = this.glyphChars.indexOf(text.charAt(ci))) == -1) {
                continue;
            }
            int advance;
            // A glyph whose stored width is zero or negative draws nothing and does not move x.
            if ((advance = this.advances[idx]) != 0 && advance >= 0) {
                // A glyph starting at or past the right clip edge is skipped, but the loop keeps
                // going rather than stopping.
                if (x >= endX) {
                    continue;
                }
                // clipRect intersects with the current clip, so the saved clip is restored after
                // each glyph, before the next one narrows it again.
                gfx.clipRect(x, y, advance, this.glyphHeight);
                // Shifting the strip left by the glyph's offset places that glyph's cell at x
                // inside the clip.
                int drawX = x - this.offsets[idx];
                gfx.drawImage(this.glyphImage, drawX, y, 20);
                gfx.setClip(clipX, clipY, clipW, clipH);
                x += advance;
            }
        }
        gfx.setClip(clipX, clipY, clipW, clipH);
    }

    public final int getHeight() {
        return this.glyphHeight;
    }

    /**
     * Sums the stored widths of listed characters, including any that are zero or negative.
     */
    public final int stringWidth(String text) {
        int totalWidth = 0;
        for (int ci = 0; ci < text.length(); ci++) {
            int idx;
            if ((idx = this.glyphChars.indexOf(text.charAt(ci))) != -1) {
                totalWidth += this.advances[idx];
            }
        }
        return totalWidth;
    }

    /**
     * The cast to T is unchecked, so the checked exception is rethrown as is. The RuntimeException
     * return type only lets a caller write throw sneakyThrow(e) to end the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
