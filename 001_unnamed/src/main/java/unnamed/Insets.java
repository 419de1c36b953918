package unnamed;

/**
 * Rectangular insets that represent padding on each side.
 */
public final class Insets {
	public int top;
	public int left;
	public int bottom;
	public int right;

	public Insets() { this(0, 0, 0, 0); }
	 
	public Insets(int l, int t, int r, int b) {
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;
	}
}
