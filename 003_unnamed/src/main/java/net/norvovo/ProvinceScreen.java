package net.norvovo;

import java.util.Hashtable;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TitledItem;
import unnamed.ValueHolder;

public final class ProvinceScreen extends Screen implements CommandListener{
     private ScrollList provinceMenu;
    private static ProvinceScreen instance;

    private ProvinceScreen() 
    {
        setTitle("Chọn tỉnh");
        super.addListener(this);
        provinceMenu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight,this);
        provinceMenu.selectFirst();
        provinceMenu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }
    
    public void loadProvinces() {
        provinceMenu.items.clear();
        Hashtable services;
        int[] groupIds;
        if (AppConfig.regionId == 5) 
        {
            services = AppConfig.firstServices;
            groupIds = AppConfig.firstGroupIds;
        } 
        else 
        {
            services = AppConfig.secondServices;
            groupIds = AppConfig.secondGroupIds;
        }
        for (int i = 0; i < groupIds.length; i++) 
        {
            ServiceEntry service = (ServiceEntry) services.get(groupIds[i] + "");
            
            String code = service.name;
            TitledItem ti = new TitledItem(code, Style.starImage, groupIds[i]);
            provinceMenu.addItem(ti);
        }
        provinceMenu.selectFirst();
        provinceMenu.layout();
    } 
    
    public void keyEvent(int key)
    {
        super.keyEvent(key);
        if(provinceMenu!=null)
            provinceMenu.applyScroll();
    }

     public void onShow(){
    }
    
    public void onCommand(ValueHolder command) 
    {
        if (command.getValue() instanceof IdLabel) 
        {
            if (((IdLabel) command.getValue()).getId() == 0) 
            {
                provinceMenu.handleKey(-16);
            } 
            else if (((IdLabel) command.getValue()).getId() == 2) 
            {
                 AppController.instance.getNavigator().show(MainMenu.getInstance());
            }
        }
    }
    
    public void paintContent(GraphicsContext g) 
    {
        provinceMenu.paint(g);
    }

    public boolean handleKey(int key) {
        if(super.handleKey(key))
            return true;
        if(provinceMenu.handleKey(key))
            return true;
        return false;
    }

    public static ProvinceScreen getInstance() 
    {
        if (instance == null) 
        {
            instance = new ProvinceScreen();
        }
        return instance;
    }

    public void onCommand(String action, Object[] param) 
    {
       TitledItem selectedItem = (TitledItem)provinceMenu.selected;
       if(action.equals("select"))
       {
           AppConfig.regionCode = selectedItem.getIndex();
           UpdateScreen.getInstance().setParent(this);
           UpdateScreen.getInstance().cancelAll();
           AppController.instance.getNavigator().show(UpdateScreen.getInstance());
           UpdateScreen.getInstance().resetProgress();
       }
    }
}
