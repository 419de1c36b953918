/*
 * Draws a row of text, prefixed with Style.separator, whose trailing dots cycle from zero to three
 * as tick amounts accumulate, plus an optional icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.UiHelper;

public final class AnimatedLabel extends Widget {
  private TextRenderer renderer;
  private String text;
  private int tickCount;
  private Image icon;
  private int dotCount;
  
  public AnimatedLabel(final String s, final Image image, final int id) {
    super();
    renderer = UiHelper.getFont();
    text = new StringBuffer(String.valueOf(Style.separator)).append(s).toString();
    // The shared bullet image replaces the passed image whenever bullet icons are enabled.
    if (UiHelper.useBulletIcons) {
      icon = Style.bulletImage;
    } else {
      icon = image;
    }
  }
  
  /**
   * Past a total of 100, one more dot shows (3 wraps to 0) and the total resets, dropping any
   * excess; e.g. three tick(40) calls reach 120, giving one dot.
   */
  public final void tick(final int n) {
    this.tickCount += n;
    if (this.tickCount > 100) {
      ++this.dotCount;
      if (this.dotCount > 3) {
        this.dotCount = 0;
      }
      this.tickCount = 0;
    }
  }
  
  public final void update() {
    height = renderer.getHeight() + (Style.lineSpacing << 1) + 10;
  }
  
  public final void paint(final GraphicsContext graphicsContext, final boolean b) {
    graphicsContext.setColor(0);
    String string = text;
    // Dots are added only at paint time, so text itself never changes.
    for (int i = 0; i < this.dotCount; ++i) {
      string = new StringBuffer(String.valueOf(string)).append(".").toString();
    }
    renderer.drawStringAligned(graphicsContext, string, (Style.listStyle).left, y + (Style.listStyle).top, 20);
    if (this.icon != null) {
      graphicsContext.drawImage(this.icon, 4 + Style.itemWidth / 2, y + Style.lineSpacing, 17);
    }
  }
}
