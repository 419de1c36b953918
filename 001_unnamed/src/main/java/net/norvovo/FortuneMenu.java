package net.norvovo;

import java.util.Vector;

import net.norvovo.controller.AppManager;
import unnamed.ActionItem;
import unnamed.ItemProperty;
import unnamed.ListItem;
import unnamed.ListScreen;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MenuEvent;
import unnamed.Message2;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;

public final class FortuneMenu extends ListScreen {
    private static Screen instance;

    private FortuneMenu() {
        this.setTitle("Các kiểu bói");
        this.addListener(new Listener(0, "Chọn"));
        this.removeListener(new Listener(2, "Trở lại"));
        ListScreen menu = this;
        try {
            Vector items = new Vector();
            ListItem item = new ListItem("Bói ngày sinh", Resources.birthImage, 1);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói tên bạn", Resources.nameImage, 2);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Tên bạn và người ấy", Resources.namesImage, 3);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Tử vi cung hoàng đạo", Resources.horoscopeImage, 4);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Xem tướng", Resources.fortuneImage, 5);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói cầu duyên", Resources.heartImage, 6);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói hoa", Resources.fireImage, 7);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói quả", Resources.fruitImage, 8);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói vé xe", Resources.soImage, 9);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Bói giấc mơ", Resources.sleepImage, 10);
            new ItemProperty("1", "");
            items.addElement(item);
            item = new ListItem("Thông tin", Resources.backgroundImage, 11);
            new ItemProperty("1", "");
            items.addElement(item);
            menu.setItems(items);
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
    }

    public final void onMenuEvent(MenuEvent event) {
        if (event.getSource() instanceof Listener) {
            if (((Listener) event.getSource()).getId() == 0) {
                list.onKey(-16);
            } else if (((Listener) event.getSource()).getId() == 2) {
                AppManager.instance.getNavigator().show(GenderScreen.getInstance());
            }
        }
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new FortuneMenu();
        }

        return instance;
    }

    public final void onAction(String action, Object[] args) {
        System.out.println(action);
        if (action.equals("select")) {
            ScrollList scrollList;
            ListItem selected = (ListItem) (scrollList = this.list).cursor;
            if (selected.getId() == 1) {
                AppManager.instance.getNavigator().show(BirthdayScreen.getInstance());
            } else if (selected.getId() == 2) {
                AppManager.instance.getNavigator().show(FriendNameScreen.getInstance());
            } else if (selected.getId() == 3) {
                AppManager.instance.getNavigator().show(NameMatchScreen.getInstance());
            } else if (selected.getId() == 4) {
                AppManager.instance.getNavigator().show(ZodiacScreen.getInstance());
            } else if (selected.getId() == 6) {
                AppManager.instance.getNavigator().show(LoveFortuneScreen.getInstance());
            } else if (selected.getId() == 7) {
                AppManager.instance.getNavigator().show(FlowerFortuneScreen.getInstance());
            } else if (selected.getId() == 8) {
                AppManager.instance.getNavigator().show(FruitFortuneScreen.getInstance());
            } else if (selected.getId() == 9) {
                AppManager.instance.getNavigator().show(net.norvovo.TicketForm.getInstance());
            } else if (selected.getId() == 10) {
                this.showLoading("http://api.fortune.example/list_gmgm", "GET", true);
            } else if (selected.getId() == 5) {
                AppManager.instance.getNavigator().show(CameraForm.getInstance());
            } else if (selected.getId() == 11) {
                ResultScreen.getInstance().setParent(this);
                ResultScreen.getInstance().setTitle("Thông tin");
                ResultScreen.getInstance().resultText.setBody("Xem version 1.0.0\n\nXem là phần mềm bói toán vui cho điện thoại di động\n\nPhát triển bởi Acme Studio\n\nHỗ trợ kĩ thuật: support@acme.example");
                ShareInfo.baseUrl = "http://www.portal.example/index.php";
                AppManager.instance.getNavigator().show(ResultScreen.getInstance());
            }
        } else if (action.equals("download_completed")) {
            LoadingScreen loading;
            Message2 response = (loading = (LoadingScreen) this.popup).getResponse();
            this.closePopup();
            ScrollList scrollList;
            ListItem selected = (ListItem) (scrollList = this.list).cursor;
            if (selected.getId() == 10) {
                CategoryScreen.getInstance().loadDreams(response);
                AppManager.instance.getNavigator().show(CategoryScreen.getInstance());
            }
        } else if (action.equals("OK")) {
            ScrollList scrollList;
            ListItem selected = (ListItem) (scrollList = this.list).cursor;
            if (selected.getId() == 1) {
                (new ShareUploadThread(this)).start();
            }
        } else if (action.equals("cancel") || action.equals("close")) {
            this.closePopup();
        } else if (action.equals("download_canceled")) {
            this.closePopup();
        }

    }

    static void setResultHandler(FortuneMenu menu, ActionItem dialog) {
        menu.popup = dialog;
    }
}
