package net.norvovo;

import java.util.Hashtable;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;

import unnamed.CodedLabel;
import unnamed.PopupDialog;
import unnamed.DownloadScreen;
import unnamed.GfxContext;
import unnamed.IconTextItem;
import unnamed.ObjectHolder;
import unnamed.ResponseListener;
import unnamed.Strings;
import unnamed.Theme;
import unnamed.TreeNode;

public final class MainMenu extends unnamed.ActionHandler implements ResponseListener {
        private unnamed.ScrollPane menu;
        private static unnamed.ActionHandler instance;
        private boolean downloaded = false;

        private MainMenu() {
                setTitle("Phang");
                
                super.setListener((ResponseListener)this);
                
                menu = new unnamed.ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

                IconTextItem thisMonthItem = new IconTextItem("Thống kê", Theme.chartIcon, 1);
                
                IconTextItem currentYearItem = new IconTextItem("Tường thuật", Theme.bulletIcon, 2);
                
                IconTextItem introInfoItem = new IconTextItem("Giới thiệu", Theme.infoIcon, 4);

                IconTextItem senderItem = new IconTextItem("Gửi cho bạn bè", Theme.shareIcon, 5);
                
                menu.addItem(currentYearItem);
                menu.addItem(thisMonthItem);
                menu.addItem(introInfoItem);
                menu.addItem(senderItem);
                
                menu.selectFirst();
                menu.layout();
                
                this.setLeftCommand(new CodedLabel(0, Strings.get("COMMON_SELECT")));
                this.setRightCommand(new CodedLabel(2, Strings.get("COMMON_QUIT")));
        }
        
        public void update(int mSec) {
                super.update(mSec);
                
                if (menu != null)
                        menu.smoothScroll();
        }

        public void onShow() {}

        public void onResponse(ObjectHolder response) {
                if (response.getValue() instanceof CodedLabel) {
                        if (((CodedLabel)response.getValue()).getCode() == 0)
                        {
                                menu.handleKeyEvent(-16);
                                return;
                        }
                        else if (((CodedLabel)response.getValue()).getCode() == 2)
                        {
                                App.instance.quit();
                                return;
                        }
                }
        }

        public void paint(GfxContext g) {
                menu.paint(g);
        }

        public boolean handleKey(int keyCode) {
                if (super.handleKey(keyCode))
                        return true;
                
                if (menu.handleKeyEvent(keyCode))
                        return true;
                
                return false;
        }
        
        public static unnamed.ActionHandler getInstance() {
                if (instance == null)
                        instance = new MainMenu();
                
                return instance;
        }
        
        public void onEvent(String from, Object[] data) {
                IconTextItem selected = (IconTextItem)menu.selected;
                if (from.equals("select")) {
                        if (selected.getIndex() == 2) {
                                if (!downloaded) {
                                        Hashtable params = new Hashtable();
                                        params.put("version", "global_j2me_x_" + App.instance.getMidlet().getVersion());
                                        System.out.println("version "+ App.instance.getMidlet().getVersion());
                                        startDownload("getmessage", "POST", params, false);
                                }
                                else showHomeScreen();
                        }
                        else if (selected.getIndex() == 4) {
                                InfoScreen.getInstance().setBackScreen(this);
                                InfoScreen.getInstance().setTitle("Giới thiệu");
                                InfoScreen.getInstance().appendText(SmsState.info, App.instance.getMidlet().getVersion());
                                App.instance.getNavigator().show(InfoScreen.getInstance());
                        }
                        else if (selected.getIndex() == 3) {
                                InfoScreen.getInstance().setBackScreen(this);
                                InfoScreen.getInstance().setTitle("Hướng dẫn");
                                InfoScreen.getInstance().appendText(SmsState.help, "\n");
                                App.instance.getNavigator().show(InfoScreen.getInstance());
                        }
                        else if (selected.getIndex() == 5) {
                                App.instance.getNavigator().show(ShareScreen.getInstance());
                        }
                        else if (selected.getIndex() == 1) {
                                App.instance.getNavigator().show(StatsMenu.getInstance());
                        }
                }
                else if (from.equals("download_completed")) {
                        DownloadScreen download = (DownloadScreen)dialog;
                        TreeNode resultTree = download.getResult();
                        
                        closeDialog();
                        
                        downloaded = true;
                        dialog = parseDownload(resultTree);
                        
                        if (dialog == null) showHomeScreen();
                }
                else if (from.equals("download_canceled")) {
                        closeDialog();
                }
                else if ("closeinfo".equals(from)) {
                        closeDialog();
                        
                        showHomeScreen();
                }
        }
        
        private static void showHomeScreen() {
                UpdateScreen.getInstance().resetProgress();
                App.instance.getNavigator().show(UpdateScreen.getInstance());
        }
        
        private PopupDialog parseDownload(TreeNode dataTree) {
                try {
                        for (int i = 0; i < dataTree.size(); i++) {
                                TreeNode node = dataTree.elementAt(i);
                                
                                if (node == null) break;
                                
                                int messageType = Integer.parseInt(node.getValue("type"));
                                TreeNode textNode = node.elementAt(0);
                                String textstr = textNode.getValue("textstr");

                                // type 3 carries the SMS settings; any other type is shown as a message
                                if (messageType != 3) {
                                        return Controller.createMessageBox(textstr, this, "", "", Strings.get("COMMON_CLOSE"), "closeinfo");
                                }
                                else {
                                        for (int j = 0; j < textNode.size(); j++) {
                                                TreeNode messageNode = textNode.elementAt(j);
                                
                                                SmsState.phone = messageNode.getValue("number");
                                                SmsState.price = Integer.parseInt(messageNode.getValue("price"));
                                                SmsState.notify = messageNode.getValue("notify");
                                                SmsState.syntax = messageNode.getValue("syntax");
                                        }
                                }
                        }       
                }
                catch (Exception e) {
                        e.printStackTrace();
                }
                
                return null;
        }
        public  void paintScreen(GfxContext g) {
                g.setColor(0x222222);
                g.fillRect(0, 0, Controller.screenWidth, Theme.headerHeight);
                Controller.paintHeader(g);
        }
}
