/*
 * Manages a screen's two soft keys and an optional pop-up menu tree that opens from the left key.
 * While closed, the panel shows the configured labels and fires the left or right IdLabel command;
 * when the root menu has items, the left key opens the menu instead. While open, keys move the
 * selection, open an item's submenu or fire the chosen item, and paint draws each open level as a
 * rounded box beside its parent. Each fired command is wrapped in a ValueHolder and passed to
 * every registered CommandListener.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.UiHelper;

public class MenuPanel {
    /**
     * active is true while the menu is open. submenu is set when the menu is opened from the root,
     * and it decides which soft key selects and which cancels.
     */
    private boolean active = false;
    private IdLabel leftCommand;
    private String leftLabel = "";
    private Vector listeners = new Vector();
    private Menu menuRoot;
    private IdLabel rightCommand;
    private String rightLabel = "";
    private boolean submenu;

    public final void paint(GraphicsContext g) {
        if (this.active) {
            int y;
            if (this.submenu) {
                UiHelper.drawSoftKeys(g, Strings.get("COMMON_SELECT"), Strings.get("COMMON_CANCEL"));
                int x = 0;
                y = (UiHelper.screenHeight - Style.barHeight) - 1;
                int itemHeight = UiHelper.getFont().getHeight() + 2;
                Menu menu = this.menuRoot;
                // Each opened submenu is drawn next to its parent entry.
                while (menu != null) {
                    g.setColor(2565927);
                    // Each box spans its items plus 14 pixels and ends at y. Example: 3 items with
                    // itemHeight 14 and y 289 give a top of 289 - 42 - 14 = 233 and a height of
                    // 56.
                    g.fillRoundRect(x, (y - (menu.getItems().size() * itemHeight)) - 2 - 12, menu.getWidth(), (menu.getItems().size() * itemHeight) + 2 + 12, 8, 8);
                    g.setColor(12105912);
                    g.drawRoundRect(x, (y - (menu.getItems().size() * itemHeight)) - 2 - 12, menu.getWidth(), (menu.getItems().size() * itemHeight) + 2 + 12, 8, 8);
                    g.setColor(5460562);
                    // The highlight row sits at the selected index, counted up from the bottom of
                    // the box.
                    g.fillRect(x + 4, ((y - ((menu.getItems().size() - menu.getSelectedIndex()) * itemHeight)) - 6) + 1, menu.getWidth() - 8, itemHeight);
                    for (int i = 0; i < menu.getItems().size(); i++) {
                        int index = menu.getSelectedIndex();
                        g.setColor(16777215);
                        UiHelper.getFont().drawString(g, menu.getItems().elementAt(i).toString(), x + 3 + 6, (y - ((menu.getItems().size() - i) * itemHeight)) - 6);
                        if (((Item) menu.getItems().elementAt(i)).getAction() != null) {
                            UiHelper.getFont().drawStringAligned(g, ">", x + menu.getWidth(), (y - ((menu.getItems().size() - i) * itemHeight)) - 6, 8);
                        }
                    }
                    // Drawing stops at the first level whose selected item has no submenu or has
                    // not opened it.
                    if (menu.getSelected().getAction() == null || !menu.getSelected().isSelected()) {
                        return;
                    }
                    // The child box starts near the parent's right edge. It is kept at least 5
                    // pixels from the left and fully on screen on the right.
                    x = Math.max(5, Math.min(x + (menu.getWidth() - 2), UiHelper.screenWidth - menu.getSelected().getAction().getWidth()));
                    y = Math.min((y - ((menu.getItems().size() - menu.getSelectedIndex() - menu.getSelected().getAction().getItems().size()) * itemHeight)) - 2, UiHelper.screenHeight - Style.barHeight);
                    menu = menu.getSelected().getAction();
                }
            } else {
                UiHelper.drawSoftKeys(g, Strings.get("COMMON_CANCEL"), Strings.get("COMMON_SELECT"));
            }
        } else {
            UiHelper.drawSoftKeys(g, this.leftLabel, this.rightLabel);
        }
    }

    public final boolean handleKey(int keyCode) {
        if (!this.active) {
            if (keyCode == -32) {
                if (this.menuRoot != null && this.menuRoot.getItems().size() > 0) {
                    this.submenu = true;
                    this.menuRoot.setSelectedIndex(0);
                    this.active = true;
                } else if (this.leftCommand != null) {
                    fireCommand(this.leftCommand);
                }
                // Keys -32 and -64 are consumed even when no command is set. Other keys return
                // false so the caller may handle them.
                return true;
            }
            if (keyCode == -64) {
                if (this.rightCommand != null) {
                    fireCommand(this.rightCommand);
                }
                return true;
            }
            return false;
        }
        Item selItem;
        switch (keyCode) {
            case -64:
                // With submenu set, -64 is the Cancel key painted on the right and only closes the
                // menu. Otherwise it selects.
                if (this.submenu) {
                    this.active = false;
                    return true;
                } else {
                    closeMenu();
                    return true;
                }
            case -32:
                if (this.submenu) {
                    closeMenu();
                } else {
                    this.active = false;
                }
                return true;
            case -16:
                closeMenu();
                return true;
            case -8:
                // Opening a submenu resets its selection to the first entry and marks the parent
                // item selected, which getCurrentItem and paint then follow.
                selItem = getCurrentItem();
                if (selItem.getAction() != null) {
                    selItem.getAction().setSelectedIndex(0);
                    selItem.setSelected(true);
                }
                return true;
            case -4:
                getCurrentItem().getTarget();
                return true;
            // Key -2 moves the selection one entry forward and -1 one entry back, in the menu that
            // getTarget returns for the current item. Both stop at the ends rather than wrapping.
            case -2: {
                Menu menu = getCurrentItem().getTarget();
                if (menu.getSelectedIndex() < menu.getItems().size() - 1) {
                    menu.setSelectedIndex(menu.getSelectedIndex() + 1);
                }
                return true;
            }
            case -1: {
                Menu menu = getCurrentItem().getTarget();
                if (menu.getSelectedIndex() > 0) {
                    menu.setSelectedIndex(menu.getSelectedIndex() - 1);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void closeMenu() {
        Item item = getCurrentItem();
        // An item with a submenu opens it instead of firing.
        if (item.getAction() != null) {
            item.getAction().setSelectedIndex(0);
            item.setSelected(true);
            return;
        }
        Item selItem;
        // Before the command fires, the opened chain from the root is collapsed by clearing each
        // selected flag, so the next opening starts at the top level.
        if (this.submenu) {
            selItem = this.menuRoot.getSelected();
            while (selItem.getAction() != null && selItem.isSelected()) {
                selItem.setSelected(false);
                selItem = selItem.getAction().getSelected();
            }
        } else {
            selItem = ((Menu) null).getSelected();
            while (selItem.getAction() != null && selItem.isSelected()) {
                selItem.setSelected(false);
                selItem = selItem.getAction().getSelected();
            }
        }
        fireCommand(item);
        this.active = false;
    }

    private void fireCommand(Object command) {
        // All listeners receive the same ValueHolder, in the order they were added.
        ValueHolder vh = new ValueHolder(command);
        int i = 0;
        while (i < this.listeners.size()) {
            ((CommandListener) this.listeners.elementAt(i)).onCommand(vh);
            i++;
        }
    }

    private Item getCurrentItem() {
        Item item;
        // Descends from the root's selected item through each opened submenu to the deepest
        // selected item.
        if (this.submenu) {
            item = this.menuRoot.getSelected();
            while (item.getAction() != null && item.isSelected()) {
                item = item.getAction().getSelected();
            }
            return item;
        }
        item = ((Menu) null).getSelected();
        while (item.getAction() != null && item.isSelected()) {
            item = item.getAction().getSelected();
        }
        return item;
    }

    public final void addListener(CommandListener listener) {
        this.listeners.addElement(listener);
    }

    public final void setMenuRoot(Menu root) {
        this.menuRoot = root;
        // The left label reads Menu whenever the root has items. Otherwise it falls back to the
        // left command's label or an empty string.
        if (this.menuRoot == null || this.menuRoot.getItems().size() <= 0) {
            if (this.leftCommand != null) {
                this.leftLabel = this.leftCommand.getLabel();
            } else {
                this.leftLabel = "";
            }
        } else {
            this.leftLabel = "Menu";
        }
    }

    public final void setLeftCommand(IdLabel leftCommand) {
        this.leftCommand = leftCommand;
        // For a non-null command, this and setMenuRoot can run in either order and give the same
        // label. A non-empty menu keeps the Menu label.
        if (this.leftCommand != null && (this.menuRoot == null || (this.menuRoot != null && this.menuRoot.getItems().size() == 0))) {
            this.leftLabel = leftCommand.getLabel();
        } else if (this.menuRoot != null && this.menuRoot.getItems().size() > 0) {
            this.leftLabel = "Menu";
        }
    }

    public final void setRightCommand(IdLabel rightCommand) {
        this.rightCommand = rightCommand;
        if (this.rightCommand != null) {
            this.rightLabel = rightCommand.getLabel();
        } else {
            this.rightLabel = "";
        }
    }
}
