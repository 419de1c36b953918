package net.norvovo;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;

import unnamed.CodedLabel;
import unnamed.DownloadScreen;
import unnamed.GfxContext;
import unnamed.IconTextItem;
import unnamed.ObjectHolder;
import unnamed.ResponseListener;
import unnamed.Strings;
import unnamed.Theme;
import unnamed.TreeNode;

public final class DaySelectScreen extends unnamed.ActionHandler implements ResponseListener {
        private unnamed.ScrollPane menu;
        private static DaySelectScreen instance;
        int mode;
        
        private DaySelectScreen() {
                setTitle("Chọn thời gian");
                
                super.setListener((ResponseListener)this);
                
                menu = new unnamed.ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

                IconTextItem thisWeek = new IconTextItem("1 tuần qua", Theme.bulletIcon, 7);
                
                IconTextItem thisMonth = new IconTextItem("1 tháng qua", Theme.bulletIcon, 30);
                
                IconTextItem thisYear = new IconTextItem("1 năm qua", Theme.bulletIcon, 365);

                IconTextItem enterDay = new IconTextItem("nhập số ngày (1-365)", Theme.bulletIcon, 0);
                menu.addItem(thisWeek);
                menu.addItem(thisMonth);
                menu.addItem(thisYear);
                menu.addItem(enterDay);
                
                menu.selectFirst();
                menu.layout();
                
                this.setLeftCommand(new CodedLabel(0, Strings.get("COMMON_SELECT")));
                this.setRightCommand(new CodedLabel(2, Strings.get("COMMON_BACK")));
        }
        
        public void update(int mSec) {
                super.update(mSec);
                
                if (menu != null)
                        menu.smoothScroll();
        }
        
        public void onShow() {
                
        }

        public void onResponse(ObjectHolder response) {
                if (response.getValue() instanceof CodedLabel) {
                        if (((CodedLabel)response.getValue()).getCode() == 0)
                        {
                                menu.handleKeyEvent(-16);
                                return;
                        }
                        else if (((CodedLabel)response.getValue()).getCode() == 2)
                        {
                                App.instance.getNavigator().show(backScreen);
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
        
        public static DaySelectScreen getInstance() {
                if (instance == null)
                        instance = new DaySelectScreen();
                
                return instance;
        }
        
        private void requestStats(int dayCount) {
                if (mode == 1)
                {//getlottostats
                        startDownload("getlottostats/" + dayCount, "GET", null, true);
                }
                else {
                        PairPickScreen pickScr = PairPickScreen.getInstance();
                        startDownload("getnumstats/" + pickScr.pairInput.getText() + "/" + dayCount, "GET", null, true);
                }
        }
        
        public void onEvent(String from, Object[] data) {
                IconTextItem selected = (IconTextItem)menu.selected;
                if (from.equals("select")) {
                        int dayCount = 0;
                        if (selected.getIndex() == 0) {//dayInput
                                String defaultText = "";
                                App.instance.getTextBox().open("Nhap so ngay (1-365)", defaultText, "enterday", 2, 3);
                                return;
                        }
                        else {
                                dayCount = selected.getIndex();
                                //goi thong ke server
                               requestStats(dayCount);
                        }
                }
                else if ("onTextBox".equals(from)) {//enter day count
                        String command = (String)data[0];
                        if ("enterday".equals(command)) {
                                if ("Ok".equals(data[1])) {
                                        int dayCount = 0;
                                        try {
                                                dayCount = Integer.parseInt((String)data[2]); 
                                                if (dayCount <= 0 || dayCount > 365) dayCount = -1;
                                        }
                                        catch (Exception e) {
                                                e.printStackTrace();
                                                dayCount = -1;
                                        }
                                        if (dayCount == -1)
                                        {//hien thong bao loi
                                                dialog = Controller.createMessageBox("Vui lòng nhập số ngày hợp lệ", this, "", "",
                                                                Strings.get("COMMON_CLOSE"), "close");
                                                return;
                                        }

                                        //goi thong ke server
                                        requestStats(dayCount);
                                }
                                else return;
                        }
                }
                else if (from.equals("download_completed")) {
                        DownloadScreen download = (DownloadScreen)dialog;
                        TreeNode resultTree = download.getResult();
                        
                        closeDialog();
                        if (mode == 1)
                        {//tan suat
                                ((SortScreen)SortScreen.getInstance()).setResults(resultTree);
                                App.instance.getNavigator().show(SortScreen.getInstance());
                        }
                        else {//thong ke cap so
                                InfoScreen.getInstance().setTitle("TK cặp số");
                                InfoScreen.getInstance().setBackScreen(this);
                                InfoScreen.getInstance().appendText(resultTree.getText(), "\n");
                                App.instance.getNavigator().show(InfoScreen.getInstance());
                        }
                }
                else if (from.equals("download_canceled")) {
                        closeDialog();
                }
                else if ("close".equals(from)) {
                        closeDialog();
                }
        }
}
