package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Component;
import unnamed.Event;
import unnamed.Lang;
import unnamed.ListPanel;
import unnamed.Painter;
import unnamed.Screen;
import unnamed.ScreenListener;
import unnamed.SoftKey;
import unnamed.TextArea;
import unnamed.TextComponent;
import unnamed.Theme;

public final class ResultScreen extends Screen implements ScreenListener {
    private static ResultScreen instance;
    private TextComponent textPanel;
    private ListPanel menu;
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

        menu = new ListPanel(Theme.headerHeight,UiHelper.screenHeight - Theme.footerHeight,this);
        menu.setSelectable(false);
        menu.setLineHeight(UiHelper.getFont().getHeight() + Theme.padding.size);
        textPanel = new TextArea();
        textPanel.setTop(Theme.headerHeight);
        textPanel.setHeight(UiHelper.screenHeight - Theme.footerHeight);

        menu.addItem((Component)this.textPanel);
        setRightCommand(new SoftKey(0,Lang.get("COMMON_BACK")));
        super.setCommandListener(this);
    }

    public final void refresh(int i) {
        super.refresh(i);
        if (menu != null){
            menu.update();
        }
    }

    public final void onEvent(Event event) {
        if (event.getSource() instanceof SoftKey){
            switch (((SoftKey)event.getSource()).getId()){

                case 0:
                    AppController.instance.getNavigator().show(LotteryMenu.getInstance());
                    break;
            }
        }
    }

    public final void showResult(String text){
        this.textPanel.setText(text);
        this.menu.layoutItems();
        this.menu.invalidate();
    }

    public final void drawMenu(Painter g, boolean active){
        menu.paint(g);
    }

    public final boolean handleKey(int keyCode){
        if (super.handleKey(keyCode)) return true;
        if (menu.keyPressed(keyCode)) return true;
        return false;
    }

}
