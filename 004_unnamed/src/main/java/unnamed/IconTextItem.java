/*
 * A list row that shows a wrapped text label, an optional icon and a separator line along its
 * bottom edge. The constructor wraps the text once. measure turns the line count into itemHeight,
 * and paint draws at the itemY that the list sets during layout.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

public final class IconTextItem
  extends ListItem
{
  private Vector lines;
  private TextRenderer font;
  private int index;
  private String label;
  private Image icon;
  private boolean dirty = false;
  private boolean focusable = true;
  
  public IconTextItem(String text, Image image, int id)
  {
    this.font = Controller.getFont();
    this.label = text;
    if (Controller.useDefaultIcons) {
      this.icon = Theme.defaultIcon;
    } else {
      this.icon = image;
    }
    
    // The theme prefix goes in front of the label, and the text wraps to the screen width minus
    // both horizontal paddings. It is done once, so the lines never change afterwards.
    this.lines = this.font.wrapText(String.valueOf(Theme.itemPrefix) + this.label, Controller.screenWidth - (Theme.padding.right + Theme.padding.left));
    
    this.index = id;
  }
  
  public final void measure()
  {
    // One font height per wrapped line plus itemMargin above and below. For example, 2 lines of a
    // 12-pixel font with margin 3 gives 30.
    this.itemHeight = (this.lines.size() * this.font.getHeight() + (Theme.itemMargin << 1));
  }
  
  public final void paint(GfxContext gfx, boolean isSelected)
  {
    if ((isSelected) && (this.focusable)) {
      paintBackground(gfx);
      gfx.setColor(0);
      this.font.drawLines(gfx, this.lines, Theme.padding.left, this.itemY + Theme.padding.top, this.font.getHeight());
    } else {
      gfx.setColor(0);
      this.font.drawLines(gfx, this.lines, Theme.padding.left, this.itemY + Theme.padding.top, this.font.getHeight());
    }
    if (this.icon != null) {
      // Anchor 17 is MIDP's HCENTER|TOP, so the icon is centred on this x and hangs down from the
      // top margin.
      gfx.drawImage(this.icon, 4 + Theme.iconWidth / 2, this.itemY + Theme.itemMargin, 17);
    }
    gfx.setColor(10591902);
    gfx.drawLine(2, this.itemY + this.itemHeight, Controller.screenWidth - 2, this.itemY + this.itemHeight);
  }
  
  public final int getIndex()
  {
    return this.index;
  }
}
