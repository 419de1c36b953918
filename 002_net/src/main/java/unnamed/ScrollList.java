/*
 * Keeps a vertical list of UiItems with one current item, and scrolls it so the current item stays
 * in view. layout must run after items change: it places items top to bottom, computes content
 * height, scroll limits and the thumb. handleKey moves the selection or queues scrolling into
 * pendingScroll, and tick applies that scrolling with easing. paint draws only the visible items
 * and shows the scroll thumb while the idle counter runs or a drag is active.
 */
package unnamed;

import net.norvovo.controller.DialogFactory;

public final class ScrollList
{
	public UiItem current;
	public ItemList items;
	private Screen listener;
	private int margin;
	private int height;

	/**
	 * Content pixel shown at the top of the visible area; tick clamps it to the range 0 to
	 * maxOffset.
	 */
	private int scrollOffset = 0;
	private int maxOffset;
	private int maxStep;

	private int idleTime = 0;
	private int contentHeight;
	private boolean scrollable;
	private int thumbTop;
	private int thumbHeight;
	private boolean autoFollow = true;

	/**
	 * Scroll distance not yet applied; tick adds it and halves it each call.
	 */
	private int pendingScroll = 0;
	private boolean dragging = false;

	public ScrollList(int height, int billboardHeight, Screen listener)
	{
		this.height = height;
		this.listener = listener;
		this.margin = billboardHeight;
		this.items = new ItemList();
		this.maxStep = DialogFactory.screenHeight / 3;
	}

	public final void setMaxStep(int step)
	{
		maxStep = step;
	}

	public final void disableAutoFollow(boolean value)
	{
		autoFollow = false;
	}

	public final void selectFirst()
	{
		this.current = (UiItem) this.items.getHead();
	}

	public final void addItem(UiItem item)
	{
		if (this.current == null) {
			this.current = item;
		}
		this.items.add(item);
	}

	public final void reset()
	{
		this.current = (UiItem) this.items.getHead();
		scrollOffset = 0;
		updateThumb();
	}

	public final void paint(GraphicsContext g)
	{
		// Items are placed in content coordinates; this shift puts content offset scrollOffset at
		// screen row height.
		g.translate(0, height - scrollOffset);

                for (UiItem item = (UiItem) this.items.getHead(); item != null; item = (UiItem) item.getNext()) {
			// Items wholly above the view are skipped; since items are in top order, the first one
			// below the view ends the loop.
			if (item.getTop() + item.getHeight() < scrollOffset) {
				continue;
			}
			if (item.getTop() > scrollOffset + height + margin) {
				break;
			}
			item.paint(g, item == current);
		}
		g.translate(0, -(height - scrollOffset));

		if (scrollable &&
                        (idleTime > 0 || dragging))
		{
			int top = height + thumbTop + 1;
			int right = DialogFactory.screenWidth - 4;

			g.setColor(0xa8a8a8);
			g.fillRect(right, top + 1, 4, thumbHeight - 2);
			g.drawLine(right + 1, top, right + 4 - 2, top);
			g.drawLine(right + 1, top + thumbHeight - 1, right + 4 - 2,  top + thumbHeight - 1);
		}
	}

	private void updateThumb()
	{
		if (contentHeight != 0)
		{
			// FixedMath ratios: the thumb's position follows offset over scroll range, and its
			// length follows margin over content height.
			int position = FixedMath.divide(scrollOffset, contentHeight - margin);
			int len = FixedMath.divide(margin, contentHeight);
			thumbTop = FixedMath.multiply(position, FixedMath.multiply(margin, FixedMath.one - len));
			thumbHeight = FixedMath.multiply(margin, len);
		}
	}

	public final void layout()
	{
		int y = 0;
		for (UiItem item = (UiItem) this.items.getHead(); item != null; item = (UiItem) item.getNext()) {
			item.setTop(y);
			item.computeHeight();
			// + 1: 1-pixel gap between list items
			y += item.getHeight() + 1;
		}
		contentHeight = y;

		// Scrolls just enough to show the current item, aligning its bottom or top with the view
		// edge.
		if (current != null && autoFollow)
		{
			int bottom = current.getTop() + current.getHeight();
			if (current.getTop() + current.getHeight() > scrollOffset + margin)
			{
				scrollOffset = bottom - margin;
			}
			else if (current.getTop() < scrollOffset)
			{
				scrollOffset = current.getTop();
			}
		}

		if (contentHeight > margin)
		{
			scrollable = true;
			updateThumb();
		}
		else
		{
			scrollOffset = 0;
			scrollable = false;
		}

		// This is negative when the content fits the view; tick's clamps then leave scrollOffset
		// at 0.
		maxOffset = contentHeight - margin;
	}

	public final boolean handleKey(int key) {
		if (current == null)
			return true;

		// next item
		if (key == -2) {
			// The selection moves on only once the current item's bottom is visible; a tall item
			// is scrolled through first.
			if (current.getTop() + current.getHeight()
					<= scrollOffset + margin
					&& current.getNext() != null) {
				current.onHide();
				current = (UiItem) current.getNext();
			}

			int bottom = current.getTop() + current.getHeight();
			if (bottom > scrollOffset + margin) {
				// Example: margin 100, offset 0, item bottom 250 and maxStep 80 queue 80 pixels of
				// scrolling.
				int diff = bottom - (margin + scrollOffset);
				if (diff > maxStep)
					pendingScroll += maxStep;
				else
					pendingScroll += diff;
			}

			// Keeps the thumb visible; tick counts this down by each timeDelta.
			idleTime = 3000;
			return true;
		// previous item
		} else if (key == -1) {
			if (current.getTop() >= scrollOffset
					&& current.getPrevious() != null) {
				current.onHide();
				current = (UiItem) current.getPrevious();
			}

			if (current.getTop() < scrollOffset) {
				int diff = scrollOffset - current.getTop();
				if (diff > maxStep)
					pendingScroll -= maxStep;
				else
					pendingScroll -= diff;

			}

			idleTime = 3000;
			return true;
		// select
		} else if (key == -16) {
			this.listener.onCommand("select", new Object[]{this.current});
			return true;
		}

		return false;
	}

	public final void startDrag()
	{
		dragging = true;
	}

	public final void tick(int timeDelta)
	{
		if (current == null)
			return;

		if (idleTime > 0)
			idleTime -= timeDelta;

		if (pendingScroll != 0)
		{
			// Halving gives easing: a pending 40 scrolls 40, 20, 10, 5, 2, 1, which is 78 in
			// total, since integer division reaches 0.
			scrollOffset += pendingScroll;
			pendingScroll /= 2;

			if (scrollOffset < 0)
				scrollOffset = 0;
			else if (scrollOffset > maxOffset)
				scrollOffset = maxOffset;

			updateThumb();
		}

		current.onKey(timeDelta);
	}
}
