package net.norvovo;

import java.io.UnsupportedEncodingException;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.AnimatedLabel;
import unnamed.CommandListener;
import unnamed.Dialog;
import unnamed.DownloadDialog;
import unnamed.FetchTask;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.KeyListener;
import unnamed.RequestCodes;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TextBlock;
import unnamed.ValueHolder;
import unnamed.Widget;

public final class UpdateScreen extends Screen implements CommandListener, KeyListener {
    private ScrollList menu;
    private static final int prefixLength = "@STATS1".length();
    private int progress;
    private static UpdateScreen instance;
    private TextBlock logText;
    private AnimatedLabel updateGauge;
    FetchTask updateTask;
    private boolean active;
    private boolean firstChunk;

    private UpdateScreen() {
        firstChunk = true;
        active = false;
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        menu.disableAutoScroll(false);
        logText = new TextBlock();
        logText.setText("");
        updateGauge = new AnimatedLabel("đang cập nhật", Style.hourglassImage, 0);
        menu.addItem(logText);
        menu.addItem(updateGauge);
        menu.selectFirst();
        menu.layout();
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void resetProgress() {
        progress = 15001;
    }

    /**
     * The argument is added to progress and passed to the gauge, not handled as a key. At 100 per
     * call, a fetch starts on the 151st call after progress returns to 0.
     */
    public final void keyEvent(int key) {
        if (menu != null) {
            menu.applyScroll();
        }
        this.updateGauge.tick(key);
        progress += key;
        // Fetch again once more than 15000 has accumulated; resetProgress forces the next fetch.
        if (progress > 15000 && updateTask != null) {
            new DataLoadThread(this).start();
            progress = 0;
        }
    }

    public final void onShow() {
        // A new task is created on every show. A non-null updateTask is what allows keyEvent to
        // start fetches.
        updateTask = new FetchTask(this);
    }

    public static void cancelAll() {
        RequestCodes.applyProvinceCode();
    }

    /**
     * This assumes onShow ran first, because updateTask is null otherwise. Setting it to null
     * stops the periodic fetches. The list goes back to the log and the gauge, outside result
     * mode.
     */
    public final void onHide() {
        updateTask.cancel();
        ScrollList list;
        (list = this.menu).items.clear();
        logText.setText("");
        this.menu.addItem(logText);
        this.menu.addItem(updateGauge);
        this.menu.selectFirst();
        this.menu.layout();
        active = false;
        updateTask = null;
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel && ((IdLabel) event.getValue()).getId() == 2) {
            AppController.instance.getNavigator().show(parent);
        }
    }

    public final void paintContent(GraphicsContext graphics) {
        // In result mode with a positive price, the content is not painted.
        if (active && AppConfig.price > 0) {
            return;
        }
        menu.paint(graphics);
    }

    public final boolean handleKey(int key) {
        if (super.handleKey(key)) {
            return true;
        }
        if (menu.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static UpdateScreen getInstance() {
        if (instance == null) {
            instance = new UpdateScreen();
        }
        return instance;
    }

    public final void paintTitle(GraphicsContext graphics) {
        graphics.setColor(2236962);
        graphics.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        if (active) {
            UiHelper.fillGradient(graphics, 0, UiHelper.screenWidth, Style.headerHeight, 7512811, 5608175);
        }
        UiHelper.drawTitle(graphics);
    }

    public final void onCommand(String command, Object[] args) {
        if (command.equals("download_completed")) {
            // The dialog is kept before clearDialog so that its bytes can still be read.
            DownloadDialog done = (DownloadDialog) dialog;
            clearDialog();
            handleResponse(done.getBytes());
            return;
        }
        // "closepay" and "closefail" go to the main menu, "okpay" starts SMS sending, and any
        // other command is ignored.
        if (!"closepay".equals(command) && !"closefail".equals(command)) {
            if ("okpay".equals(command)) {
                clearDialog();
                new SmsSendThread(this).start();
            }
            return;
        }
        clearDialog();
        AppController.instance.getNavigator().show(MainMenu.getInstance());
    }

    private void handleResponse(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        String raw;
        try {
            raw = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            // If UTF-8 is unsupported, the platform default charset is used.
            raw = new String(bytes);
        }
        String text;
        int length;
        // The text is trimmed first. Responses shorter than the marker leave the display
        // unchanged, while "  @STATS1 " passes with an empty body.
        if ((length = (text = raw.trim()).length()) < prefixLength) {
            return;
        }
        // A response starting with the marker switches the screen into result mode.
        String prefix = text.substring(0, prefixLength);
        boolean hasPrefix = false;
        if ("@STATS1".equals(prefix)) {
            hasPrefix = true;
        }
        // The first seven characters are dropped whether or not they are the marker.
        String body = text.substring(prefixLength, length);
        if (hasPrefix) {
            // Every marked response with a positive price opens the payment dialog again.
            if (AppConfig.price > 0) {
                dialog = UiHelper.createDialog(AppConfig.notify, this, Strings.get("SHARE_SEND"), "okpay", Strings.get("COMMON_CLOSE"), "closepay");
            }
            if (!active) {
                ScrollList list;
                (list = this.menu).items.clear();
                this.menu.addItem(logText);
                this.menu.addItem(this.updateGauge);
                logText.setText(body);
                this.menu.selectFirst();
                this.menu.layout();
            } else {
                logText.setText(body);
                this.menu.layout();
            }
        } else if (active) {
            ScrollList list;
            (list = this.menu).items.clear();
            this.menu.addItem((Widget) null);
            this.menu.addItem(logText);
            logText.setText(body);
            this.menu.selectFirst();
            this.menu.layout();
        } else {
            // In normal mode the gauge is removed while firstChunk is set.
            if (firstChunk) {
                this.menu.items.remove(this.updateGauge);
            }
            logText.setText(body);
            this.menu.layout();
        }
        // The mode always follows the most recent response.
        active = hasPrefix;
    }

    public final void keyPressed(int key) {
    }

    /**
     * Package-level access lets helper threads pass fetched bytes into handleResponse.
     */
    static void deliverBytes(UpdateScreen screen, byte[] bytes) {
        screen.handleResponse(bytes);
    }

    static void setNextScreen(UpdateScreen screen, Dialog dialog) {
        screen.dialog = dialog;
    }
}
