/*
 * Keeps a list of MenuItems, a clamped selection index and a menu width wide enough for the
 * longest label. addItem sets this list as the item's parent and can grow maxWidth, and
 * setSelectedIndex stores both the index and the matching item.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

public final class SelectionList {
	private int selectedIndex;
	private MenuItem selected;
	private Vector items;
	private int maxWidth;
	private MenuItem focused;
	public SelectionList() {
		this(null);
	}
	
	private SelectionList(Vector items) {
		this.selectedIndex = 0;
		this.selected = null;
		this.items = new Vector();
		this.maxWidth = 100;
		this.focused = null;
		for (int i = 0; i < this.items.size(); i++) {
			if (this.maxWidth < Controller.getMenuFont().stringWidth(((MenuItem)this.items.elementAt(i)).getLabel()) + 6) {
				this.maxWidth = Controller.getMenuFont().stringWidth(((MenuItem)this.items.elementAt(i)).getLabel()) + 6;
			}
		}
	}
	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * Out-of-range indexes are clamped to the ends, so 7 on a three-item list selects index 2; on
	 * an empty list the index becomes -1 and selected becomes null.
	 */
	public final void setSelectedIndex(int index) {
		if (index < 0) {
	  	index = 0;
		} else if (index >= items.size()) {
			index = this.items.size() - 1;
		}
		selectedIndex = index;
		this.selected = index < 0 ? null : ((MenuItem)this.items.elementAt(this.selectedIndex));
	}

	public final MenuItem getSelected() {
		return this.selected;
	}

	public final Vector getItems() {
		return this.items;
	}

	public final void addItem(MenuItem mi) {
		mi.setParent(this);
		// Label width plus 16 pixels; a 90-pixel label raises the starting 100 to 106, while
		// narrower labels leave it unchanged.
		if (this.maxWidth < Controller.getMenuFont().stringWidth(mi.getLabel()) + 6 + 10) {
			this.maxWidth = (Controller.getMenuFont().stringWidth(mi.getLabel()) + 6 + 10);
		}
		this.items.addElement(mi);
	}

	public final int getMaxWidth() {
		return this.maxWidth;
	}
	 
}
