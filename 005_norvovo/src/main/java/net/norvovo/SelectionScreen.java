package net.norvovo;

import java.util.Enumeration;
import java.util.Hashtable;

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
import unnamed.Theme;

/**
 * Màn hình lựa chọn một dòng trong danh sách bất kỳ.
 */
public final class SelectionScreen extends Screen implements ScreenListener {
    /**
     * Chế độ khi chọn tỉnh: 0 mở menu xổ số, 1 tra số lộc, 2 bàn số.
     */
    public static int mode = 0;
    /**
     * Đối tượng giao diện
     */
    private ListPanel menu;
    /**
     * Instance dùng theo singleton pattern
     */
    private static SelectionScreen instance;

    /**
     * Khởi tạo.
     */
    private SelectionScreen() {
        setTitle("Chọn tỉnh");
        super.setCommandListener((ScreenListener)this);
        menu = new ListPanel(Theme.headerHeight,UiHelper.screenHeight - Theme.footerHeight,this);
        menu.layoutItems();
        menu.invalidate();
        setLeftCommand(new SoftKey(0,Lang.get("COMMON_SELECT")));
        setRightCommand(new SoftKey(2,Lang.get("COMMON_BACK")));
    }

    public final void populateList(){
        {
            Hashtable table;
            {
                ListPanel menu;
                (menu = this.menu).items.removeAll();
                if ( AppState.listMode == 5 ){
                    table = AppState.specialProvinces;
                } else {
                    table = AppState.provinces;
                }

                Enumeration keys = table.keys();
                while ( keys.hasMoreElements() ){
                    String key = (String) keys.nextElement();
                    Province e = (Province) table.get(key);
                    String title = e.name;
                    String type_zl = e.code;

                    ListItem item = new ListItem(title,Theme.listItemIcon, Integer.parseInt(key));
                    item.setData(type_zl);
                    this.menu.addItem((Component) item);
                }
            }
        }
        this.menu.layoutItems();
        this.menu.invalidate();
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
                    if ( dialog == null )
                        AppController.instance.getNavigator().show(PhangMenu.getInstance());
                    else {
                        dialog = null;
                        closeDialog();
                    }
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

    /**
     * Hàm khởi tạo theo singleton pattern
     */
    public static SelectionScreen getInstance() {
        if(instance == null)
            instance = new SelectionScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        ListPanel menu;
        ListItem item = (ListItem)(menu = this.menu).selectedItem;
        if(command.equals("select")) {
            if ( mode == 0 ){
                AppState.provinceId = item.getId();
                AppState.provinceValue = item.getValue();
                LotteryMenu.getInstance().setPreviousScreen(this);
                AppController.instance.getNavigator().show(LotteryMenu.getInstance());
                return;
            }
            if ( mode == 1 ){
                Hashtable table;
                if ( AppState.listMode == 5 ){
                    table = AppState.specialProvinces;
                } else {
                    table = AppState.provinces;
                }
                String region = "" + item.getId();
                Province e = (Province)table.get(region);
                String url = AppState.luckyNumberUrl + e.code;
                download(url,"GET",true);
                AboutScreen.getInstance().setPreviousScreen(this);
                return;
            }
            if ( mode == 2 ){
                Hashtable table;
                if ( AppState.listMode == 5 ){
                    table = AppState.specialProvinces;
                } else {
                    table = AppState.provinces;
                }
                String region = "" + item.getId();
                Province e = (Province)table.get(region);
                String url = AppState.boardUrl +e.code;
                download(url,"GET",true);
                return;
            }
            
        }
        else if ( command.equals("download_completed")){
            DownloadDialog download = (DownloadDialog) dialog;
            Response output = download.getResponse();
            closeDialog();
            if ( mode == 2 ){
                dialog = UiHelper.showDialog(AppState.boardSendMessage,SelectionScreen.getInstance(),"Đồng ý","OK",Lang.get("COMMON_CLOSE"),"close");
                BoardScreen.getInstance().setPreviousScreen(this);
                BoardScreen.getInstance().showResponse(output);
            }
            if ( mode == 1 ){
                AboutScreen.getInstance().setTitle("Số lộc");

                String text = output.getField(1)+""+output.getField(0)+"\n\n";
                text += output.getField(3) + "\n\n";
                text += output.getField(2) + "\n\n";
                text += output.getText();
                AboutScreen.getInstance().showText(text,"");

                dialog = UiHelper.showDialog(AppState.luckySendMessage,this,"Đồng ý","dosend",Lang.get("COMMON_CANCEL"),"close");
            }
        }
        else if ( command.equals("close") ){
            closeDialog();
        }
        else if ( command.equals("dosend")){
            SelectionScreen _this = this;
            ListPanel panel;
            ListItem selected = (ListItem)(panel = this.menu).selectedItem;
            String city = (String)selected.getData();
            LuckySendThread task = new LuckySendThread(_this,city);
            task.start();
            closeDialog();
        }
        else if ( command.equals("OK")){
            closeDialog();
            SelectionScreen _this = this;
            ListPanel panel;
            ListItem selected = (ListItem)(panel = this.menu).selectedItem;
            String city = (String)selected.getData();
            BoardSendThread task = new BoardSendThread(_this,city);
            task.start();
        }
        else if ( command.equals("download_canceled")){
            closeDialog();
        }
    }
}
