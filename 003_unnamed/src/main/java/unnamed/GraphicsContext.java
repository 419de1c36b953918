/*
 * Wraps a MIDP Graphics so drawing code can be given one reusable object; every method forwards
 * its arguments unchanged to the Graphics set by setGraphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsContext {
  /**
   * This stays null until setGraphics runs, and every other method dereferences it, so setGraphics
   * must be called first.
   */
  private Graphics graphics;
  
  /**
   * Intersects with the current clip, while setClip replaces it; code that narrows the clip
   * restores it with setClip.
   */
  public final void clipRect(final int x, final int y, final int width, final int height) {
    graphics.clipRect(x, y, width, height);
  }
  
  public final void drawImage(final Image image, final int x, final int y, final int anchor) {
    graphics.drawImage(image, x, y, anchor);
  }
  
  public final void drawLine(final int x1, final int y1, final int x2, final int y2) {
    graphics.drawLine(x1, y1, x2, y2);
  }
  
  public final void drawRect(final int x, final int y, final int width, final int height) {
    graphics.drawRect(x, y, width, height);
  }
  
  public final void drawRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
    graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }
  
  public final void fillRect(final int x, final int y, final int width, final int height) {
    graphics.fillRect(x, y, width, height);
  }
  
  public final void fillRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
    graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }
  
  public final int getClipHeight() {
    return graphics.getClipHeight();
  }
  
  public final int getClipWidth() {
    return graphics.getClipWidth();
  }
  
  public final int getClipX() {
    return graphics.getClipX();
  }
  
  public final int getClipY() {
    return graphics.getClipY();
  }
  
  public final void setClip(final int x, final int y, final int width, final int height) {
    graphics.setClip(x, y, width, height);
  }
  
  public final void setColor(final int rgb) {
    graphics.setColor(rgb);
  }
  
  /**
   * Moves the origin, so later coordinates and clip values are relative to the new origin until it
   * is translated back.
   */
  public final void translate(final int x, final int y) {
    graphics.translate(x, y);
  }
  
  /**
   * Can be called again to point this wrapper at another Graphics; no other state is reset.
   */
  public final void setGraphics(final Graphics graphics) {
    this.graphics = graphics;
  }
}
