/*
 * Base for fonts: subclasses provide measuring and drawing, and this class builds word wrap and
 * multi-line layout on measureWidth and getHeight. The two wrap methods split a string into lines
 * that fit the width, and the second also adds a "\n" entry after each hard break. drawLines draws
 * such a vector, and measureLines gives its height without drawing.
 */
package unnamed;

import java.util.Vector;

public abstract class TextRenderer {
  public abstract int measureWidth(String string);
  public abstract int getHeight();
  public abstract void drawString(GraphicsContext gc, String string, int x, int y);
  public abstract void drawStringAligned(GraphicsContext gc, String string, int x, int y, int anchor);
  
  /**
   * Only space and newline separate words; tabs and carriage returns count as word characters.
   */
  private static boolean isWhitespace(char charAt) {
    boolean b;
    if (charAt == ' ' || charAt == '\n') {
      b = true;
    } else {
      b = false;
    }
    return b;
  }
  
  public final Vector wrapText(String source, int width) {
    Vector vector = new Vector();
    int pos = 0;
    // Each pass adds one line, lineStart to lineEnd, and leaves pos where the next line starts.
    while (pos < source.length()) {
      int lineStart = pos;
      int lineEnd = pos;
      for (; pos < source.length() && !isWhitespace(source.charAt(pos)); ++pos) {}
      int lineWidth;
      if ((lineWidth = this.measureWidth(source.substring(lineStart, pos))) > width) {
        // the first word alone is too wide: cut it inside the word
        do {
          --pos;
        } while ((lineWidth -= this.measureWidth(String.valueOf(source.charAt(pos)))) > width);
        // pos stops where the word stops fitting, so the rest of the word begins the next line.
        lineEnd = pos;
      } else {
        boolean done = false;
        do {
          int wordEnd = pos;
          // Spaces after a word are skipped, so a line that ends here drops them. A newline ends
          // the line and is consumed, so a newline at the start of a line gives an empty line.
          while (pos < source.length()) {
            if (source.charAt(pos) != ' ') {
              break;
            }
            ++pos;
          }
          if (pos == source.length()) {
            lineEnd = wordEnd;
            done = true;
          } else {
            switch (source.charAt(pos)) {
              case 10: {
                lineEnd = wordEnd;
                ++pos;
                done = true;
                break;
              }
              default: {
                // The trailing spaces alone can overflow: with one-pixel characters and width 5,
                // "ab cd ef" gives "ab cd" and "ef".
                if (this.measureWidth(source.substring(lineStart, pos)) > width) {
                  lineEnd = wordEnd;
                  done = true;
                  break;
                }
                break;
              }
            }
          }
          if (!done) {
            // If the next word overflows, the line ends just before it and keeps the spaces
            // between; pos rewinds to the word. With one-pixel characters and width 5, "ab cde"
            // gives "ab " and "cde".
            int wordStart = pos;
            do {
              ++pos;
            } while (pos < source.length() && !isWhitespace(source.charAt(pos)));
            if (this.measureWidth(source.substring(lineStart, pos)) > width) {
              lineEnd = wordStart;
              pos = wordStart;
              done = true;
            }
          }
        } while (!done);
      }
      vector.addElement(source.substring(lineStart, lineEnd));
    }
    return vector;
  }
  
  public final Vector wrapTextWithBreaks(String source, int width) {
    final Vector vector = new Vector();
    int pos = 0;
    while (pos < source.length()) {
      boolean lineBreak = false;
      int lineStart = pos;
      int lineEnd = pos;
      for (; pos < source.length() && !isWhitespace(source.charAt(pos)); ++pos) {}
      int lineWidth;
      if ((lineWidth = this.measureWidth(source.substring(lineStart, pos))) > width) {
        // the first word alone is too wide: cut it inside the word
        do {
          --pos;
        } while ((lineWidth -= this.measureWidth(String.valueOf(source.charAt(pos)))) > width);
        lineEnd = pos;
      } else {
        boolean done = false;
        do {
          int wordEnd = pos;
          while (pos < source.length()) {
            if (source.charAt(pos) != ' ') {
              break;
            }
            ++pos;
          }
          if (pos == source.length()) {
            lineEnd = wordEnd;
            done = true;
          } else {
            switch (source.charAt(pos)) {
              case 10: {
                lineEnd = wordEnd;
                ++pos;
                done = true;
                lineBreak = true;
                break;
              }
              default: {
                if (this.measureWidth(source.substring(lineStart, pos)) > width) {
                  lineEnd = wordEnd;
                  done = true;
                  break;
                }
                break;
              }
            }
          }
          if (!done) {
            int wordStart = pos;
            do {
              ++pos;
            } while (pos < source.length() && !isWhitespace(source.charAt(pos)));
            if (this.measureWidth(source.substring(lineStart, pos)) > width) {
              lineEnd = wordStart;
              pos = wordStart;
              done = true;
            }
          }
        } while (!done);
      }
      vector.addElement(source.substring(lineStart, lineEnd));
      // Apart from this "\n" entry after a line ended by a newline, the output matches wrapText.
      if (lineBreak) {
        vector.addElement("\n");
      }
    }
    return vector;
  }
  
  public final int drawLines(GraphicsContext gc, Vector lines, int x, int y, int lineHeight) {
    int y2 = y;
    for (int i = 0; i < lines.size(); ++i) {
      this.drawString(gc, (String)lines.elementAt(i), x, y2);
      y2 += lineHeight;
    }
    // The height is n glyph heights plus n−1 gaps of (lineHeight − glyph height), with no gap
    // after the last line. For 3 lines, glyph height 10 and lineHeight 12, this gives 34.
    return lines.size() * this.getHeight() + (lines.size() - 1) * (lineHeight - this.getHeight());
  }
  
  public final int measureLines(Vector lines, int lineHeight) {
    return lines.size() * this.getHeight() + (lines.size() - 1) * (lineHeight - this.getHeight());
  }
}
