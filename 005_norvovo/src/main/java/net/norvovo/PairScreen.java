package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Component;
import unnamed.Event;
import unnamed.Lang;
import unnamed.ListItem;
import unnamed.ListPanel;
import unnamed.Painter;
import unnamed.Screen;
import unnamed.ScreenListener;
import unnamed.SoftKey;
import unnamed.TextField;
import unnamed.Theme;

public final class PairScreen extends Screen implements ScreenListener {
    private ListPanel menu;
    private static PairScreen instance;
    TextField pairField;
    private PairScreen() {
        setTitle("TK cặp số");
        super.setCommandListener((ScreenListener)this);
        menu = new ListPanel(Theme.headerHeight,UiHelper.screenHeight - Theme.footerHeight,this);
        pairField = new TextField("Cặp số:", "");
        ListItem timeItem = new ListItem("Chọn thời gian", Theme.listItemIcon, 1);
        menu.addItem((Component) this.pairField);
        menu.addItem((Component) timeItem);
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

    public static PairScreen getInstance() {
        if(instance == null)
            instance = new PairScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if(command.equals("select")){
            if (objs[0] instanceof TextField ){
                AppController.instance.getTextInput().open("Nhap cap so","","enternum",2,2);
                return;
            }
            if ( pairField.getText().length() == 2 ){
                DayRangeScreen.getInstance().setPreviousScreen(PairScreen.this);
                (DayRangeScreen.getInstance()).mode = 0;
                AppController.instance.getNavigator().show(DayRangeScreen.getInstance());
            } else {
                dialog = UiHelper.showDialog("Vui lòng nhập cặp số hợp lệ",this,"","",Lang.get("COMMON_CLOSE"),"close");
            }
        }else if ( "onTextBox".equals(command) ){
            if ( "Ok".equals(objs[1]) ){
                pairField.setText((String)(objs[2]));
            }
        }else if ( "close".equals(command) ){
            closeDialog();
        }
        else if ( command.equals("download_canceled")){
            closeDialog();
        }
    }
}
