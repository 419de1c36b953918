package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.CommandListener;
import unnamed.DownloadDialog;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.ItemList;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TextBlock2;
import unnamed.TitledItem;
import unnamed.ValueHolder;

/**
 * Singleton screen that asks for a count of 1-30 draws and shows the list the server returns.
 */
public final class RecentDaysScreen extends Screen implements CommandListener {
    private ScrollList menu;
    private static RecentDaysScreen instance;
    private TextBlock2 daysField;

    private RecentDaysScreen() {
        setTitle("Trong vòng");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        daysField = new TextBlock2("(1-30) lần xổ", "");
        TitledItem statsItem = new TitledItem("Thống kê", Style.chartBarImage, 1);
        menu.addItem(daysField);
        menu.addItem(statsItem);
        menu.selectFirst();
        menu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void keyEvent(int key) {
        super.keyEvent(key);
        if (menu != null) {
            menu.applyScroll();
        }
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel) {
            if (((IdLabel) event.getValue()).getId() == 0) {
                menu.handleKey(-16);
                return;
            }
            if (((IdLabel) event.getValue()).getId() == 2) {
                AppController.instance.getNavigator().show(StatsMenu.getInstance());
            }
        }
    }

    public final void paintContent(GraphicsContext graphics) {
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

    public static RecentDaysScreen getInstance() {
        if (instance == null) {
            instance = new RecentDaysScreen();
        }
        return instance;
    }

    public final void onCommand(String command, Object[] args) {
        if (command.equals("select")) {
            if (args[0] instanceof TextBlock2) {
                // The "onTextBox" handler does not check the key "enternum", so any "Ok" result
                // fills the days field.
                AppController.instance.getCanvas().showTextBox("So ngay(1-30)", "", "enternum", 2, 2);
                return;
            }
            // Empty or non-numeric text leaves days at 0, which leads to the error dialog.
            int days = 0;
            try {
                days = Integer.parseInt(daysField.getText());
            } catch (NumberFormatException e) {
            }
            // Only 1 through 30 are accepted. For example, 10 with regionCode 255 requests
            // "getlottogan/10/255".
            if (days > 0 && days < 31) {
                openPage(new StringBuffer("getlottogan/").append(days).append("/").append(AppConfig.regionCode).toString(), "GET", null, true);
                return;
            }
            dialog = UiHelper.createDialog("Vui lòng nhập số ngày hợp lệ (từ 0 đến 30)", this, "", "", Strings.get("COMMON_CLOSE"), "close");
            return;
        }
        if ("onTextBox".equals(command)) {
            if ("Ok".equals(args[1])) {
                daysField.setText((String) args[2]);
                return;
            }
        } else {
            if (command.equals("download_completed")) {
                DownloadDialog result;
                // The result is read from the DownloadDialog before clearDialog drops it. The
                // dialog must be the one that openPage created.
                ItemList list = (result = (DownloadDialog) dialog).getResult();
                clearDialog();
                InfoScreen.getInstance().setTitle("Cặp số chưa về");
                InfoScreen.getInstance().setParent(this);
                InfoScreen.getInstance().showText(list.getText(), "\n");
                AppController.instance.getNavigator().show(InfoScreen.getInstance());
                return;
            }
            if ("close".equals(command)) {
                clearDialog();
                return;
            }
            // Cancel only closes the dialog, and the screen stays as it was.
            if (command.equals("download_canceled")) {
                clearDialog();
            }
        }
    }
}
