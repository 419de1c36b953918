package unnamed;

// a screen's hook for its soft keys, fired by EventList
public interface Task {
    public void onEvent(MessageEvent e);
}
