/*
 * Plain holder for four integer edge values, all zero by default.
 */
package unnamed;

public final class Rect {
  public int top;
  public int left;
  public int bottom;
  public int right;
  
  public Rect() {
	  this(0, 0, 0, 0);
  }
  
  /**
   * Arguments run top, right, bottom, left, unlike the field declaration order.
   */
  public Rect(final int top, final int right, final int bottom, final int left) {
    super();
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.left = left;
  }
}
