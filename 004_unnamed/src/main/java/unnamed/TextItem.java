/*
 * List item that wraps its text to the screen width minus horizontal padding, sizes itself from
 * the line count and paints its lines over a filled background. setText must run before measure or
 * paint, which both read lines.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

public class TextItem
  extends ListItem
{
  protected int marginX = 0;
  protected int color = 2236962;
  Vector lines;
  protected TextRenderer font = Controller.getFont();
  
  public void setText(String text)
  {
    this.lines = this.font.wrapText(text, Controller.screenWidth - (Theme.padding.right + Theme.padding.left));
  }
  
  public void paint(GfxContext gfx, boolean isSelected)
  {
    int X = 0;
    int Y = this.itemY + 4;
    gfx.setColor(this.color);
    gfx.fillRect(X, this.itemY, Controller.screenWidth, this.itemHeight);
    gfx.setColor(0);
    this.font.drawLines(gfx, this.lines, Theme.padding.left, Y + Theme.padding.top, this.font.getHeight());
  }
  
  public void measure()
  {
    // With 3 lines, font height 12 and padding 2 at top and bottom, this gives 9 + 36 + 4 = 49.
    this.itemHeight = (9 + this.lines.size() * this.font.getHeight() + Theme.padding.top + Theme.padding.bottom);
    System.out.println("MHHHHHHHHHHHHHHHHHHHHHHHHH = "+itemHeight);
  }
}
