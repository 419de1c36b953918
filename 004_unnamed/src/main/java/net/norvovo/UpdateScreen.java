/*
 * Lazily created singleton that connects a SocketClient when shown and displays text from server
 * responses in one of two layouts. update adds each tick's value to a counter; once it passes
 * 15000 it starts a RefreshThread and sets the counter back to zero. handleResponse decodes the
 * bytes, splits off a seven-character prefix and checks it against "@PHANG1". The result picks the
 * layout and becomes active. When that prefix appears and SmsState.price is positive, a message
 * box offers sending: "okpay" starts an SmsSendThread, and "closepay" or "closefail" go back to
 * MainMenu. Static package methods let other classes pass in responses and set the dialog.
 */
package net.norvovo;

import java.io.UnsupportedEncodingException;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;
import unnamed.ActionHandler;
import unnamed.AnimatedItem;
import unnamed.CodedLabel;
import unnamed.DownloadScreen;
import unnamed.GfxContext;
import unnamed.Strings;
import unnamed.ListItem;
import unnamed.ObjectHolder;
import unnamed.PopupDialog;
import unnamed.ResponseListener;
import unnamed.ScrollPane;
import unnamed.SocketClient;
import unnamed.StatusListener;
import unnamed.Theme;
import unnamed.WrappedText;

public final class UpdateScreen extends ActionHandler implements ResponseListener, StatusListener {
    /**
     * Only the length of the literal is stored here; handleResponse compares against the same
     * literal.
     */
    private static final int prefixLength = "@PHANG1".length();
    private ScrollPane menu;
    private AnimatedItem progressBar;
    private WrappedText text;
    SocketClient downloader;
    private int progress;
    private boolean active = false;
    private boolean firstUpdate = true;
    private static UpdateScreen instance;

    private UpdateScreen() {
        this.setListener((ResponseListener) this);

        menu = new ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);
        menu.disableAutoScroll(false);

        text = new WrappedText();
        text.setText("");

        progressBar = new AnimatedItem("\u0111ang c\u1eadp nh\u1eadt", Theme.loadingIcon, 0);

        menu.addItem(text);
        menu.addItem(progressBar);

        menu.selectFirst();
        menu.layout();

        setRightCommand(new CodedLabel(2, Strings.get("COMMON_BACK")));

        // The client gets this screen as its listener; the connection itself is opened in onShow.
        downloader = new SocketClient(this);
    }

    public void onShow() {
        try {
            downloader.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDownload() {
        downloader.disconnect();
    }

    public void update(int value) {
        if (menu != null)
            menu.smoothScroll();
        // The same tick value moves the progress animation on and adds to the refresh counter.
        progressBar.advance(value);
        progress += value;
        // refresh the content once enough time has accumulated
        if (progress > 15000) {
            // For example, with a value of 50 per tick, the counter reaches 15050 after 301 ticks
            // and starts one thread. The reset below means each crossing starts only one thread.
            RefreshThread refreshThread = new RefreshThread(this);
            refreshThread.start();
            progress = 0;
        }
    }

    // pushes the counter past the limit so the next update triggers a refresh
    public void resetProgress() {
        // 15001 is already above the threshold, so even an update with a value of 0 starts the
        // refresh.
        progress = 15001;
    }

    public void onResponse(ObjectHolder response) {
        if ((response.getValue() instanceof CodedLabel) && ((CodedLabel) response.getValue()).getCode() == 2) {
            App.instance.getNavigator().show(MainMenu.getInstance());
        }
    }

    public void paint(GfxContext g) {
        // While active and the price is positive, the pane is skipped, and only what paintScreen
        // draws is visible.
        if (active && SmsState.price > 0)
            return;
        menu.paint(g);
    }

    public void paintScreen(GfxContext g) {
        // The header band is filled dark first. The gradient covers it only while active, and the
        // header is painted last on top.
        g.setColor(0x222222);
        g.fillRect(0, 0, Controller.screenWidth, Theme.headerHeight);
        if (active)
            Controller.fillGradient(g, 0, Controller.screenWidth, Theme.headerHeight, 0x72A2EB, 0x5592EF);
        Controller.paintHeader(g);
    }

    public boolean handleKey(int keycode) {
        if (super.handleKey(keycode))
            return true;
        if (menu.handleKeyEvent(keycode))
            return true;

        return false;
    }

    public void onStatus(int keycode) {
    }

    public static UpdateScreen getInstance() {
        if (instance == null) {
            instance = new UpdateScreen();
        }
        return instance;
    }

    public void onEvent(String messageLabel, Object messageData[]) {
        if (messageLabel.equals("download_completed")) {
            DownloadScreen ds = (DownloadScreen) dialog;
            // The bytes are read while the download dialog is still referenced; closeDialog runs
            // after handleResponse.
            byte data[] = ds.getData();
            handleResponse(data);
            closeDialog();
        } else if ("closepay".equals(messageLabel) || "closefail".equals(messageLabel)) {
            closeDialog();
            App.instance.getNavigator().show(MainMenu.getInstance());
        } else if ("okpay".equals(messageLabel)) {
            closeDialog();
            SmsSendThread ssth = new SmsSendThread(this);
            ssth.start();
        }
    }

    private void handleResponse(byte[] data) {
        // A null payload returns at once and changes neither the text nor active.
        if (null == data)
            return;

        String s = "";
        try {
            s = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If UTF-8 is not supported, the bytes are decoded with the platform's default
            // charset.
            s = new String(data);
        }
        // Trimming comes before the length check. "  hi " becomes "hi", which is shorter than 7,
        // so the method returns. "@PHANG1abc" leaves "abc" with paid true.
        s = s.trim();
        int len = s.length();
        if (len < prefixLength) {
            return;
        }
        String preff = s.substring(0, prefixLength);
        boolean paid = false;
        if ("@PHANG1".equals(preff)) {
            paid = true;
        }
        // The first seven characters are removed even when they are not the paid prefix.
        s = s.substring(prefixLength, len);
        if (paid) {
            if (SmsState.price > 0) {
                dialog = Controller.createMessageBox(SmsState.notify, this, Strings.get("SHARE_SEND"), "okpay",
                        Strings.get("COMMON_CLOSE"), "closepay");
            }
            // On a change into the paid state, the pane is rebuilt as text plus progress bar; if
            // already paid, only the text changes.
            if (!active) {
                menu.items.clear();
                menu.addItem(text);
                menu.addItem(progressBar);
                text.setText(s);
                menu.selectFirst();
                menu.layout();
            } else {
                text.setText(s);
                menu.layout();
            }
        } else {
            if (active) {
                menu.items.clear();
                // On a change out of the paid state, a null item goes before the text, and the
                // text keeps its earlier content.
                menu.addItem((ListItem) null);
                menu.addItem(text);
                menu.selectFirst();
                menu.layout();
            } else {
                // While firstUpdate holds, the progress bar is removed before the new text is
                // shown.
                if (firstUpdate) {
                    menu.items.remove(progressBar);
                }
                text.setText(s);
                menu.layout();
            }
        }
        // active is assigned last, so every branch above compares the new prefix with the previous
        // state.
        active = paid;
    }

    static void handleResponse(UpdateScreen screen, byte[] data) {
        // Static wrapper that takes the target screen as an argument and runs the private parser
        // on it.
        screen.handleResponse(data);
    }

    static void setDialog(UpdateScreen screen, PopupDialog popup) {
        screen.dialog = popup;
    }
}
