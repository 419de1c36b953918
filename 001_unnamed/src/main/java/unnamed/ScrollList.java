package unnamed;

import net.norvovo.controller.Controller;

/**
 * A vertical scrolling list of Items (ScrollContainer's twin for Items).
 */
public final class ScrollList {
	private Screen owner;
	private int viewportHeight;
	private int scrollOffset;
	private int scrollVelocity;
	public ItemList items;
	private int viewTop;
	private boolean needsScrollbar;
	private int contentHeight;
	private int thumbTop;
	private int thumbHeight;
	private int maxStep;
	public Item cursor;

	public ScrollList(int topOffset, int height, Screen owner) {
		this.scrollOffset = 0;
		this.scrollVelocity = 0;
		this.viewTop = topOffset;
		this.owner = owner;
		this.viewportHeight = height;
		this.items = new ItemList();
		this.maxStep = (Controller.screenHeight * 2 / 3);
	}

	public final void add(Item item) {
		if (this.cursor == null) {
			this.cursor = item;
		}
		this.items.append(item);
	}
	public final void selectFirst() {
		this.cursor = (Item) this.items.getHead();
	}
	public final void reset() {
		this.scrollOffset = 0;
		this.scrollVelocity = 0;
		selectFirst();
	}
	public final void paint(Graphics2 g) {
		g.setClip(0, this.viewTop, Controller.screenWidth, this.viewportHeight + 3);
		g.translate(0, -scrollOffset + viewTop);
		Node node = this.items.getHead();
		while (node != null) {
			Item item = (Item) node;
			if (item.getTop() + item.getHeight() < this.scrollOffset) {

			}
			else if (item.getTop() > this.scrollOffset + this.viewTop + this.viewportHeight) {
				break;
			}
			else 
			{
				boolean isFocused = item == this.cursor;
				item.paint(g, isFocused);
			}
			node = node.getNext();
		}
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
		if (contentHeight == 0) {
			return;
		}

		int scrollFracY = MathUtil.divideFixed(this.scrollOffset, this.contentHeight - this.viewportHeight);
		int thumbFrac = MathUtil.divideFixed(this.viewportHeight, this.contentHeight);
		this.thumbTop = MathUtil.multiplyFixed(scrollFracY, MathUtil.multiplyFixed(this.viewportHeight, MathUtil.one - thumbFrac));
		this.thumbHeight = MathUtil.multiplyFixed(this.viewportHeight, thumbFrac);
	}

	public final void layout() {
		int startY = 0;
		Node node = this.items.getHead();
		while (node != null) {
			Item item = (Item) node;
			item.setTop(startY);
			item.measure();
			startY += item.getHeight() + 1;
			node = node.getNext();
		}
		this.contentHeight = startY;

		if (this.cursor != null) {
			int itemBottomY = this.cursor.getTop() + this.cursor.getHeight();
			if (this.cursor.getTop() + this.cursor.getHeight() > this.scrollOffset + this.viewportHeight) {
				this.scrollOffset = (itemBottomY - this.viewportHeight);
			} else if (this.cursor.getTop() < this.scrollOffset) {
				this.scrollOffset = this.cursor.getTop();
			}

		}

		if (this.contentHeight > this.viewportHeight) {
			this.needsScrollbar = true;
			updateThumb();
		}
		else {
			this.scrollOffset = 0;
			this.needsScrollbar = false;
		}
	}

	public final boolean onKey(int key) {
		if (this.cursor == null) 
		{
			return true;
		}
		if (key == -2) {
			this.cursor.reset();
			if (this.cursor.getTop() + this.cursor.getHeight() <= this.scrollOffset + this.viewportHeight)
			{

				if (this.cursor.getNext() != null) {
					this.cursor = ((Item)this.cursor.getNext());
				} else {
					this.cursor = ((Item)this.items.getHead());
				}
			}

			int itemBottomY = this.cursor.getTop() + this.cursor.getHeight();
			if (itemBottomY > this.scrollOffset + this.viewportHeight) {
				int outsideDistance = itemBottomY - (this.viewportHeight + this.scrollOffset);
				if (outsideDistance > this.maxStep) {
					this.scrollVelocity += this.maxStep;
				} else
					this.scrollVelocity += outsideDistance;
			}
			else if (this.cursor.getTop() < this.scrollOffset) {
				this.scrollVelocity -= this.scrollOffset - this.cursor.getTop();
			}

			return true;
		}
		if (key == -1) {
			this.cursor.reset();
			if (this.cursor.getTop() >= this.scrollOffset) {
				if (this.cursor.getPrevious() != null) {
					this.cursor = ((Item)this.cursor.getPrevious());
				} else {
					this.cursor = ((Item) this.items.getTail());
				}
			}

			int itemBottomY = this.cursor.getTop() + this.cursor.getHeight();
			if (this.cursor.getTop() < this.scrollOffset) {
				int outsideDistance = this.scrollOffset - this.cursor.getTop();
				if (outsideDistance > this.maxStep) {
					this.scrollVelocity -= this.maxStep;
				}
				else
					this.scrollVelocity -= outsideDistance;
			}
			else if (itemBottomY > this.scrollOffset + this.viewportHeight) {
				this.scrollVelocity += itemBottomY - (this.viewportHeight + this.scrollOffset);
			}

			return true;
		}
		if (key == -16) { 
			this.owner.onAction("select", new Object[] { this.cursor });
			return true;
		}
		
		return false;
	}

	public final void update(int time) {
		if (this.cursor != null) {
			this.cursor.tick(time);
		}
		if (this.scrollVelocity != 0) {
			this.scrollOffset += this.scrollVelocity;
			this.scrollVelocity /= 2;
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
			updateThumb();

			if (this.cursor.getTop() + this.cursor.getHeight() <= this.scrollOffset + this.viewportHeight) {
				this.scrollVelocity = 0;
			}
		}
	}
}
