/*
 * Base for stacked UI elements joined in a doubly linked list through previous and next, each with
 * a y position, a height and attached data; subclasses implement update and paint.
 */
package unnamed;

import net.norvovo.controller.UiHelper;

public abstract class Widget {
  protected int y;
  protected int height;
  
  private Widget previous;
  
  private Widget next;
  
  private Object data;
  
  public Widget getNext() {
    return next;
  }
  
  /**
   * Sets only this side of the link; the neighbour's setPrevious has to be called separately.
   */
  public void setNext(final Widget next) {
    this.next = next;
  }
  
  public Widget getPrevious() {
    return previous;
  }
  
  public void setPrevious(final Widget previous) {
    this.previous = previous;
  }
  
  public abstract void update();
  
  public int getHeight() {
    return height;
  }
  
  public void setHeight(final int height) {
    this.height = height;
  }
  
  public void setY(final int y) {
    this.y = y;
  }
  
  public int getY() {
    return y;
  }
  
  public abstract void paint(final GraphicsContext p0, final boolean p1);
  
  /**
   * Fills a band of this widget's height, starting two pixels in and spanning the content width,
   * in a fixed color.
   */
  public void drawBackground(final GraphicsContext graphicsContext) {
    graphicsContext.setColor(10526880);
    graphicsContext.fillRect(2, y, UiHelper.contentWidth, height);
  }
  
  public void setData(final Object data) {
    this.data = data;
  }
  
  public Object getData() {
    return data;
  }
}
