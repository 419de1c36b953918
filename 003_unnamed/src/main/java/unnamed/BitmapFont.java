/*
 * Loads a bitmap font from a resource and draws text by clipping to one glyph cell of a single
 * strip image, then drawing the whole strip shifted so that glyph lands at the pen position. The
 * constructor reads the character set, the per-character widths and the image from one stream. It
 * builds strip offsets that drawStringAligned and measureWidth look up by each character's index
 * in the charset string. As a TextRenderer, it supplies the measurements that the inherited
 * wrapping and line helpers rely on.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont extends TextRenderer {
  static {
    new Hashtable();
  }

  private int glyphHeight;
  private String charset;
  private byte[] charWidths;
  private short[] charOffsets;
  private Image image;
  private String resourcePath;

  /**
   * If the resource is missing, the constructor returns with charset, widths and image still null.
   * Any exception thrown while reading is rethrown unchecked through sneakyThrow.
   */
  public BitmapFont(String path) {
    try {
      InputStream resourceStream = null;
      int i;

      try {
        this.resourcePath = path;
        resourceStream = this.getClass().getResourceAsStream(resourcePath);

        if(resourceStream == null) {
          return;
        }

        DataInputStream data = new DataInputStream(resourceStream);

        // Stream layout: a boolean that is read and dropped, the charset in modified UTF-8, one
        // width byte per charset character, then image data to the end of the stream.
        data.readBoolean();
        charset = data.readUTF();
        charset.indexOf(' ');

        int charsetLength = charset.length();
        charWidths = new byte[charsetLength];
        charOffsets = new short[charsetLength];

        short currentOffset = 0;

        // each glyph cell is one pixel wider than the drawn character
        for(i = 0; i < charsetLength; i++) {
          byte width = data.readByte();
          charWidths[i] = width;
          charWidths[i]--;
          // Offsets advance by the full byte, but the stored width is one less. Widths 5 and 4
          // give offsets 0 and 5 and drawn widths 4 and 3; a zero byte stores -1.
          charOffsets[i] = currentOffset;
          currentOffset += width;
        }

        // createImage reads the rest of the same stream, so the width loop must finish first. The
        // strip's height becomes the glyph height.
        image = Image.createImage(resourceStream);
        glyphHeight = image.getHeight();
      }

      finally {
        if(resourceStream != null) {
          try {
            resourceStream.close();
          } catch(IOException e) {}
        }
      }
    } catch(Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final void drawString(GraphicsContext graphics, String string, int x, int y) {
    // Anchor 20 is Graphics.TOP | Graphics.LEFT, so x,y is the text's top-left corner.
    drawStringAligned(graphics, string, x, y, 20);
  }

  public final void drawStringAligned(GraphicsContext graphics, String string, int x, int y, int anchor) {
    int cx = graphics.getClipX();
    int cy = graphics.getClipY();
    int cw = graphics.getClipWidth();
    int ch = graphics.getClipHeight();
    int boundaryX = cx + cw;
    boolean right = (anchor & Graphics.RIGHT) > 0;
    boolean hcenter = (anchor & Graphics.HCENTER) > 0;

    // HCENTER takes precedence over RIGHT when both bits are set.
    if(hcenter) {
      x -= measureWidth(string) / 2;
    } else if(right) {
      x -= measureWidth(string);
    }

    if((anchor & Graphics.BOTTOM) > 0) {
      y -= glyphHeight;
    } else if((anchor & Graphics.VCENTER) > 0) {
      y -= glyphHeight / 2;
    }

    // Characters missing from the charset, or with a stored width of zero or less, are skipped
    // without moving x. Once x reaches the clip's right edge, nothing more is drawn.
    for(int i = 0; i < string.length(); i++) {
      int index = charset.indexOf(string.charAt(i));

      if(index == -1) {
        continue;
      }

      if(charWidths[index] == 0) {
        continue;
      }

      if(charWidths[index] < 0) {
        continue;
      }

      if(x < boundaryX) {
        int width = charWidths[index];
        // clipRect only narrows the current clip, so the saved clip is restored after each glyph;
        // otherwise the next cell would be cut to this one.
        graphics.clipRect(x, y, width, glyphHeight);
        graphics.drawImage(image, x - charOffsets[index], y, 20);
        x += width;

        graphics.setClip(cx, cy, cw, ch);
      }
    }

    graphics.setClip(cx, cy, cw, ch);
  }

  public final int getHeight() {
    return glyphHeight;
  }

  /**
   * Adds the stored widths of charset characters, zero and negative ones included, and ignores
   * other characters. Stored widths 4 and 3 give 7.
   */
  public final int measureWidth(String string) {
    int width = 0;

    for(int i = 0; i < string.length(); i++) {
      int index = charset.indexOf(string.charAt(i));

      if(index == -1) {
        continue;
      }

      width += charWidths[index];
    }

    return width;
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
