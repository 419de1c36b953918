package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Widget;
import unnamed.ValueHolder;
import unnamed.Strings;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.Screen;
import unnamed.CommandListener;
import unnamed.IdLabel;
import unnamed.TextBlock;
import unnamed.TextItem;
import unnamed.Style;

/**
 * Read-only screen showing one block of result text in a scrolling list.
 */
public final class ResultScreen extends Screen implements CommandListener {
    private static ResultScreen instance;
    private TextItem textPanel;
    private ScrollList menu;
    /**
     * Instance khởi tạo phục vụ singleton pattern.
     *
     * @return màn hình kết quả
     */
    public static ResultScreen getInstance(){
        if(instance == null) instance =new ResultScreen();
        return instance;
    }
    /**
     * Khởi tạo.
     */
    public ResultScreen(){
        setTitle("Kết quả");

        menu = new ScrollList(Style.headerHeight,UiHelper.screenHeight - Style.headerAndBarHeight,this);
        menu.disableAutoScroll(false);
        // Each scroll step is one text line: the font height plus the line spacing.
        menu.setPageStep(UiHelper.getFont().getHeight() + Style.lineSpacing);
        textPanel = new TextBlock();
        textPanel.setY(Style.headerHeight);
        textPanel.setHeight(UiHelper.screenHeight - Style.headerAndBarHeight);

        menu.addItem((Widget)this.textPanel);
        // The only command is Back. It uses id 0 here, not 2 as on the other screens, and returns
        // to StatsMenu.
        setRightCommand(new IdLabel(0,Strings.get("COMMON_BACK")));
        super.addListener(this);
    }

    public final void keyEvent(int i) {
        super.keyEvent(i);
        if (menu != null){
            menu.applyScroll();
        }
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel){
            switch (((IdLabel)event.getValue()).getId()){

                case 0:
                    AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    break;
            }
        }
    }

    /**
     * Replaces all of the text and moves the selection back to the first item, so each new result
     * is shown from its start.
     */
    public final void setResultText(String text){
        this.textPanel.setText(text);
        this.menu.selectFirst();
        this.menu.layout();
    }

    public final void paintContent(GraphicsContext g){
        menu.paint(g);
    }

    public final boolean handleKey(int keyCode){
        if (super.handleKey(keyCode)) return true;
        if (menu.handleKey(keyCode)) return true;
        return false;
    }

}
