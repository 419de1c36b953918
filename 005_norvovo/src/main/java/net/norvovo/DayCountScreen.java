package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Component;
import unnamed.DownloadDialog;
import unnamed.Event;
import unnamed.Lang;
import unnamed.ListItem;
import unnamed.ListPanel;
import unnamed.Painter;
import unnamed.Response;
import unnamed.Screen;
import unnamed.ScreenListener;
import unnamed.SoftKey;
import unnamed.TextField;
import unnamed.Theme;

public final class DayCountScreen extends Screen implements ScreenListener {
    private ListPanel menu;
    private static DayCountScreen instance;
    private TextField dayField;

    private DayCountScreen() {
        setTitle("Trong vòng");
        super.setCommandListener((ScreenListener)this);
        menu = new ListPanel(Theme.headerHeight, UiHelper.screenHeight - Theme.footerHeight, this);
        dayField = new TextField("(1-30) lần xổ", "");
        ListItem statsItem = new ListItem("Thống kê", Theme.statsItemIcon, 1);
        menu.addItem((Component) dayField);
        menu.addItem((Component) statsItem);
        menu.layoutItems();
        menu.invalidate();
        setLeftCommand(new SoftKey(0, Lang.get("COMMON_SELECT")));
        setRightCommand(new SoftKey(2, Lang.get("COMMON_BACK")));
    }

    public final void refresh(int i){
        super.refresh(i);
        if (menu != null){
            menu.update();
        }
    }

    public final void onShow(){
    }

    public final void onEvent(Event event) {
        if ( event.getSource() instanceof SoftKey){
            switch ( ((SoftKey)event.getSource()).getId() ){
                case 0:
                    menu.keyPressed(-16);
                    break;
                case 2:
                    AppController.instance.getNavigator().show(LotteryMenu.getInstance());
                    break;
            }
        }
    }

    public final void drawMenu(Painter g,boolean active) {
        menu.paint(g);
    }

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode) ) return true;
        if (menu.keyPressed(keyCode) ) return true;
        return false;
    }

    public static DayCountScreen getInstance() {
        if(instance == null)
            instance = new DayCountScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if(command.equals("select")){
            if (objs[0] instanceof TextField ){
                AppController.instance.getTextInput().open("So ngay(1-30)","","enternum",2,2);
                return;
            }
            if ( dayField.getText().length() > 0 ){
                int day = Integer.parseInt(dayField.getText());
                if ( day > 0 && day < 31 ){
                    String url = "getlottogan/" + day + "/" + AppState.provinceId;
                    sendRequest(url, "GET",null,true);
                    return;
                }
            }
            dialog = UiHelper.showDialog("Vui lòng nhập số ngày hợp lệ (từ 0 đến 30)",
                    this,"","",Lang.get("COMMON_CLOSE"),"close");
        }else if ( "onTextBox".equals(command) ){
            if ( "Ok".equals(objs[1]) ){
                dayField.setText((String)(objs[2]));
            }
        }else if ( command.equals("download_completed")){
            DownloadDialog download = (DownloadDialog) dialog;
            Response output = download.getResponse();
            closeDialog();
            AboutScreen.getInstance().setTitle("Cặp số chưa về");
            AboutScreen.getInstance().setPreviousScreen(this);
            AboutScreen.getInstance().showText(output.getText(),"\n");
            AppController.instance.getNavigator().show(AboutScreen.getInstance());

        }
        else if ( "close".equals(command) ){
            closeDialog();
        }
        else if ( command.equals("download_canceled")){
            closeDialog();
        }
    }
}
