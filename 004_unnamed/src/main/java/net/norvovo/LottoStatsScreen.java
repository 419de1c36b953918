/*
 * Lazily created singleton screen that reads a day count and fetches a server text report for it.
 * The constructor puts the day input and one action item into a scroll pane and sets soft keys
 * whose codes, 0 and 2, are read in onResponse. Selecting the input opens the shared text box, and
 * its "onTextBox" reply fills the field. Selecting the action item checks the number and starts a
 * GET download, and "download_completed" passes the resulting text to the shared InfoScreen. The
 * inherited dialog field holds whichever popup is open, and the close, cancel and completion paths
 * all clear it.
 */
package net.norvovo;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;
import unnamed.ActionHandler;
import unnamed.CodedLabel;
import unnamed.DownloadScreen;
import unnamed.GfxContext;
import unnamed.IconTextItem;
import unnamed.InputField;
import unnamed.Strings;
import unnamed.ObjectHolder;
import unnamed.ResponseListener;
import unnamed.RichText;
import unnamed.ScrollPane;
import unnamed.Theme;

public final class LottoStatsScreen extends ActionHandler implements ResponseListener {
    private ScrollPane menu;
    private InputField dayInput;
    private static LottoStatsScreen instance;

    private LottoStatsScreen() {
        this.setTitle("C\u1eb7p s\u1ed1 ch\u01b0a v\u1ec1");

        this.setListener((ResponseListener) this);

        // The pane starts below the header, and its height is the screen height minus
        // Theme.headerAndBarHeight.
        menu = new ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

        dayInput = new InputField("S\u1ed1 ng\u00e0y(1-30):", "");

        IconTextItem iti = new IconTextItem("Th\u1ed1ng k\u00ea", Theme.statsIcon, 1);

        menu.addItem(dayInput);
        menu.addItem(iti);

        // The day input is the first item, so it starts as the target of the select key.
        menu.selectFirst();
        menu.layout();

        // Code 0 feeds key -16 to the pane, and code 2 returns to StatsMenu.
        setLeftCommand(new CodedLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new CodedLabel(2, Strings.get("COMMON_BACK")));
    }

    public void onShow() {
    }

    public void onResponse(ObjectHolder response) {
        if (response.getValue() instanceof CodedLabel) {
            if (((CodedLabel) response.getValue()).getCode() == 0) {
                menu.handleKeyEvent(-16);
            } else if (((CodedLabel) response.getValue()).getCode() == 2) {
                App.instance.getNavigator().show(StatsMenu.getInstance());
            }
        }
    }

    /**
     * Runs the inherited update first, then moves the pane's smooth scrolling on each tick.
     */
    public void update(int delta) {
        super.update(delta);
        if (menu != null)
            menu.smoothScroll();
    }

    public void paint(GfxContext g) {
        menu.paint(g);
    }

    /**
     * The base handler gets each key first, and only keys it declines go to the pane. False means
     * neither used the key.
     */
    public boolean handleKey(int keycode) {
        if (super.handleKey(keycode))
            return true;
        if (menu.handleKeyEvent(keycode))
            return true;

        return false;
    }

    /**
     * The instance is built once and reused, so the typed day stays in the field between visits.
     */
    public static LottoStatsScreen getInstance() {
        if (instance == null) {
            instance = new LottoStatsScreen();
        }
        return instance;
    }

    public void onEvent(String evtName, Object[] data) {
        if (evtName.equals("select")) {
            // Selecting the input only opens the text box with the "enternum" tag; the value
            // arrives later as "onTextBox".
            if (data[0] instanceof InputField) {
                App.instance.getTextBox().open("So ngay(1-30)", "", "enternum", 2, 2);
                return;
            }
            // day stays 0 when the text is empty or not a number, and 0 fails the range check. For
            // example, "7" gives "getlottogan/7", while "31" or "abc" shows the message box.
            int day = 0;
            if (dayInput.getText().length() > 0) {
                try {
                    day = Integer.parseInt(dayInput.getText());
                } catch (NumberFormatException e) {
                }
                if (day > 0 && day < 31) {
                    String url = new StringBuffer("getlottogan/").append(day).toString();
                    // The outcome comes back into this method as "download_completed" or
                    // "download_canceled".
                    this.startDownload(url, "GET", null, true);
                    return;
                }
            }
            // The close button of this box raises "close", which only dismisses it.
            dialog = Controller.createMessageBox(
                    "Vui l\u00f2ng nh\u1eadp s\u1ed1 ng\u00e0y h\u1ee3p l\u1ec7 (t\u1eeb 0 \u0111\u1ebfn 30)", this, "", "",
                    Strings.get("COMMON_CLOSE"), "close");
        } else if ("onTextBox".equals(evtName)) {
            // Only an "Ok" reply changes the field, and data[2] carries the entered text.
            if ("Ok".equals(data[1])) {
                dayInput.setText((String) data[2]);
                return;
            }
        } else if (evtName.equals("download_completed")) {
            // The cast expects the open dialog to be the download screen. The result is read
            // before closeDialog drops it.
            DownloadScreen ds = (DownloadScreen) dialog;
            RichText rt = ds.getResult();
            closeDialog();
            // InfoScreen is shared, so its title and back target are set each time before the text
            // goes in.
            InfoScreen.getInstance().setTitle("C\u1eb7p s\u1ed1 ch\u01b0a v\u1ec1");
            InfoScreen.getInstance().setBackScreen(this);
            InfoScreen.getInstance().appendText(rt.getText(), "\n");
            App.instance.getNavigator().show(InfoScreen.getInstance());
        } else if ("close".equals(evtName)) {
            closeDialog();
        } else if (evtName.equals("download_canceled")) {
            closeDialog();
        }
    }
}
