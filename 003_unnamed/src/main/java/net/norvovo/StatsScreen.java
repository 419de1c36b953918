package net.norvovo;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.PagedList;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.Item;
import unnamed.MenuNode;
import unnamed.PercentEntry;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.ValueHolder;

public final class StatsScreen extends Screen implements CommandListener {

    private PagedList statsPanel;
    private static Screen instance;

    public void paintTitle(GraphicsContext g) {
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        UiHelper.getFont().drawStringAligned(g, "Số", PagedList.firstColumnX, Style.headerHeight / 2, 3);
        UiHelper.getFont().drawStringAligned(g, "Tỷ lệ về ", PagedList.secondColumnX, Style.headerHeight / 2, 3);
        g.setColor(0xffffff);
        g.drawLine(UiHelper.dividerX, 0, UiHelper.dividerX, UiHelper.screenHeight);
    }
    
    private StatsScreen() {
        super.addListener(this);
        statsPanel = new PagedList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight);
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public void onShow() {
    }

    public void onCommand(ValueHolder command) {
        if (command.getValue() instanceof IdLabel) {
            if (((IdLabel) command.getValue()).getId() == 0) {
                statsPanel.handleKey(-16);
            } else if (((IdLabel) command.getValue()).getId() == 2) {
                AppController.instance.getNavigator().show(parent);
            }
        } else if (command.getValue() instanceof Item) {
            int id = ((Item) command.getValue()).getId();
            if (id == 0) {
                statsPanel.setCursor(0);
            } else {
                statsPanel.setCursor(1);
            }
        }
    }

    public void paintContent(GraphicsContext g) {
        statsPanel.paint(g);
    }

    public boolean handleKey(int key) {
        if (super.handleKey(key)) {
            return true;
        }
        if (statsPanel.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static Screen getInstance() 
    {
        if (instance == null) 
        {
            instance = new StatsScreen();
        }
        return instance;
    }

    public void onCommand(String action, Object[] param) 
    {
        if (!action.equals("download_completed") && action.equals("download_canceled")) 
        {
            clearDialog();
        }
    }
    
    public void onEvent(MenuNode rootNode) 
    {
        int size = rootNode.size();
        System.out.println("so ket qua "+size);
        PercentEntry[] pages = new PercentEntry[size];
        int k = 0;
        for (int i = size - 1; i >= 0; i--) 
        {
            MenuNode result = rootNode.getItem(i);
            if(result == null)
                break;
            pages[k] = new PercentEntry();
            pages[k].setLabel(result.getText());
            pages[k].setValue(Integer.parseInt(result.getRaw(0)));
            k++;
        }
        statsPanel.setPages(pages);
    }
}
