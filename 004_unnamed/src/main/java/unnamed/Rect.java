/*
 * Mutable holder for four edge values; the four-argument constructor takes them in the order top,
 * right, bottom, left.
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

	public Rect(int top, int right, int bottom, int left) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
	}
}
