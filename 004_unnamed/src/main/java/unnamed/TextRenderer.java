/*
 * Abstract font: subclasses supply the width, height and drawing primitives, and this class builds
 * word wrapping and multi-line drawing on top of them. wrapText splits a string into lines that
 * fit a pixel width by measuring substrings with stringWidth. drawLines and measureLines then draw
 * or size those lines at a given line spacing.
 */
package unnamed;

import java.util.Vector;

public abstract class TextRenderer
{
  public abstract int stringWidth(String text);
  
  public abstract int getHeight();
  
  public abstract void drawString(GfxContext gfx, String text, int x, int y);
  
  public abstract void drawStringSpaced(GfxContext gfx, String text, int x, int y, int spacing);
  
  private static boolean isBreakChar(char c) {
    return (c == ' ') || (c == '\n');
  }
  
  public final Vector wrapText(String text, int maxWidth)
  {
    return wrapText(text, maxWidth, false);
  }
  
  public final Vector wrapTextWithBreaks(String text, int maxWidth) {
    return wrapText(text, maxWidth, true);
  }
  
  /**
   * With unit-width characters and maxWidth 10, "hello world foo" wraps to "hello " and "world
   * foo". A line cut before a word keeps the spaces that precede that word.
   */
  private Vector wrapText(String text, int maxWidth, boolean showBreaks) {
    int eolIndex = 0;
    
    Vector wrappedV = new Vector();
    
    while (eolIndex < text.length()) {
      boolean bk = false;
      
      int thisLineStart = eolIndex;
      int thisLineEnd = eolIndex;
      
      for (; 
          (eolIndex < text.length()) && (!isBreakChar(text.charAt(eolIndex))); eolIndex++) {}
      
      int stringWidth;
      // A word wider than the line is shortened one character at a time, subtracting each
      // character's width, until the rest fits. The remainder starts the next line.
      if ((stringWidth = stringWidth(text.substring(thisLineStart, eolIndex))) > maxWidth) {
        // a single word wider than the line is cut character by character
        do {
          eolIndex--; } while ((stringWidth -= stringWidth(String.valueOf(text.charAt(eolIndex)))) > maxWidth);
        thisLineEnd = eolIndex;
      } else {
        int len = 0;
        int spaceIdx;
        do { spaceIdx = eolIndex;
          
          for (; (eolIndex < text.length()) && (text.charAt(eolIndex) == ' '); eolIndex++) {}
          if (eolIndex == text.length()) {
            // At the end of the text, the line stops at the end of the last word, so trailing
            // spaces are dropped.
            thisLineEnd = spaceIdx;
            len = 1;
          }
          else switch (text.charAt(eolIndex))
            {
            case '\n': 
              thisLineEnd = spaceIdx;
              // The newline is consumed, so the next line starts after it, and bk records that the
              // line ended at a hard break.
              eolIndex++;
              len = 1;
              bk = true;
              break;
            default: 
              if (stringWidth(text.substring(thisLineStart, eolIndex)) > maxWidth)
              {
                thisLineEnd = spaceIdx;
                len = 1;
              }
              break;
            }
          
          if (len == 0) {
            int start = eolIndex;
            do {
              eolIndex++; } while ((eolIndex < text.length()) && 
              (!isBreakChar(text.charAt(eolIndex))));
            if (stringWidth(text.substring(thisLineStart, eolIndex)) > maxWidth)
            {
              // The next word does not fit, so it moves to the next line: scanning resumes at its
              // first character.
              thisLineEnd = start;
              eolIndex = start;
              len = 1;
            }
          }
        }
        while (len == 0);
      }
      

      wrappedV.addElement(text.substring(thisLineStart, thisLineEnd));
      

      if (showBreaks == true) {
        if (bk == true) {
          // Only the break-keeping variant marks a line that ended at a newline, by adding a "\n"
          // entry after it.
          wrappedV.addElement("\n");
        }
      }
    }
    
    return wrappedV;
  }
  
  public final int drawLines(GfxContext gfx, Vector lines, int marginX, int marginY, int lineHeight) {
    int y = marginY;
    int x = marginX;
    
    for (int s = 0; s < lines.size(); s++) {
      drawString(gfx, (String)lines.elementAt(s), x, y);
      y += lineHeight;
    }
    
    // The last line counts only the font height, not the full spacing. For example, 3 lines with
    // font height 12 and lineHeight 15 give 36 + 2·3 = 42.
    return lines.size() * getHeight() + (lines.size() - 1) * (lineHeight - getHeight());
  }
  
  public final int measureLines(Vector lines, int lineHeight) {
    return lines.size() * getHeight() + (lines.size() - 1) * (lineHeight - getHeight());
  }
}
