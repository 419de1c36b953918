package net.norvovo;

import java.util.Enumeration;
import java.util.Hashtable;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.Dialog;
import unnamed.DownloadDialog;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.MenuNode;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TitledItem;
import unnamed.ValueHolder;

public final class OrderScreen extends Screen implements CommandListener {

    private ScrollList orderMenu;
    private static OrderScreen instance;
    public static int mode = 0;

    private OrderScreen() {
        setTitle("Chọn tỉnh");
        super.addListener(this);
        orderMenu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        orderMenu.selectFirst();
        orderMenu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public void loadOrders() {
        orderMenu.items.clear();
        Hashtable services;
        if (AppConfig.regionId == 5) {
            services = AppConfig.firstServices;
        } else {
            services = AppConfig.secondServices;
        }
        Enumeration enumeration = services.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            ServiceEntry service = (ServiceEntry) services.get(key);
            String code = service.name;
            String note = service.sms;
            TitledItem ti = new TitledItem(code, Style.starImage, Integer.parseInt(key));
            ti.setData(note);
            orderMenu.addItem(ti);
        }
        orderMenu.selectFirst();
        orderMenu.layout();
    }

    public void keyEvent(int key) {
        super.keyEvent(key);
        if (orderMenu != null) {
            orderMenu.applyScroll();
        }
    }

    public void onShow() {
    }

    public void onCommand(ValueHolder command) {
        if (command.getValue() instanceof IdLabel) {
            if (((IdLabel) command.getValue()).getId() == 0) {
                orderMenu.handleKey(-16);
            } else if (((IdLabel) command.getValue()).getId() == 2) {
                if (dialog == null) {
                    AppController.instance.getNavigator().show(MainMenu.getInstance());
                } else {
                    dialog = null;
                    clearDialog();
                }
            }
        }
    }

    public void paintContent(GraphicsContext g) {
        orderMenu.paint(g);
    }

    public boolean handleKey(int key) {
        if (super.handleKey(key)) {
            return true;
        }
        if (orderMenu.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static OrderScreen getInstance() {
        if (instance == null) {
            instance = new OrderScreen();
        }
        return instance;
    }

    public void onCommand(String action, Object[] param) {
        TitledItem selectedItem = (TitledItem) orderMenu.selected;
        if (action.equals("select")) {
            if (mode == 0) {
                AppConfig.regionCode = selectedItem.getIndex();
                AppConfig.regionName = selectedItem.getTitle();
                StatsMenu.getInstance().setParent(this);
                AppController.instance.getNavigator().show(StatsMenu.getInstance());
            } else if (mode == 1) {
                Hashtable services;
                if (AppConfig.regionId == 5) {
                    services = AppConfig.firstServices;
                } else {
                    services = AppConfig.secondServices;
                }
                ServiceEntry service = (ServiceEntry) services.get(selectedItem.getIndex() + "");
                String url = AppConfig.soiLocUrl + service.sms;
                openPageSimple(url, "GET", true);
                InfoScreen.getInstance().setParent(this);
            } else if (mode == 2) {
                Hashtable services;
                if (AppConfig.regionId == 5) {
                    services = AppConfig.firstServices;
                } else {
                    services = AppConfig.secondServices;
                }
                ServiceEntry service = (ServiceEntry) services.get(selectedItem.getIndex() + "");
                String url = AppConfig.statsUrl + service.sms;
                openPageSimple(url, "GET", true);
            }

        } else if (action.equals("download_completed")) {
            MenuNode rootNode = ((DownloadDialog) dialog).getResult();
            clearDialog();
            if (mode == 2) {
                dialog = UiHelper.createDialog(AppConfig.secondaryMess,OrderScreen.getInstance(), "Đồng ý", "OK", Strings.get("COMMON_CLOSE"), "close");
                StatsScreen.getInstance().setParent(this);
                StatsScreen.getInstance().onEvent(rootNode);
            } else if (mode == 1) {
                MenuNode info = rootNode;
                InfoScreen.getInstance().setTitle("Sổ lộc");
                String prevTxt = info.getText();
                String info0 = info.getRaw(0);
                String info1 = info.getRaw(1);
                String info2 = info.getRaw(2);
                String info3 = info.getRaw(3);
                String content = info1 + info0+ "\n\n" + info3 + "\n\n" + info2 + "\n\n" + prevTxt;
                InfoScreen.getInstance().showText(content, "");
                dialog = UiHelper.createDialog(AppConfig.primaryMess,OrderScreen.this, "Đồng ý", "dosend", Strings.get("COMMON_CANCEL"), "close");
            }

        } else if (action.equals("close")) {
            clearDialog();
        } else if (action.equals("dosend")) {
            String url = (String) ((TitledItem) orderMenu.selected).getData();
            ShareRequestThread thread = new ShareRequestThread(OrderScreen.this, url);
            clearDialog();
            thread.start();
        } else if (action.equals("OK")) {
            clearDialog();
            NorthSmsThread th = new NorthSmsThread(OrderScreen.this);
            th.start();
        } 
        else if (action.equals("download_canceled")) 
        {
            clearDialog();
        }
    }

    // Lets the helper threads show a dialog on this screen.
    static void setDialog(OrderScreen screen, Dialog newDialog) {
        screen.dialog = newDialog;
    }
}
