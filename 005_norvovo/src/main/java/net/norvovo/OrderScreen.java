package net.norvovo;

import java.util.Enumeration;
import java.util.Hashtable;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Widget;
import unnamed.Dialog;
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
import unnamed.Style;

/**
 * Màn hình lựa chọn một dòng trong danh sách bất kỳ.
 */
public final class OrderScreen extends Screen implements CommandListener {
    /**
     * Chế độ khi chọn tỉnh: 0 mở menu xổ số, 1 tra số lộc, 2 bàn số.
     */
    public static int mode = 0;
    /**
     * Đối tượng giao diện
     */
    private ScrollList menu;
    /**
     * Instance dùng theo singleton pattern
     */
    private static OrderScreen instance;

    /**
     * Khởi tạo.
     */
    private OrderScreen() {
        setTitle("Chọn tỉnh");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight,UiHelper.screenHeight - Style.headerAndBarHeight,this);
        menu.selectFirst();
        menu.layout();
        setLeftCommand(new IdLabel(0,Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2,Strings.get("COMMON_BACK")));
    }

    public final void loadOrders(){
        {
            Hashtable table;
            {
                this.menu.items.clear();
                if ( AppConfig.regionId == 5 ){
                    table = AppConfig.firstServices;
                } else {
                    table = AppConfig.secondServices;
                }

                Enumeration keys = table.keys();
                while ( keys.hasMoreElements() ){
                    String key = (String) keys.nextElement();
                    ServiceEntry e = (ServiceEntry) table.get(key);
                    String title = e.name;
                    String type_zl = e.sms;

                    TitledItem item = new TitledItem(title,Style.starImage, Integer.parseInt(key));
                    item.setData(type_zl);
                    this.menu.addItem((Widget) item);
                }
            }
        }
        this.menu.selectFirst();
        this.menu.layout();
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
                    if ( dialog == null )
                        AppController.instance.getNavigator().show(MainMenu.getInstance());
                    else {
                        dialog = null;
                        clearDialog();
                    }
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

    /**
     * Hàm khởi tạo theo singleton pattern
     */
    public static OrderScreen getInstance() {
        if(instance == null)
            instance = new OrderScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        TitledItem item = (TitledItem) this.menu.selected;
        if(command.equals("select")) {
            if ( mode == 0 ){
                AppConfig.regionCode = item.getIndex();
                AppConfig.regionName = item.getTitle();
                StatsMenu.getInstance().setParent(this);
                AppController.instance.getNavigator().show(StatsMenu.getInstance());
                return;
            }
            if ( mode == 1 ){
                Hashtable table;
                if ( AppConfig.regionId == 5 ){
                    table = AppConfig.firstServices;
                } else {
                    table = AppConfig.secondServices;
                }
                String region = "" + item.getIndex();
                ServiceEntry e = (ServiceEntry)table.get(region);
                String url = AppConfig.soiLocUrl + e.sms;
                openPageSimple(url,"GET",true);
                InfoScreen.getInstance().setParent(this);
                return;
            }
            if ( mode == 2 ){
                Hashtable table;
                if ( AppConfig.regionId == 5 ){
                    table = AppConfig.firstServices;
                } else {
                    table = AppConfig.secondServices;
                }
                String region = "" + item.getIndex();
                ServiceEntry e = (ServiceEntry)table.get(region);
                String url = AppConfig.statsUrl +e.sms;
                openPageSimple(url,"GET",true);
                return;
            }
            
        }
        else if ( command.equals("download_completed")){
            DownloadDialog download = (DownloadDialog) dialog;
            MenuNode output = download.getResult();
            clearDialog();
            if ( mode == 2 ){
                dialog = UiHelper.createDialog(AppConfig.secondaryMess,OrderScreen.getInstance(),"Đồng ý","OK",Strings.get("COMMON_CLOSE"),"close");
                StatsScreen.getInstance().setParent(this);
                StatsScreen.getInstance().onEvent(output);
            }
            if ( mode == 1 ){
                InfoScreen.getInstance().setTitle("Số lộc");

                String text = output.getRaw(1)+""+output.getRaw(0)+"\n\n";
                text += output.getRaw(3) + "\n\n";
                text += output.getRaw(2) + "\n\n";
                text += output.getText();
                InfoScreen.getInstance().showText(text,"");

                dialog = UiHelper.createDialog(AppConfig.primaryMess,this,"Đồng ý","dosend",Strings.get("COMMON_CANCEL"),"close");
            }
        }
        else if ( command.equals("close") ){
            clearDialog();
        }
        else if ( command.equals("dosend")){
            OrderScreen _this = this;
            ScrollList panel;
            TitledItem selected = (TitledItem)(panel = this.menu).selected;
            String city = (String)selected.getData();
            ShareRequestThread task = new ShareRequestThread(_this,city);
            clearDialog();
            task.start();
        }
        else if ( command.equals("OK")){
            clearDialog();
            OrderScreen _this = this;
            ScrollList panel;
            TitledItem selected = (TitledItem)(panel = this.menu).selected;
            String city = (String)selected.getData();
            NorthSmsThread task = new NorthSmsThread(_this);
            task.start();
        }
        else if ( command.equals("download_canceled")){
            clearDialog();
        }
    }

    // Lets the helper threads show a dialog on this screen.
    static void setDialog(OrderScreen screen, Dialog newDialog) {
        screen.dialog = newDialog;
    }
}
