/*
 * Holds a menu entry's id and label, an optional submenu link, a parent-menu link and a checked
 * flag. PopupMenu uses the checked flag to mark the entry's submenu as open. Every public
 * construction passes through the four-argument constructor.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuItem
{
    public MenuItem(int itemId, String label)
    {
        this(itemId, label, null);
    }

    private MenuItem(int i, String s, Image image)
    {
        this(i, s, null, null);
    }

    private MenuItem(int i, String s, Image image, Menu parent)
    {
        subMenu = null;
        checked = false;
        itemId = i;
        label = s;
        subMenu = null;
    }

    private Menu subMenu;
    private Menu parentMenu;
    private boolean checked;
    private int itemId;
    private String label;

    public final int getItemId()
    {
        return itemId;
    }

    public final String getLabel()
    {
        return label;
    }

    public final Menu getSubMenu()
    {
        return subMenu;
    }


    public final boolean isChecked()
    {
        return checked;
    }

    public final void setChecked(boolean checked)
    {
        this.checked = checked;
    }


    /**
     * PopupMenu draws each entry by calling toString on the Vector element, so this label is the
     * text shown on screen.
     */
    public final String toString()
    {
        return label;
    }

    public final Menu getParentMenu()
    {
        return parentMenu;
    }

    public final void setParentMenu(Menu parentMenu)
    {
        this.parentMenu = parentMenu;
    }
}
