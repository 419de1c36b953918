package net.norvovo;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.TextBlock2;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TitledItem;
import unnamed.ValueHolder;

public final class PairScreen extends Screen implements CommandListener {

    private ScrollList pairMenu;
    private static PairScreen instance;

    private PairScreen() {
        setTitle("TK cặp số");
        super.addListener(this);
        pairMenu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        pairInput = new TextBlock2("Cặp số:", "");
        TitledItem ti = new TitledItem("Chọn thời gian", Style.starImage, 1);
        pairMenu.addItem(pairInput);
        pairMenu.addItem(ti);
        pairMenu.selectFirst();
        pairMenu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public void keyEvent(int key) {
        super.keyEvent(key);
        if (pairMenu != null) {
            pairMenu.applyScroll();
        }
    }

    public void onShow() {
    }

    public void onCommand(ValueHolder command) {
        if (command.getValue() instanceof IdLabel) {
            if (((IdLabel) command.getValue()).getId() == 0) {
                pairMenu.handleKey(-16);
            } else if (((IdLabel) command.getValue()).getId() == 2) {
                AppController.instance.getNavigator().show(StatsMenu.getInstance());
            }
        }
    }

    public void paintContent(GraphicsContext g) {
        pairMenu.paint(g);
    }

    public boolean handleKey(int key) {
        if (super.handleKey(key)) {
            return true;
        }
        if (pairMenu.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static PairScreen getInstance() {
        if (instance == null) {
            instance = new PairScreen();
        }
        return instance;
    }
    TextBlock2 pairInput;

    public void onCommand(String action, Object[] param) {
        if (action.equals("select")) {
            if (param[0] instanceof TextBlock2) 
            {
                AppController.instance.getCanvas().showTextBox("Nhap cap so", "", "enternum", 2, 2);
            }
            else
            {
                if(pairInput.getText().length()!=2)
                {
                    dialog = UiHelper.createDialog("Vui lòng nhập cặp số hợp lệ", this, "", "", Strings.get("COMMON_CLOSE"), "close");
                    return;
                }
                PeriodMenu.getInstance().setParent(this);
                PeriodMenu.getInstance().mode = 0;
                AppController.instance.getNavigator().show(PeriodMenu.getInstance());
            }
        } 
        else if ("onTextBox".equals(action))
        {
            if("Ok".equals(param[1]))
            {
                pairInput.setText((String)param[2]);
            }
        }
        else if ("close".equals(action)) 
        {
            clearDialog();
        } 
        else if (action.equals("download_canceled")) 
        {
            clearDialog();
        }
    }
}
