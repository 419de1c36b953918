/*
 * Lays out text whose wrapped lines can include entries equal to a newline string, which are
 * paragraph breaks. measure and paint walk the same list with the same spacing, so the measured
 * height matches the drawn height.
 */
package unnamed;

import net.norvovo.controller.Controller;

/**
 * TextItem that keeps paragraph breaks and draws them as separator lines.
 */
public final class WrappedText
  extends TextItem
{
  public final void paint(GfxContext gfx, boolean isSelected)
  {
    int displayX = 0;
    int displayY = this.itemY + 4;
    gfx.setColor(this.color);
    gfx.fillRect(displayX, this.itemY, Controller.screenWidth, this.itemHeight);
    gfx.setColor(0);
    int lineHeight = this.font.getHeight();
    // Integer division, so a 14-pixel line gives a 4-pixel break.
    int breakSpacing = lineHeight / 3;
    int y = displayY + Theme.padding.top;
    for (int i = 0; i < this.lines.size(); i++) {
      String line = (String)this.lines.elementAt(i);
      if ("\n".equals(line)) {
        // paragraph break: a separator line in a third of a line's height
        gfx.setColor(10591902);
        gfx.drawLine(2, y + breakSpacing / 2, Controller.screenWidth - 2, y + breakSpacing / 2);
        gfx.setColor(0);
        y += breakSpacing;
      } else {
        this.font.drawString(gfx, line, Theme.padding.left, y);
        y += lineHeight;
      }
    }
  }
  
  public final void setText(String text)
  {
    this.lines = this.font.wrapTextWithBreaks(text, Controller.screenWidth - (Theme.padding.right + Theme.padding.left));
  }
  
  public final void measure()
  {
    int linesHeight = 0;
    // Must equal the spacing used in paint; with font height 12 and lines text, break, text, the
    // total is 12 + 4 + 12 = 28 before the fixed 9 and the padding are added.
    int breakSpacing = this.font.getHeight() / 3;
    for (int i = 0; i < this.lines.size(); i++) {
      if ("\n".equals((String)this.lines.elementAt(i))) {
        linesHeight += breakSpacing;
      } else {
        linesHeight += this.font.getHeight();
      }
    }
    this.itemHeight = (9 + linesHeight + Theme.padding.top + Theme.padding.bottom);
  }
}
