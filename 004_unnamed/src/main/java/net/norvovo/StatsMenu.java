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

public final class StatsMenu extends unnamed.ActionHandler implements ResponseListener {
        private unnamed.ScrollPane menu;
        private static unnamed.ActionHandler instance;

        private StatsMenu() {
                setTitle("Thống kê");
                
                super.setListener((ResponseListener)this);
                
                menu = new unnamed.ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

                IconTextItem thisMonthItem = new IconTextItem("Tần suất xuất hiện", Theme.chartIcon, 2);
                
                IconTextItem anyPairItem = new IconTextItem("Cặp số bất kỳ", Theme.chartIcon, 4);
                
                IconTextItem missingNumsItem = new IconTextItem("Cặp số chưa về", Theme.chartIcon, 5);

                menu.addItem(thisMonthItem);
                menu.addItem(anyPairItem);
                menu.addItem(missingNumsItem);
                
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
                                App.instance.getNavigator().show(MainMenu.getInstance());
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
                        instance = new StatsMenu();
                
                return instance;
        }
        
        public void onEvent(String from, Object[] data) {
                IconTextItem selected = (IconTextItem)menu.selected;
                if (from.equals("select")) {
                        if (selected.getIndex() == 2) {//thong ke tan suat
                                DaySelectScreen.getInstance().setBackScreen(this);
                                DaySelectScreen.getInstance().mode = 1;
                                App.instance.getNavigator().show(DaySelectScreen.getInstance());
                        }
                        else if (selected.getIndex() == 4) {//cap so bat ky
                                App.instance.getNavigator().show(PairPickScreen.getInstance());
                        }
                        else if (selected.getIndex() == 5) {//thong ke cap so chua ve
                                App.instance.getNavigator().show(LottoStatsScreen.getInstance());
                        }
                }
                else if (from.equals("download_completed")) {
                        DownloadScreen download = (DownloadScreen)dialog;
                        TreeNode resultTree = download.getResult();
                        
                        closeDialog();
                        ((SortScreen)SortScreen.getInstance()).setResults(resultTree);
                }
                else if (from.equals("download_canceled")) {
                        closeDialog();
                }
        }
}
