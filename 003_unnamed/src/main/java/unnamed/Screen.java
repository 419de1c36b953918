/*
 * Abstract base for full-screen views. paint clears the screen to dark grey, then draws
 * paintContent, the title band, the menu panel and any dialog, each over the last. A painted
 * dialog receives every key first and swallows it, then the menu panel gets a turn, and handleKey
 * returns false only when neither takes the key. openPage and openPageSimple store a
 * DownloadDialog in the dialog field, so it is painted and receives keys until clearDialog drops
 * it.
 */
package unnamed;

import java.util.Hashtable;

import net.norvovo.controller.UiHelper;

public abstract class Screen {
    protected Screen parent;
    private String title;
    private MenuPanel overlay;
    private MenuPanel menuPanel;
    protected Dialog dialog;

    public Screen() {
        title = "";
        overlay = null;
        menuPanel = new MenuPanel();
    }

    public final void setParent(Screen s) {
        parent = s;
    }

    public final void addMenu(Menu menu) {
        menuPanel.setMenuRoot(menu);
    }

    public final void addListener(CommandListener listener) {
        menuPanel.addListener(listener);
    }

    /**
     * Forwarded to the dialog's tick only while the dialog is painted.
     */
    public void keyEvent(int keyCode) {
        if (dialog != null && dialog.isPainted()) {
            dialog.tick(keyCode);
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public final void clearDialog() {
        dialog = null;
    }

    public boolean handleKey(int keyCode) {
        if (dialog != null && dialog.isPainted()) {
            dialog.handleKey(keyCode);
            return true;
        }
        if (menuPanel.handleKey(keyCode)) {
            return true;
        }
        return false;
    }

    public void paint(GraphicsContext g, boolean focused) {
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, UiHelper.screenHeight);
        paintContent(g);
        paintTitle(g);
        menuPanel.paint(g);
        if (dialog != null) {
            dialog.paint(g);
        }
    }

    public void paintContent(GraphicsContext g) {
    }

    public void paintTitle(GraphicsContext g) {
        if (title == "") {
            return;
        }
        // The band is refilled before the text so the title covers whatever paintContent drew at
        // the top.
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        g.setColor(0xffffff);
        UiHelper.getFont().drawStringAligned(g, title, UiHelper.screenWidth / 2, Style.headerHeight / 2 , 3);
    }

    public final void setTitle(String newTitle) {
        title = newTitle;
    }

    public final void setLeftCommand(IdLabel item) {
        menuPanel.setLeftCommand(item);
    }
    public final void setRightCommand(IdLabel item) {
        menuPanel.setRightCommand(item);
    }

    public void onCommand(String command, Object []args) {
    }

    /**
     * The dialog is non-modal and is given an empty cookie string. data and asyncVariant go
     * straight to DownloadDialog.load.
     */
    protected final void openPage(String url, String method, Hashtable data, boolean asyncVariant) {
        DownloadDialog loader = new DownloadDialog("Loading...", this);
        dialog = loader;
        loader.setModal(false);
        String cookie = "";
        System.out.println("COOKIE " + cookie);
        loader.setVisible(true);
        loader.load(url, method, cookie, true, true, data, asyncVariant);
    }

    protected final void openPageSimple(String url, String method, boolean needCookie) {
        DownloadDialog loader = new DownloadDialog("Loading...", this);
        dialog = loader;
        // Unlike openPage, this dialog cannot be cancelled, and it loads with null data and false
        // flags.
        loader.setCancelable(false);
        loader.setVisible(true);
        loader.load(url, method, "", false, false, null, false);
    }

    public void onEvent(MenuNode node) {
    }
}
