package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.DownloadDialog;
import unnamed.ValueHolder;
import unnamed.Strings;
import unnamed.TitledItem;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.MenuNode;
import unnamed.Screen;
import unnamed.CommandListener;
import unnamed.IdLabel;
import unnamed.TextBlock2;
import unnamed.Style;

public final class RecentDaysScreen extends Screen implements CommandListener {
    private ScrollList menu;
    private static RecentDaysScreen instance;
    private TextBlock2 dayField;

    private RecentDaysScreen() {
        setTitle("Trong vòng");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        dayField = new TextBlock2("(1-30) lần xổ", "");
        TitledItem statsItem = new TitledItem("Thống kê", Style.chartBarImage, 1);
        menu.addItem(dayField);
        menu.addItem(statsItem);
        menu.selectFirst();
        menu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void keyEvent(int i){
        super.keyEvent(i);
        if (menu != null){
            menu.applyScroll();
        }
    }

    public final void onShow(){
    }

    public final void onCommand(ValueHolder event) {
        if ( event.getValue() instanceof IdLabel){
            switch ( ((IdLabel)event.getValue()).getId() ){
                case 0:
                    menu.handleKey(-16);
                    break;
                case 2:
                    AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    break;
            }
        }
    }

    public final void paintContent(GraphicsContext g) {
        menu.paint(g);
    }

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode) ) return true;
        if (menu.handleKey(keyCode) ) return true;
        return false;
    }

    public static RecentDaysScreen getInstance() {
        if(instance == null)
            instance = new RecentDaysScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if(command.equals("select")){
            if (objs[0] instanceof TextBlock2 ){
                AppController.instance.getCanvas().showTextBox("So ngay(1-30)","","enternum",2,2);
                return;
            }
            if ( dayField.getText().length() > 0 && !dayField.getText().equals("-") ){
                int day = Integer.parseInt(dayField.getText());
                if ( day > 0 && day < 31 ){
                    String url = "getlottogan/" + day + "/" + AppConfig.regionCode;
                    openPage(url, "GET",null,true);
                    return;
                }
            }
            dialog = UiHelper.createDialog("Vui lòng nhập số ngày hợp lệ (từ 0 đến 30)",
                    this,"","",Strings.get("COMMON_CLOSE"),"close");
        }else if ( "onTextBox".equals(command) ){
            if ( "Ok".equals(objs[1]) ){
                dayField.setText((String)(objs[2]));
            }
        }else if ( command.equals("download_completed")){
            DownloadDialog download = (DownloadDialog) dialog;
            MenuNode output = download.getResult();
            clearDialog();
            InfoScreen.getInstance().setTitle("Cặp số chưa về");
            InfoScreen.getInstance().setParent(this);
            InfoScreen.getInstance().showText(output.getText(),"\n");
            AppController.instance.getNavigator().show(InfoScreen.getInstance());

        }
        else if ( "close".equals(command) ){
            clearDialog();
        }
        else if ( command.equals("download_canceled")){
            clearDialog();
        }
    }
}
