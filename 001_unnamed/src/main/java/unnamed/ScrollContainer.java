/*
 * Shows a vertical list of cells in a clipped viewport, with one focused cell, key-driven focus
 * movement, an eased scroll and a scrollbar. layout must run whenever the cells change: it stacks
 * them one pixel apart, records the total height, pulls scrollOffset so the focused cell is
 * visible and decides whether a scrollbar is needed. handleKey moves the focus and adds to
 * scrollVelocity, and repeated animateScroll calls apply and decay that velocity. paint draws only
 * the cells near the visible window, shifted by scrollOffset and viewTop.
 */
package unnamed;

import net.norvovo.controller.Controller;

public class ScrollContainer {
	protected Screen owner;
	protected int viewportHeight;
	protected int scrollOffset;
	/**
	 * Pending scroll in pixels, where positive moves the content up; handleKey adds to it and each
	 * animateScroll step halves it.
	 */
	protected int scrollVelocity;
	public ItemList items;
	private int viewTop;
	private int clipTop;
	private boolean needsScrollbar;
	private int contentHeight;
	private int thumbTop;
	private int thumbHeight;
	/**
	 * Caps what one key press adds to scrollVelocity: two thirds of the screen height in integer
	 * arithmetic, so 320 gives 213.
	 */
	protected int maxStep;
	public Cell focusedItem;
	private boolean followFocus = true;
	private boolean wrapAround = true;

	 
	public ScrollContainer(int topOffset, int height, Screen owner) {
		this.scrollOffset = 0;
		this.scrollVelocity = 0;
		this.viewTop = topOffset;
		this.clipTop = this.viewTop;
		this.owner = owner;
		this.viewportHeight = height;
		this.items = new ItemList();
		this.maxStep = (Controller.screenHeight * 2 / 3);
	}

	/**
	 * Sets the top of the viewport.
	 */
	public final void setViewTop(int y) {
		this.viewTop = y;
		this.clipTop = this.viewTop;
	}

	/**
	 * Sets the top of the clipped region for rendering UI.
	 */
	public final void setClipTop(int y) {
		this.clipTop = y;
	}

	public final void paint(Graphics2 g) {
		g.setClip(0, this.clipTop, Controller.screenWidth, this.viewportHeight + 3);
		// Maps a cell's content y to screen y minus scrollOffset plus viewTop, so cells can paint
		// in their own layout coordinates.
		g.translate(0, -scrollOffset + viewTop);
		Node node = this.items.getHead();
		while (node != null) {
			Cell item = (Cell) node;
			// Cells ending above the scrolled window are skipped but the walk goes on; because
			// layout orders cells by y, the first cell found below the window ends the loop.
			if (item.getY() + item.getHeight() < this.scrollOffset) {

			}
			else if (item.getY() > this.scrollOffset + this.viewTop + this.viewportHeight) {
				break;
			}
			else 
			{
				boolean isFocused = item == this.focusedItem;
				item.paint(g, isFocused);
			}
			node = node.getNext();
		}
		// Undoes the translation so the scrollbar is drawn in screen coordinates beside the
		// viewport.
		g.translate(0, this.scrollOffset - this.viewTop);

		if (this.needsScrollbar) {
			g.setColor(11053224);
			g.fillRect(Controller.screenWidth - 4, this.viewTop, 4, this.viewportHeight);
			g.setColor(352749);
			g.fillRect(Controller.screenWidth - 4, this.viewTop + this.thumbTop, 4, this.thumbHeight);
		}

		g.setClip(0, 0, Controller.screenWidth, Controller.screenHeight);
	}

	private void updateThumb() {
		// Returns before anything is divided by a zero content height, which is the value before
		// any layout.
		if (contentHeight == 0) {
			return;
		}

		// In plain ratios, with viewport 100, content 400 and offset 150: scroll fraction 150/300
		// = 0.5, thumb fraction 0.25, thumbTop 0.5 × 100 × 0.75 = 37.5, thumbHeight 25.
		int scrollFracY = MathUtil.divideFixed(this.scrollOffset, this.contentHeight - this.viewportHeight);
		int thumbFrac = MathUtil.divideFixed(this.viewportHeight, this.contentHeight);
		this.thumbTop = MathUtil.multiplyFixed(scrollFracY, MathUtil.multiplyFixed(this.viewportHeight, MathUtil.one - thumbFrac));
		this.thumbHeight = MathUtil.multiplyFixed(this.viewportHeight, thumbFrac);
	}

	public final void layout() {
		int startY = 0;
		Node node = this.items.getHead();
		while (node != null) {
			Cell item = (Cell) node;
			item.setY(startY);
			item.measure();
			// The extra pixel leaves a one-pixel gap, so three cells 20 high land at y 0, 21 and
			// 42, and contentHeight becomes 63, counting the trailing gap.
			startY += item.getHeight() + 1;
			node = node.getNext();
		}
		this.contentHeight = startY;

		if ((this.focusedItem != null) && (this.followFocus)) {
			int itemBottomY = this.focusedItem.getY() + this.focusedItem.getHeight();
			// A focused cell below the window is brought in with its bottom on the viewport
			// bottom, and one above it with its top on the viewport top.
			if (this.focusedItem.getY() + this.focusedItem.getHeight() > this.scrollOffset + this.viewportHeight) {
				this.scrollOffset = (itemBottomY - this.viewportHeight);
			} else if (this.focusedItem.getY() < this.scrollOffset) {
				this.scrollOffset = this.focusedItem.getY();
			}

		}

		if (this.contentHeight > this.viewportHeight) {
			this.needsScrollbar = true;
			updateThumb();
		}
		else {
			// When the content fits, the offset resets to zero so no stale scroll remains.
			this.scrollOffset = 0;
			this.needsScrollbar = false;
		}
	}

	public boolean handleKey(int key) {
		if (this.focusedItem == null) 
		{
			// With nothing focused, every key is reported as consumed.
			return true;
		}
		if (key == -2) {
			// Key -2 moves to the next cell only once the current cell's bottom is visible; until
			// then a press just scrolls further through a tall cell.
			if (this.focusedItem.getY() + this.focusedItem.getHeight() <= this.scrollOffset + this.viewportHeight)
			{

				if (this.focusedItem.getNext() != null) {
					this.focusedItem = ((Cell)this.focusedItem.getNext());
				} else if (this.wrapAround) {
					this.focusedItem = ((Cell)this.items.getHead());
				}
			}

			int itemBottomY = this.focusedItem.getY() + this.focusedItem.getHeight();
			if (itemBottomY > this.scrollOffset + this.viewportHeight) {
				int outsideDistance = itemBottomY - (this.viewportHeight + this.scrollOffset);
				// For example, with a bottom at 500, offset 0, viewport 200 and maxStep 213, the
				// 300-pixel overshoot adds only 213 on this press.
				if (outsideDistance > this.maxStep) {
					this.scrollVelocity += this.maxStep;
				} else
					this.scrollVelocity += outsideDistance;
			}
			else if ((this.focusedItem.getY() < this.scrollOffset) && (this.wrapAround)) {
				// After wrapping to the head, the head lies above the window, so the velocity
				// scrolls back by the whole distance.
				this.scrollVelocity -= this.scrollOffset - this.focusedItem.getY();
			}

			return true;
		}
		if (key == -1) {
			// Key -1 mirrors key -2: it moves to the previous cell once the current top is
			// visible, and wraps to the tail.
			if (this.focusedItem.getY() >= this.scrollOffset) {
				if (this.focusedItem.getPrevious() != null) {
					this.focusedItem = ((Cell)this.focusedItem.getPrevious());
				} else if (this.wrapAround) {
					this.focusedItem = ((Cell) this.items.getTail());
				}
			}

			int itemBottomY = this.focusedItem.getY() + this.focusedItem.getHeight();
			if (this.focusedItem.getY() < this.scrollOffset) {
				int outsideDistance = this.scrollOffset - this.focusedItem.getY();
				if (outsideDistance > this.maxStep) {
					this.scrollVelocity -= this.maxStep;
				}
				else
					this.scrollVelocity -= outsideDistance;
			}
			else if ((itemBottomY > this.scrollOffset + this.viewportHeight) && (this.wrapAround)) {
				this.scrollVelocity += itemBottomY - (this.viewportHeight + this.scrollOffset);
			}

			return true;
		}
		if (key == -16) { 
			// Key -16 reports the focused cell to the owner as an Item_Select action.
			this.owner.onAction("Item_Select", new Object[] { this.focusedItem });
			return true;
		}
		
		// Any other key is left unconsumed for the caller.
		return false;
	}

	public final void animateScroll(int time) {
		if (this.scrollVelocity != 0) {
			this.scrollOffset += this.scrollVelocity;
			// Halving gives an ease-out: a velocity of 100 moves the offset by 100, 50, 25, 12, 6,
			// 3 and 1, for 197 in all, then stops.
			this.scrollVelocity /= 2;
			// Only the top is clamped; downward movement is bounded by the focused cell's
			// position.
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
			updateThumb();

			// Any remaining velocity is dropped as soon as the focused cell's bottom sits inside
			// the viewport.
			if (this.focusedItem.getY() + this.focusedItem.getHeight() <= this.scrollOffset + this.viewportHeight) {
				this.scrollVelocity = 0;
			}
		}
	}
}
