/*
 * Base for rows kept in a doubly linked list, each with a vertical position and height; subclasses
 * supply measure and paint.
 */
package unnamed;

import net.norvovo.controller.Controller;

public abstract class ListItem {
	protected int itemY;
	protected int itemHeight;
	private ListItem next;
	private ListItem prev;

	public ListItem getPrev() {
		return this.prev;
	}

	public void setPrev(ListItem item) {
		this.prev = (ListItem) item;
	}

	public ListItem getNext() {
		return this.next;
	}

	/**
	 * Sets only this side of the link; the neighbour's prev is left untouched.
	 */
	public void setNext(ListItem item) {
		this.next = (ListItem) item;
	}

	public abstract void measure();

	public int getHeight() {
		return this.itemHeight;
	}

	public void setHeight(int height) {
		this.itemHeight = height;
	}

	public void setY(int y) {
		this.itemY = y;
	}

	public int getY() {
		return this.itemY;
	}

	public abstract void paint(GfxContext gfxcontext, boolean flag);

	public void paintBackground(GfxContext gfx) {
		gfx.setColor(10526880);
		// Fills a band from x 2 across the screen width, at this item's y and height.
		gfx.fillRect(2, this.itemY, Controller.screenWidth, this.itemHeight);
	}
}
