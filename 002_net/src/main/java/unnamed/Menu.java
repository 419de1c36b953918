package unnamed;

import java.util.Vector;

import net.norvovo.controller.DialogFactory;

// a popup menu of MenuItems, opened by the left soft key
public final class Menu {
    
    private int selectedIndex = 0;
    private MenuItem selected = null;
    private Vector items = new Vector();
    private int width = 100;

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        if (index < 0) {
            index = 0;
        } else if (index >= items.size()) {
            index = items.size() - 1;
        }
        selectedIndex = index;
        selected = (MenuItem) items.elementAt(selectedIndex);
    }

    public final MenuItem getSelectedItem() {
        return selected;
    }

    public final Vector getItems() {
        return items;
    }

    public final void add(MenuItem item) {
        item.setParentMenu(this);
        if (width < DialogFactory.getPrimaryFont().measureWidth(item.getLabel()) + 16) {
            width = DialogFactory.getPrimaryFont().measureWidth(item.getLabel()) + 16;
        }
        items.addElement(item);
    }

    public final int getWidth() {
        return width;
    }
}
