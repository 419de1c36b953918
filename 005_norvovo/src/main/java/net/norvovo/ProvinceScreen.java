package net.norvovo;

import java.util.Hashtable;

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
import unnamed.Theme;

public final class ProvinceScreen extends Screen implements ScreenListener {
    private ListPanel menu;
    private static ProvinceScreen instance;

    private ProvinceScreen() {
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
            ListPanel menu;
            (menu = this.menu).items.removeAll();
            Hashtable table;
            int[] keys;
            if ( AppState.listMode == 5 ){
                table = AppState.specialProvinces;
                keys = AppState.specialProvinceIds;
            } else {
                table = AppState.provinces;
                keys = AppState.provinceIds;
            }

            for ( int i = 0 ; i < keys.length; i++ ){
                Province e = (Province)table.get(""+ keys[i]);
                String title = e.name;
                ListItem item = new ListItem(title,Theme.listItemIcon, keys[i]);
                this.menu.addItem((Component) item);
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
                    AppController.instance.getNavigator().show(PhangMenu.getInstance());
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

    public static ProvinceScreen getInstance() {
        if(instance == null)
            instance = new ProvinceScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        ListPanel menu;
        ListItem item = (ListItem)(menu = this.menu).selectedItem;
        if(command.equals("select")) {
            AppState.provinceId = item.getId();
            UpdateScreen.getInstance().setPreviousScreen(this);
            UpdateScreen.initResources();
            AppController.instance.getNavigator().show(UpdateScreen.getInstance());
            UpdateScreen.getInstance().reset();
        }
    }
}
