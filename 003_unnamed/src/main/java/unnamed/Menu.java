/*
 * Holds a vertical list of Items with a tracked selection and a pixel width sized to the widest
 * label. addItem links each item back to this menu and widens the menu as needed, and
 * setSelectedIndex clamps the index before caching the chosen Item.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.UiHelper;

public final class Menu {
    
    private int selectedIndex = 0;
    private Item selected = null;
    private Vector items = new Vector();
    private int width = 100;
    private Item lastItem = null;

    public Menu() {
        this(null);
    }

    private Menu(Vector items) {
        for (int i = 0; i < this.items.size(); i++) {
            if (width < UiHelper.getFont().measureWidth(
                    ((Item) this.items.elementAt(i)).getLabel()) + 6) {
                width = UiHelper.getFont().measureWidth(
                        ((Item) this.items.elementAt(i)).getLabel()) + 6;
            }
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Clamps the index into 0..size-1. For example, 7 on a 3-item menu selects index 2. On an
     * empty menu the index becomes -1 and elementAt throws.
     */
    public final void setSelectedIndex(int index) {
        if (index < 0) {
            index = 0;
        } else if (index >= items.size()) {
            index = items.size() - 1;
        }
        selectedIndex = index;
        selected = (Item) items.elementAt(selectedIndex);
    }

    public final Item getSelected() {
        return selected;
    }

    /**
     * Returns the backing vector itself, so outside additions bypass the width update in addItem.
     */
    public final Vector getItems() {
        return items;
    }

    public final void addItem(Item item) {
        item.setTarget(this);
        // Width only grows: the floor is 100, and a label measuring 90 pixels raises it to 106
        // (label plus 16 padding).
        if (width < UiHelper.getFont().measureWidth(item.getLabel()) + 16) {
            width = UiHelper.getFont().measureWidth(item.getLabel()) + 16;
        }
        items.addElement(item);
    }

    public final int getWidth() {
        return width;
    }
}
