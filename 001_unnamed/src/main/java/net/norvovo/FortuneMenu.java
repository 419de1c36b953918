package net.norvovo;

import java.util.Vector;

import net.norvovo.controller.AppManager;
import unnamed.ActionItem;
import unnamed.ScrollingLabel;
import unnamed.ListScreen;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MessageEvent;
import unnamed.Reply;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;

/**
 * Singleton menu of reading types. Each label's index, not its position in the list, decides which
 * screen opens.
 */
public final class FortuneMenu extends ListScreen {
    private static Screen instance;

    private FortuneMenu() {
        this.setTitle("Các kiểu bói");
        this.setLeftCommand(new Listener(0, "Chọn"));
        this.setRightCommand(new Listener(2, "Trở lại"));
        // Any failure while building labels is printed, and the list is left without items.
        try {
            Vector items = new Vector();
            ScrollingLabel item = new ScrollingLabel("Bói ngày sinh", Resources.birthImage, 1);
            items.addElement(item);
            item = new ScrollingLabel("Bói tên bạn", Resources.nameImage, 2);
            items.addElement(item);
            item = new ScrollingLabel("Tên bạn và người ấy", Resources.namesImage, 3);
            items.addElement(item);
            item = new ScrollingLabel("Tử vi cung hoàng đạo", Resources.horoscopeImage, 4);
            items.addElement(item);
            item = new ScrollingLabel("Xem tướng", Resources.fortuneImage, 5);
            items.addElement(item);
            item = new ScrollingLabel("Bói cầu duyên", Resources.heartImage, 6);
            items.addElement(item);
            item = new ScrollingLabel("Bói hoa", Resources.fireImage, 7);
            items.addElement(item);
            item = new ScrollingLabel("Bói quả", Resources.fruitImage, 8);
            items.addElement(item);
            item = new ScrollingLabel("Bói vé xe", Resources.soImage, 9);
            items.addElement(item);
            item = new ScrollingLabel("Bói giấc mơ", Resources.sleepImage, 10);
            items.addElement(item);
            item = new ScrollingLabel("Thông tin", Resources.backgroundImage, 11);
            items.addElement(item);
            this.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEvent(MessageEvent event) {
        if (event.getValue() instanceof Listener) {
            if (((Listener) event.getValue()).getId() == 0) {
                // The left command is forwarded to the list as key -16 rather than handled here.
                listPanel.onKey(-16);
            } else if (((Listener) event.getValue()).getId() == 2) {
                // The right command (id 2) leads to GenderScreen.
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
            ScrollingLabel selected = (ScrollingLabel) (scrollList = this.listPanel).cursor;
            // Indices match the third ScrollingLabel argument in the constructor. Index 10 loads
            // data first instead of opening a screen at once.
            if (selected.getIndex() == 1) {
                AppManager.instance.getNavigator().show(BirthdayScreen.getInstance());
            } else if (selected.getIndex() == 2) {
                AppManager.instance.getNavigator().show(FriendNameScreen.getInstance());
            } else if (selected.getIndex() == 3) {
                AppManager.instance.getNavigator().show(NameMatchScreen.getInstance());
            } else if (selected.getIndex() == 4) {
                AppManager.instance.getNavigator().show(ZodiacScreen.getInstance());
            } else if (selected.getIndex() == 6) {
                AppManager.instance.getNavigator().show(LoveFortuneScreen.getInstance());
            } else if (selected.getIndex() == 7) {
                AppManager.instance.getNavigator().show(FlowerFortuneScreen.getInstance());
            } else if (selected.getIndex() == 8) {
                AppManager.instance.getNavigator().show(FruitFortuneScreen.getInstance());
            } else if (selected.getIndex() == 9) {
                AppManager.instance.getNavigator().show(net.norvovo.TicketForm.getInstance());
            } else if (selected.getIndex() == 10) {
                this.showLoading("http://api.fortune.example/list_gmgm", "GET", true);
            } else if (selected.getIndex() == 5) {
                AppManager.instance.getNavigator().show(CameraForm.getInstance());
            } else if (selected.getIndex() == 11) {
                ResultScreen.getInstance().setParent(this);
                ResultScreen.getInstance().setTitle("Thông tin");
                ResultScreen.getInstance().resultText.setBody("Xem version 1.0.0\n\nXem là phần mềm bói toán vui cho điện thoại di động\n\nPhát triển bởi Acme Studio\n\nHỗ trợ kĩ thuật: support@acme.example");
                // Selecting the info item also replaces Settings.serviceUrl, the base for later
                // share URLs built in CameraForm and TicketForm.
                Settings.serviceUrl = "http://www.portal.example/index.php";
                AppManager.instance.getNavigator().show(ResultScreen.getInstance());
            }
        } else if (action.equals("download_completed")) {
            LoadingScreen loading;
            // The result is read before closePopup discards the loading popup.
            Reply response = (loading = (LoadingScreen) this.popup).getResult();
            this.closePopup();
            ScrollList scrollList;
            ScrollingLabel selected = (ScrollingLabel) (scrollList = this.listPanel).cursor;
            // Only the dream list is loaded from here, so the reply is used only while the cursor
            // still sits on index 10.
            if (selected.getIndex() == 10) {
                CategoryScreen.getInstance().loadDreams(response);
                AppManager.instance.getNavigator().show(CategoryScreen.getInstance());
            }
        } else if (action.equals("OK")) {
            ScrollList scrollList;
            ScrollingLabel selected = (ScrollingLabel) (scrollList = this.listPanel).cursor;
            // Confirmation starts the upload only for index 1. Other items ignore it.
            if (selected.getIndex() == 1) {
                (new ShareUploadThread(this)).start();
            }
        } else if (action.equals("cancel") || action.equals("close")) {
            this.closePopup();
        } else if (action.equals("download_canceled")) {
            this.closePopup();
        }

    }

    /**
     * Lets worker threads put a dialog on this screen.
     */
    static void setResultHandler(FortuneMenu menu, ActionItem dialog) {
        menu.popup = dialog;
    }
}
