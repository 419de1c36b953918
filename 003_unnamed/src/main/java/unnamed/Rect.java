package unnamed;

public final class Rect {
  public int x;
  public int height;
  public int width;
  public int y;
  
  public Rect() {
	  this(0, 0, 0, 0);
  }
  
  public Rect(final int x, final int y, final int width, final int height) {
    super();
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
