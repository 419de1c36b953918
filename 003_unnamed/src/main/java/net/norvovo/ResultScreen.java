package net.norvovo;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TextBlock;
import unnamed.TextItem;
import unnamed.ValueHolder;

public final class ResultScreen extends Screen implements CommandListener 
{
    private static ResultScreen instance;
    private TextItem resultText;
    private ScrollList resultMenu;

    public static ResultScreen getInstance() 
    {
        if (instance == null) 
        {
            instance = new ResultScreen();
        }
        return instance;
    }

    public ResultScreen() 
    {
        setTitle("Kết quả");
        resultMenu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight,this);
        resultMenu.disableAutoScroll(false);
        resultMenu.setPageStep(UiHelper.getFont().getHeight()+Style.lineSpacing);
        resultText = new TextBlock();
        resultText.setY(Style.headerHeight);
        resultText.setHeight(UiHelper.screenHeight - Style.headerAndBarHeight);
        resultMenu.addItem(resultText);
        setRightCommand(new IdLabel(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
    }

    public void keyEvent(int key)
    {
        super.keyEvent(key);
        if(resultMenu!=null)
            resultMenu.applyScroll();
    }
    public void onCommand(ValueHolder command) 
    {        
        if (command.getValue() instanceof IdLabel) 
        {
            switch (((IdLabel)command.getValue()).getId()) 
            {
                case 0:
                    AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    break;
            }
        }
    }
    
    public void setResultText(String text)
    {
        resultText.setText(text);
        resultMenu.selectFirst();
        resultMenu.layout();
    }

    public void paintContent(GraphicsContext g) 
    {
        resultMenu.paint(g);
    }

    public boolean handleKey(int key) {
        if(super.handleKey(key))
            return true;
        if(resultMenu.handleKey(key))
            return true;
        return false;
    }
}
