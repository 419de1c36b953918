package unnamed;

import java.util.Hashtable;

import net.norvovo.controller.Controller;

public abstract class ActionHandler {
    protected ActionHandler backScreen;
    private String title = "";
    private MenuPanel commandBar = new MenuPanel();
    protected PopupDialog dialog;

    public final void setBackScreen(ActionHandler s) {
        backScreen = s;
    }

    public final void setListener(ResponseListener listener) {
        commandBar.addListener(listener);
    }

    public final void setOptionsMenu(SelectionList menu) {
        commandBar.setMenuRoot(menu);
    }

    public final void setLeftCommand(CodedLabel item) {
        commandBar.setLeftCommand(item);
    }

    public final void setRightCommand(CodedLabel item) {
        commandBar.setRightCommand(item);
    }

    public void update(int mSec) {
        if (dialog != null && dialog.isPainted()) {
            dialog.advanceProgress(mSec);
        }
    }

    public void onShow() {
    }

    public final void closeDialog() {
        dialog = null;
    }

    public boolean handleKey(int keyCode) {
        if (dialog != null && dialog.isPainted()) {
            dialog.onKeyPressed(keyCode);
            return true;
        }
        return commandBar.handleKey(keyCode);
    }

    public void paintBackground(GfxContext g, boolean repaintAll) {
        g.setColor(0x222222);
        g.fillRect(0, 0, Controller.screenWidth, Controller.screenHeight);
        paint(g);
        paintScreen(g);
        commandBar.paint(g);
        PopupDialog d = dialog;
        if (d != null) {
            d.paint(g);
        }
    }

    public void paint(GfxContext g) {
    }

    public void paintScreen(GfxContext g) {
        if (title == "") {
            return;
        }
        g.setColor(0x222222);
        g.fillRect(0, 0, Controller.screenWidth, Theme.headerHeight);
        Controller.getFont().drawStringSpaced(g, title, Controller.screenWidth / 2, Theme.headerHeight / 2, 3);
    }

    public final void setTitle(String newTitle) {
        title = newTitle;
    }

    // the event hook: list selections, dialog soft keys, text-box results and download events
    public void onEvent(String command, Object[] args) {
    }

    protected final void startDownload(String url, String method, Hashtable data, boolean cache) {
        DownloadScreen loader = new DownloadScreen("Loading...", this);
        dialog = loader;
        loader.startDownload(url, method, "", true, true, data, cache);
    }
}
