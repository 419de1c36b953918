/*
 * Holds a menu entry's id, label, checked state and the list that owns it. toString returns the
 * label, so the entry shows as its text.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuItem {
	private int id;
	private String label;
	private SelectionList subMenu;
	private boolean checked;
	private SelectionList parent;

	public MenuItem(int id, String label) {
		// Every constructor path ends in the four-argument one, which sets subMenu to null and
		// checked to false.
		this(id, label, null);
	}

	private MenuItem(int id, String label, Image image) {
		this(id, label, null, null);
	}

	private MenuItem(int id, String label, Image image, SelectionList subMenu) {
		this.subMenu = null;

		this.checked = false;

		this.id = id;
		this.label = label;
		this.subMenu = null;
	}

	public final int getId() {
		return this.id;
	}

	public final String getLabel() {
		return this.label;
	}

	public final SelectionList getSubMenu() {
	  return this.subMenu;
	}

	public final boolean isChecked() {
	  return this.checked;
	}

	public final void setChecked(boolean b) {
	  this.checked = b;
	}

	public final String toString() {
		return this.label;
	}

	public final SelectionList getParent() {
		return this.parent;
	}

	/**
	 * The owning list is set only through this method, never by a constructor.
	 */
	public final void setParent(SelectionList menu) {
		this.parent = menu;
	}
}
