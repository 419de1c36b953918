package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Widget;
import unnamed.ValueHolder;
import unnamed.Strings;
import unnamed.TitledItem;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.Screen;
import unnamed.CommandListener;
import unnamed.IdLabel;
import unnamed.TextBlock2;
import unnamed.Style;

/**
 * Singleton screen where the user enters a two-character pair and then picks a time period. It is
 * obtained only through getInstance.
 */
public final class PairScreen extends Screen implements CommandListener {
    private ScrollList menu;
    private static PairScreen instance;
    TextBlock2 pairField;
    private PairScreen() {
        setTitle("TK cặp số");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight,UiHelper.screenHeight - Style.headerAndBarHeight,this);
        pairField = new TextBlock2("Cặp số:", "");
        TitledItem timeItem = new TitledItem("Chọn thời gian", Style.starImage, 1);
        menu.addItem((Widget) this.pairField);
        menu.addItem((Widget) timeItem);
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
                    // The select softkey is not handled here. It is handed to the list as key code
                    // -16.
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

    /**
     * The base screen sees every key first. The list only gets keys the screen did not consume.
     */
    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode) ) return true;
        if (menu.handleKey(keyCode) ) return true;
        return false;
    }

    /**
     * Created once and reused, so the entered pair stays in pairField across visits.
     */
    public static PairScreen getInstance() {
        if(instance == null)
            instance = new PairScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if(command.equals("select")){
            // Selecting the text field opens the input box. Any other selected item is treated as
            // the time item.
            if (objs[0] instanceof TextBlock2 ){
                AppController.instance.getCanvas().showTextBox("Nhap cap so","","enternum",2,2);
                return;
            }
            // Only a value of exactly two characters moves on. For example, "7" or "123" show the
            // error dialog instead.
            if ( pairField.getText().length() == 2 ){
                // PeriodMenu is given its return screen and set to mode 0 before it is shown.
                PeriodMenu.getInstance().setParent(PairScreen.this);
                (PeriodMenu.getInstance()).mode = 0;
                AppController.instance.getNavigator().show(PeriodMenu.getInstance());
            } else {
                dialog = UiHelper.createDialog("Vui lòng nhập cặp số hợp lệ",this,"","",Strings.get("COMMON_CLOSE"),"close");
            }
        }else if ( "onTextBox".equals(command) ){
            // The field changes only when objs[1] is "Ok". objs[2] holds the typed text.
            if ( "Ok".equals(objs[1]) ){
                pairField.setText((String)(objs[2]));
            }
        }else if ( "close".equals(command) ){
            clearDialog();
        }
        else if ( command.equals("download_canceled")){
            clearDialog();
        }
    }
}
