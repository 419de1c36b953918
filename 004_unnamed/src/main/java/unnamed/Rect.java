package unnamed;

public final class Rect {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rect() {
		this(0, 0, 0, 0);
	}

	public Rect(int x, int height, int width, int y) {
		this.x = x;
		this.height = height;
		this.width = width;
		this.y = y;
	}
}
