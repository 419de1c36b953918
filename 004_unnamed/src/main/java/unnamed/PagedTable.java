/*
 * Draws a two-column table of integer rows one page at a time, with a scroll bar when the rows do
 * not fit on one page. setRows works out the rows per page, the last page index and the thumb size
 * from the given height and the font's row height. onKey moves between pages and repositions the
 * thumb, and paint draws the current page in alternating colours. sortByColumn reorders the row
 * arrays in place.
 */
package unnamed;

import net.norvovo.controller.Controller;

public final class PagedTable {
	private TextRenderer font = Controller.getFont();
	private int[][] rows;
	private int rowHeight;
	private int rowsPerPage;
	private int trackLength;
	/**
	 * Zero-based index of the last page.
	 */
	private int maxPage;
	private int page = 0;
	/**
	 * Column last sorted by; setRows resets it to 0, so a following sortByColumn(0) does nothing.
	 */
	private int selected = 0;
	private int top;
	private int height;
	private boolean scrollable = false;
	private int thumbY;
	private int thumbHeight;
	private int rowCount;
	private static Rect borderInsets = new Rect(1, 3, 1, 3);

	public static int column1X = Controller.screenWidth / 4;
	public static int column2X = Controller.screenWidth * 3 / 4;

	public PagedTable(int top, int height) {
		this.top = top;
		this.height = height;
		this.rowHeight = (this.font.getHeight() + 3);
		this.rowsPerPage = (this.height / this.rowHeight);
	}

	public final void setRows(int[][] rows) {
		if (rows == null) {
			return;
		}

		this.rowCount = rows.length;
		// An empty array sets rowCount to 0 and returns, so paint draws no rows while the other
		// state stays as it was.
		if (this.rowCount <= 0) {
			return;
		}
		this.rows = rows;
		this.scrollable = true;
		this.rowsPerPage = (this.height / this.rowHeight);
		// When every row fits, the page size shrinks to the row count and no scroll bar is drawn.
		if (this.rowsPerPage > this.rowCount) {
			this.rowsPerPage = this.rowCount;
			this.scrollable = false;
		}
		// Example: height 100 and rowHeight 20 give 5 rows per page. With 12 rows, thumbHeight is
		// 5*100/12 = 41 and trackLength is 59. maxPage becomes 12/5 = 2, plus 1 for the remainder,
		// minus 1, which is 2, meaning pages 0 to 2.
		this.thumbHeight = (this.rowsPerPage * this.height / this.rowCount);
		this.trackLength = (this.height - this.thumbHeight);
		this.maxPage = this.rowCount / this.rowsPerPage;
		int rem = this.rowCount % this.rowsPerPage;
		if (rem != 0) {
			this.maxPage += 1;
		}
		this.maxPage -= 1;
		System.out.println("total " + this.maxPage);
		this.selected = 0;
		this.page = 0;
		updateThumb();
	}

	// Iterative quicksort of the rows by the given column, using an explicit range stack
	public final void sortByColumn(int column) {
		if (this.selected == column) {
			return;
		}
		this.selected = column;
		int[][] arr = this.rows;
		int elementCount = this.rows.length;
		int sortCol = this.selected;
		int left = 0;
		int right = elementCount - 1;
		int stackPointer = 0;
		// The smaller partition is sorted in the inner loop and the larger one pushed, which keeps
		// the stack shallow.
		int[] stackLeft = new int[elementCount / 2 + 1];
		int[] stackRight = new int[elementCount / 2 + 1];
		stackLeft[stackPointer] = left;
		stackRight[stackPointer] = right;
		while (stackPointer >= 0) {
			int l = stackLeft[stackPointer];
			int r = stackRight[stackPointer];
			stackPointer--;

			while (l < r) {
				int i = l;
				int j = r;
				// Partitions around the middle row's value, swapping whole row arrays so that each
				// row's columns stay together.
				int pivot = arr[(l + r) / 2][sortCol];
				while (i <= j) {
					while (arr[i][sortCol] < pivot) {
						i++;
					}
					while (arr[j][sortCol] > pivot) {
						j--;
					}
					if (i <= j) {
						int[] tmp = arr[i];
						arr[i] = arr[j];
						arr[j] = tmp;
						i++;
						j--;
					}
				}
				if (j - l < r - i) {
					if (i < r) {
						stackPointer++;
						stackLeft[stackPointer] = i;
						stackRight[stackPointer] = r;
					}
					r = j;
				} else {
					if (l < j) {
						stackPointer++;
						stackLeft[stackPointer] = l;
						stackRight[stackPointer] = j;
					}
					l = i;
				}
			}
		}
	}

	public final void paint(GfxContext gfx) {
		int dy = this.top;
		boolean alt = true;
		int start = this.page * this.rowsPerPage;
		for (int i = 0; (i < this.rowsPerPage) && (start + i < this.rowCount); i++) {
			if (alt) {
				gfx.setColor(5592405);
			} else {
				gfx.setColor(10066329);
			}
			alt = !alt;
			gfx.fillRect(0, dy, Controller.screenWidth, this.rowHeight);

			String score = "";
			// Values below 10 get a leading zero, so 7 shows as "07".
			if (this.rows[(start + i)][0] < 10) {
				score = "0";
			}
			// Anchor 17 is HCENTER|TOP, so each value is centred on its column x.
			this.font.drawStringSpaced(gfx, score + this.rows[(start + i)][0], column1X, dy, 17);

			this.font.drawStringSpaced(gfx, this.rows[(start + i)][1] + "", column2X, dy, 17);

			dy += this.rowHeight;
		}
		if (this.scrollable) {
			gfx.setColor(12040119);
			gfx.fillRect(Controller.screenWidth - 4, this.top, 4, this.height);
			gfx.setColor(7697781);
			gfx.fillRect(Controller.screenWidth - 4, this.thumbY, 4, this.thumbHeight);
		}
	}

	public final boolean onKey(int key) {
		// -2 moves to the next page and -1 to the previous one, clamped to 0..maxPage. true means
		// the key was handled.
		if (key == -2) {
			this.page += 1;
			if (this.page > this.maxPage) {
				this.page = this.maxPage;
			}
			updateThumb();
			return true;
		}
		if (key == -1) {
			this.page -= 1;
			if (this.page < 0) {
				this.page = 0;
			}
			updateThumb();
			return true;
		}
		return false;
	}

	private void updateThumb() {
		if (this.rowCount > 0) {
			// The last page pins the thumb to the bottom of the track, which also avoids dividing
			// by a maxPage of 0. With the numbers above, page 1 puts the thumb at top + 1*59/2 =
			// top + 29.
			if (this.page == this.maxPage) {
				this.thumbY = (this.top + this.trackLength);
			} else {
				this.thumbY = (this.top + this.page * this.trackLength / this.maxPage);
			}
		}
	}
}
