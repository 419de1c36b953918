package net.norvovo;

import net.norvovo.controller.Ui;
import net.norvovo.controller.navigation.Navigator;
import unnamed.CommandListener;
import unnamed.Fonts;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.Item;
import unnamed.MenuNode;
import unnamed.Page;
import unnamed.PagedList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.ValueHolder;

public final class StatsScreen extends Screen implements CommandListener {

    private PagedList statsPanel;
    private static Screen instance;

    public void paintTitle(GraphicsContext g) {
        g.setColor(0x222222);
        g.fillRect(0, 0, Ui.screenWidth, Style.rowHeight);
        Ui.getRenderer().drawText(g, "Số", Fonts.VALUE, Style.rowHeight / 2, 3);
        Ui.getRenderer().drawText(g, "Tỷ lệ về ", Fonts.LABEL, Style.rowHeight / 2, 3);
        g.setColor(0xffffff);
        g.drawLine(Ui.midX, 0, Ui.midX, Ui.screenHeight);
    }
    
    private StatsScreen() {
        super.addCommand(this);
        statsPanel = new PagedList(Style.rowHeight, Ui.screenHeight - Style.unusedGap);
        removeItem(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public void onShow() {
    }

    public void onCommand(ValueHolder command) {
        if (command.getValue() instanceof IdLabel) {
            if (((IdLabel) command.getValue()).getId() == 0) {
                statsPanel.handleKey(-16);
            } else if (((IdLabel) command.getValue()).getId() == 2) {
                Navigator.getDisplay().setCurrent(parent);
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
        Page[] pages = new Page[size];
        int k = 0;
        for (int i = size - 1; i >= 0; i--) 
        {
            MenuNode result = rootNode.getChild(i);
            if(result == null)
                break;
            pages[k] = new Page();
            pages[k].setLabel(result.getText());
            pages[k].setValue(Integer.parseInt(result.getRaw(0)));
            k++;
        }
        statsPanel.setPages(pages);
    }
}
