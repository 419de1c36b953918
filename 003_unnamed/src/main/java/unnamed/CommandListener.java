package unnamed;

// a screen's hook for its soft keys and menu items, fired by MenuPanel
public interface CommandListener {
    public void onCommand(ValueHolder value);
}
