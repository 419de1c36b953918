package unnamed;

import net.norvovo.controller.App;
import net.norvovo.controller.ScreenNavigator;

/**
 * Delivers a download's events to the event hook of the screen that shows its dialog.
 */
public final class EventDispatcher {
    public static void dispatch(String event, Object[] args) {
        ScreenNavigator navigator = App.instance.getNavigator();
        synchronized (navigator) {
            navigator.getCurrent().onEvent(event, args);
        }
    }
}
