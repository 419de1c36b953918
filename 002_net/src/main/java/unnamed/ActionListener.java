package unnamed;

// a screen's hook for its soft-key commands and popup-menu items, fired by PopupMenu
public interface ActionListener {
    public void onCommand(EventArgs args);
}
