package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

/**
 * The soft-key bar of a screen, with its options menu.
 */
public class MenuPanel {
    private boolean active = false;
    private CodedLabel leftCommand;
    private String leftLabel = "";
    private Vector listeners = new Vector();
    private SelectionList menuRoot;
    private CodedLabel rightCommand;
    private String rightLabel = "";

    public final void paint(GfxContext g) {
        if (this.active) {
            Controller.drawSoftKeys(g, Strings.get("COMMON_SELECT"), Strings.get("COMMON_CANCEL"));
            int x = 0;
            int y = (Controller.screenHeight - (Theme.headerAndBarHeight - Theme.headerHeight)) - 1;
            int itemHeight = Controller.getMenuFont().getHeight() + 2;
            SelectionList menu = this.menuRoot;
            // Each opened submenu is drawn next to its parent entry.
            while (menu != null) {
                g.setColor(2565927);
                g.fillRoundRect(x, (y - (menu.getItems().size() * itemHeight)) - 2 - 12, menu.getMaxWidth(), (menu.getItems().size() * itemHeight) + 2 + 12, 8, 8);
                g.setColor(12105912);
                g.drawRoundRect(x, (y - (menu.getItems().size() * itemHeight)) - 2 - 12, menu.getMaxWidth(), (menu.getItems().size() * itemHeight) + 2 + 12, 8, 8);
                g.setColor(5460562);
                g.fillRect(x + 4, ((y - ((menu.getItems().size() - menu.getSelectedIndex()) * itemHeight)) - 6) + 1, menu.getMaxWidth() - 8, itemHeight);
                for (int i = 0; i < menu.getItems().size(); i++) {
                    Controller.getMenuFont().drawString(g, menu.getItems().elementAt(i).toString(), x + 3 + 6, (y - ((menu.getItems().size() - i) * itemHeight)) - 6);
                    if (((MenuItem) menu.getItems().elementAt(i)).getSubMenu() != null) {
                        Controller.getMenuFont().drawStringSpaced(g, ">", x + menu.getMaxWidth(), (y - ((menu.getItems().size() - i) * itemHeight)) - 6, 8);
                    }
                }
                if (menu.getSelected().getSubMenu() == null || !menu.getSelected().isChecked()) {
                    return;
                }
                x = Math.max(5, Math.min(x + (menu.getMaxWidth() - 2), Controller.screenWidth - menu.getSelected().getSubMenu().getMaxWidth()));
                y = Math.min((y - ((menu.getItems().size() - menu.getSelectedIndex() - menu.getSelected().getSubMenu().getItems().size()) * itemHeight)) - 2, Controller.screenHeight - (Theme.headerAndBarHeight - Theme.headerHeight));
                menu = menu.getSelected().getSubMenu();
            }
        } else {
            Controller.drawSoftKeys(g, this.leftLabel, this.rightLabel);
        }
    }

    public final boolean handleKey(int keyCode) {
        if (!this.active) {
            if (keyCode == -32) {
                if (this.menuRoot != null && this.menuRoot.getItems().size() > 0) {
                    this.menuRoot.setSelectedIndex(0);
                    this.active = true;
                } else if (this.leftCommand != null) {
                    fireCommand(this.leftCommand);
                }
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
        MenuItem selItem;
        switch (keyCode) {
            case -64:
                for (MenuItem sel = this.menuRoot.getSelected(); sel.getSubMenu() != null && sel.isChecked(); sel = sel.getSubMenu().getSelected())
                    sel.setChecked(false);
                this.active = false;
                return true;
            case -32:
            case -16:
                closeMenu();
                return true;
            case -8:
                selItem = getCurrentItem();
                if (selItem.getSubMenu() != null) {
                    selItem.getSubMenu().setSelectedIndex(0);
                    selItem.setChecked(true);
                }
                return true;
            case -2: {
                SelectionList menu = getCurrentItem().getParent();
                if (menu.getSelectedIndex() < menu.getItems().size() - 1) {
                    menu.setSelectedIndex(menu.getSelectedIndex() + 1);
                }
                return true;
            }
            case -1: {
                SelectionList menu = getCurrentItem().getParent();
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
        MenuItem item = getCurrentItem();
        // An item with a submenu opens it instead of firing.
        if (item.getSubMenu() != null) {
            item.getSubMenu().setSelectedIndex(0);
            item.setChecked(true);
            return;
        }
        MenuItem selItem = this.menuRoot.getSelected();
        while (selItem.getSubMenu() != null && selItem.isChecked()) {
            selItem.setChecked(false);
            selItem = selItem.getSubMenu().getSelected();
        }
        fireCommand(item);
        this.active = false;
    }

    private void fireCommand(Object command) {
        ObjectHolder vh = new ObjectHolder(command);
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ResponseListener) this.listeners.elementAt(i)).onResponse(vh);
        }
    }

    private MenuItem getCurrentItem() {
        MenuItem item = this.menuRoot.getSelected();
        while (item.getSubMenu() != null && item.isChecked()) {
            item = item.getSubMenu().getSelected();
        }
        return item;
    }

    public final void addListener(ResponseListener listener) {
        this.listeners.addElement(listener);
    }

    public final void setMenuRoot(SelectionList root) {
        this.menuRoot = root;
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

    public final void setLeftCommand(CodedLabel leftCommand) {
        this.leftCommand = leftCommand;
        if (this.leftCommand != null && (this.menuRoot == null || this.menuRoot.getItems().size() == 0)) {
            this.leftLabel = leftCommand.getLabel();
        } else if (this.menuRoot != null && this.menuRoot.getItems().size() > 0) {
            this.leftLabel = "Menu";
        }
    }

    public final void setRightCommand(CodedLabel rightCommand) {
        this.rightCommand = rightCommand;
        if (this.rightCommand != null) {
            this.rightLabel = rightCommand.getLabel();
        }
    }
}
