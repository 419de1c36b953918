package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.DownloadDialog;
import unnamed.ListPanel;
import unnamed.MenuItem;
import unnamed.Painter;
import unnamed.Resources;
import unnamed.Response;
import unnamed.Screen;
import unnamed.SoftKey;
import unnamed.Strings;

public final class DayRangeScreen extends Screen implements ActionListener {

    private ListPanel menu;
    private static DayRangeScreen instance;
    int mode; // 1 = thống kê lô, otherwise thống kê cặp

    private DayRangeScreen() {
        super.setTitle("Trong vòng");
        super.setActionListener(this);
        this.menu = new ListPanel(Resources.panelWidth, UiHelper.screenHeight - Resources.bottomBarHeight, this);

        MenuItem item1 = new MenuItem("7 lần Xổ Số vừa qua", Resources.itemIcon, 7);
        MenuItem item2 = new MenuItem("30 lần", Resources.itemIcon, 30);
        MenuItem item3 = new MenuItem("365 lần", Resources.itemIcon, 365);
        MenuItem item4 = new MenuItem("nhập số lần (1-365)", Resources.itemIcon, 0);

        this.menu.add(item1);
        this.menu.add(item2);
        this.menu.add(item3);
        this.menu.add(item4);

        this.menu.layout();
        this.menu.reset();
        super.setLeftCommand(new SoftKey(0, Strings.get("COMMON_SELECT")));
        super.setRightCommand(new SoftKey(2, Strings.get("COMMON_BACK")));
    }

    public final void onTick(int dt) {
        super.onTick(dt);

        if (this.menu != null) {
            this.menu.tick();
        }
    }

    public final void onInit() {
    }

    public final void onAction(ActionEvent sender) {
        Object item = sender.getSource();

        if (item instanceof SoftKey) {
            if (((SoftKey) item).getId() == 0) {
                // Act as if the fire key was pressed on the list
                this.menu.handleKey(-16);
            } else if (((SoftKey) item).getId() == 2) {
                AppController.instance.getNavigator().show(previousScreen);
            }
        }
    }

    public final void paint(Painter g, boolean z1) {
        this.menu.paint(g);
    }

    public final boolean handleKey(int code) {
        if (super.handleKey(code)) {
            return true;
        }
        if (this.menu.handleKey(code)) {
            return true;
        }
        return false;
    }

    public static DayRangeScreen getInstance() {
        if (instance == null) {
            instance = new DayRangeScreen();
        }
        return instance;
    }

    private void queryStats(int days) {
        if (mode == 1) {
            // Thống kê lô: use getlottostats with lottery code
            download("getlottostats/" + days + "/" + Config.lotteryCode, "GET", null, true);
        } else {
            // Thống kê cặp: use getnumstats with the entered pair
            final PairScreen dThis = PairScreen.getInstance();
            download("getnumstats/" + dThis.pairField.getValue() + "/" + days + "/" + Config.lotteryCode, "GET", null, true);
        }
    }

    public final void onEvent(String eventName, Object payload[]) {
        ListPanel menu = this.menu;
        MenuItem selectedItem = (MenuItem) menu.selectedItem;

        if (eventName.equals("select")) {
            if (selectedItem.getId() == 0) {
                // Prompt for custom value
                AppController.instance.getTextInput().show("Nhap so ngay (1-365)", "", "enterday", 2, 3);
            } else {
                // Use predefined value
                queryStats(selectedItem.getId());
            }

        } else if ("onTextBox".equals(eventName)) {
            String eventContext = (String) payload[0];
            int days = 0;

            if ("enterday".equals(eventContext)) {
                if (!"Ok".equals(payload[1])) {
                    return;
                }

                // Parse input
                try {
                    days = Integer.parseInt((String) payload[2]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (days <= 0 || days > 365) {
                    // Invalid value
                    days = -1;
                }

                if (days == -1) {
                    super.dialog = UiHelper.showConfirm("Vui lòng nhập số ngày hợp lệ", this, "", "", Strings.get("COMMON_CLOSE"), "close");
                    return;
                }

                queryStats(days);
            }

        } else if (eventName.equals("download_completed")) {
            DownloadDialog di = (DownloadDialog) dialog;
            Response doc = di.getResponse();
            closeDialog();

            // Navigate to appropriate screen based on mode
            if (mode == 1) {
                // Thống kê lô: use the lotto stats screen
                LottoStatsScreen.getInstance().setResponse(doc);
                AppController.instance.getNavigator().show(LottoStatsScreen.getInstance());
            } else {
                // Thống kê cặp: navigate to AboutScreen
                AboutScreen.getInstance().setTitle("TK cặp số");
                AboutScreen.getInstance().setPreviousScreen(this);
                AboutScreen.getInstance().showText(doc.getText(), "\n");
                AppController.instance.getNavigator().show(AboutScreen.getInstance());
            }

        } else if (eventName.equals("download_canceled")) {
            closeDialog();
        } else if ("close".equals(eventName)) {
            closeDialog();
        }
    }
}
