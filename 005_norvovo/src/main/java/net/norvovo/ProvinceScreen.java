package net.norvovo;

import java.util.Hashtable;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ValueHolder;
import unnamed.Strings;
import unnamed.TitledItem;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.Screen;
import unnamed.CommandListener;
import unnamed.IdLabel;
import unnamed.Style;

/**
 * Singleton province list. It starts empty and is filled by loadProvinces.
 */
public final class ProvinceScreen extends Screen implements CommandListener {
    private ScrollList menu;
    private static ProvinceScreen instance;

    private ProvinceScreen() {
        setTitle("Chọn tỉnh");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight,UiHelper.screenHeight - Style.headerAndBarHeight,this);
        menu.selectFirst();
        menu.layout();
        setLeftCommand(new IdLabel(0,Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2,Strings.get("COMMON_BACK")));
    }

    /**
     * Clears and rebuilds the whole list, so repeated calls never duplicate items.
     */
    public final void loadProvinces(){
        {
            this.menu.items.clear();
            Hashtable table;
            int[] keys;
            // Region 5 uses the first service table and id list. Any other region id uses the
            // second.
            if ( AppConfig.regionId == 5 ){
                table = AppConfig.firstServices;
                keys = AppConfig.firstGroupIds;
            } else {
                table = AppConfig.secondServices;
                keys = AppConfig.secondGroupIds;
            }

            for ( int i = 0 ; i < keys.length; i++ ){
                // Tables are keyed by the id as a decimal string, so id 12 looks up "12". Every id
                // in keys needs an entry, or e.name throws a NullPointerException.
                ServiceEntry e = (ServiceEntry)table.get(""+ keys[i]);
                String title = e.name;
                // The item index carries the group id. It is read back as regionCode on select.
                TitledItem item = new TitledItem(title,Style.starImage, keys[i]);
                this.menu.addItem(item);
            }
        }
        // Selection and layout are reset after the rebuild, so the cursor never points at a
        // removed item.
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
                    AppController.instance.getNavigator().show(MainMenu.getInstance());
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

    public static ProvinceScreen getInstance() {
        if(instance == null)
            instance = new ProvinceScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        TitledItem item = (TitledItem) this.menu.selected;
        if(command.equals("select")) {
            AppConfig.regionCode = item.getIndex();
            UpdateScreen.getInstance().setParent(this);
            UpdateScreen.cancelAll();
            AppController.instance.getNavigator().show(UpdateScreen.getInstance());
            // Progress is set to 15001 after the screen is shown. The next keyEvent therefore
            // starts a load at once, provided updateTask exists.
            UpdateScreen.getInstance().resetProgress();
        }
    }
}
