package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ValueHolder;
import unnamed.CommandListener;
import unnamed.DownloadDialog;
import unnamed.ScrollList;
import unnamed.TitledItem;
import unnamed.GraphicsContext;
import unnamed.Style;
import unnamed.MenuNode;
import unnamed.Screen;
import unnamed.IdLabel;
import unnamed.Strings;

public final class PeriodMenu extends Screen implements CommandListener {

    private ScrollList menu;
    private static PeriodMenu instance;
    int mode; // 1 = thống kê lô, otherwise thống kê cặp

    private PeriodMenu() {
        super.setTitle("Trong vòng");
        super.addListener(this);
        this.menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);

        TitledItem item1 = new TitledItem("7 lần Xổ Số vừa qua", Style.starImage, 7);
        TitledItem item2 = new TitledItem("30 lần", Style.starImage, 30);
        TitledItem item3 = new TitledItem("365 lần", Style.starImage, 365);
        TitledItem item4 = new TitledItem("nhập số lần (1-365)", Style.starImage, 0);

        this.menu.addItem(item1);
        this.menu.addItem(item2);
        this.menu.addItem(item3);
        this.menu.addItem(item4);

        this.menu.selectFirst();
        this.menu.layout();
        super.setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        super.setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void keyEvent(int dt) {
        super.keyEvent(dt);

        if (this.menu != null) {
            this.menu.applyScroll();
        }
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder sender) {
        Object item = sender.getValue();

        if (item instanceof IdLabel) {
            if (((IdLabel) item).getId() == 0) {
                // Act as if the fire key was pressed on the list
                this.menu.handleKey(-16);
            } else if (((IdLabel) item).getId() == 2) {
                AppController.instance.getNavigator().show(parent);
            }
        }
    }

    public final void paintContent(GraphicsContext g) {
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

    public static PeriodMenu getInstance() {
        if (instance == null) {
            instance = new PeriodMenu();
        }
        return instance;
    }

    private void queryStats(int days) {
        if (mode == 1) {
            // Thống kê lô: use getlottostats with lottery code
            openPage("getlottostats/" + days + "/" + AppConfig.regionCode, "GET", null, true);
        } else {
            // Thống kê cặp: use getnumstats with the entered pair
            final PairScreen dThis = PairScreen.getInstance();
            openPage("getnumstats/" + dThis.pairField.getText() + "/" + days + "/" + AppConfig.regionCode, "GET", null, true);
        }
    }

    public final void onCommand(String eventName, Object payload[]) {
        TitledItem selectedItem = (TitledItem) this.menu.selected;

        if (eventName.equals("select")) {
            if (selectedItem.getIndex() == 0) {
                // Prompt for custom value
                AppController.instance.getCanvas().showTextBox("Nhap so ngay (1-365)", "", "enterday", 2, 3);
            } else {
                // Use predefined value
                queryStats(selectedItem.getIndex());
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
                    super.dialog = UiHelper.createDialog("Vui lòng nhập số ngày hợp lệ", this, "", "", Strings.get("COMMON_CLOSE"), "close");
                    return;
                }

                queryStats(days);
            }

        } else if (eventName.equals("download_completed")) {
            DownloadDialog di = (DownloadDialog) dialog;
            MenuNode doc = di.getResult();
            clearDialog();

            // Navigate to appropriate screen based on mode
            if (mode == 1) {
                // Thống kê lô: use the lotto stats screen
                FrequencyStatsScreen.getInstance().onEvent(doc);
                AppController.instance.getNavigator().show(FrequencyStatsScreen.getInstance());
            } else {
                // Thống kê cặp: navigate to InfoScreen
                InfoScreen.getInstance().setTitle("TK cặp số");
                InfoScreen.getInstance().setParent(this);
                InfoScreen.getInstance().showText(doc.getText(), "\n");
                AppController.instance.getNavigator().show(InfoScreen.getInstance());
            }

        } else if (eventName.equals("download_canceled")) {
            clearDialog();
        } else if ("close".equals(eventName)) {
            clearDialog();
        }
    }
}
