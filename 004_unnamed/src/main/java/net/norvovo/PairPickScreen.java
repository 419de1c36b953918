/*
 * Lazily created singleton screen that takes a pair entry and then opens the shared
 * DaySelectScreen. It uses a scroll pane with one input and one action item, the same soft keys
 * and text-box round trip as the other input screens, and a dialog field inherited from
 * ActionHandler. Pressing the action item with exactly two characters entered sets
 * DaySelectScreen's back target to this screen and its mode to 0, then shows it. A
 * "download_completed" event reads the download dialog's result as a TreeNode and gives it to
 * SortScreen before showing that screen.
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
import unnamed.ScrollPane;
import unnamed.Theme;
import unnamed.TreeNode;

public final class PairPickScreen extends ActionHandler implements ResponseListener {
    private ScrollPane menu;
    /**
     * This field is package-private, so other classes in net.norvovo can read the entered pair
     * directly.
     */
    InputField pairInput;
    private static PairPickScreen instance;

    private PairPickScreen() {
        this.setTitle("TK c\u1eb7p s\u1ed1");

        this.setListener((ResponseListener) this);

        menu = new ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

        pairInput = new InputField("C\u1eb7p s\u1ed1:", "");

        IconTextItem iti = new IconTextItem("Ch\u1ecdn th\u1eddi gian", Theme.timeIcon, 1);

        menu.addItem(pairInput);
        menu.addItem(iti);

        menu.selectFirst();
        menu.layout();

        setLeftCommand(new CodedLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new CodedLabel(2, Strings.get("COMMON_BACK")));
    }

    public void onShow() {
    }

    public void onResponse(ObjectHolder response) {
        if (response.getValue() instanceof CodedLabel) {
            if (((CodedLabel) response.getValue()).getCode() == 0) {
                // The left soft key becomes pane key -16, and the pane handles its focused item.
                // Code 2 returns to StatsMenu.
                menu.handleKeyEvent(-16);
            } else if (((CodedLabel) response.getValue()).getCode() == 2) {
                App.instance.getNavigator().show(StatsMenu.getInstance());
            }
        }
    }

    public void update(int delta) {
        super.update(delta);
        if (menu != null)
            menu.smoothScroll();
    }

    public void paint(GfxContext g) {
        menu.paint(g);
    }

    /**
     * The base handler sees each key before the pane does.
     */
    public boolean handleKey(int keycode) {
        if (super.handleKey(keycode))
            return true;
        if (menu.handleKeyEvent(keycode))
            return true;

        return false;
    }

    /**
     * The instance is built once and reused, so the entered pair stays between visits.
     */
    public static PairPickScreen getInstance() {
        if (instance == null) {
            instance = new PairPickScreen();
        }
        return instance;
    }

    public void onEvent(String evtName, Object[] data) {
        if (evtName.equals("select")) {
            if (data[0] instanceof InputField) {
                // The reply comes back as "onTextBox" and fills pairInput only on "Ok".
                App.instance.getTextBox().open("Nhap cap so", "", "enternum", 2, 2);
                return;
            }
            // Only the length is checked. "07" passes, while "7" or "123" opens the error box.
            if (pairInput.getText().length() == 2) {
                // DaySelectScreen is a shared instance, so its back target and mode are set on
                // every pass before it is shown.
                DaySelectScreen.getInstance().setBackScreen(this);
                DaySelectScreen ms = DaySelectScreen.getInstance();
                ms.mode = 0;
                App.instance.getNavigator().show(DaySelectScreen.getInstance());
            } else {
                dialog = Controller.createMessageBox("Vui l\u00f2ng nh\u1eadp c\u1eb7p s\u1ed1 h\u1ee3p l\u1ec7", this, "", "",
                        Strings.get("COMMON_CLOSE"), "close");
            }
        } else if ("onTextBox".equals(evtName)) {
            if ("Ok".equals(data[1])) {
                pairInput.setText((String) data[2]);
                return;
            }
        } else if (evtName.equals("download_completed")) {
            // The cast expects the current dialog to be a DownloadScreen, and the result is taken
            // before closeDialog.
            DownloadScreen ds = (DownloadScreen) dialog;
            TreeNode rt = ds.getResult();
            closeDialog();
            ((SortScreen) SortScreen.getInstance()).setResults(rt);
            // SortScreen gets its results before it is shown.
            App.instance.getNavigator().show(SortScreen.getInstance());
        } else if ("close".equals(evtName)) {
            // Close and cancel only dismiss the dialog and leave pairInput unchanged.
            closeDialog();
        } else if (evtName.equals("download_canceled")) {
            closeDialog();
        }
    }
}
