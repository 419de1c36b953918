package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ValueHolder;
import unnamed.CommandListener;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.Style;
import unnamed.Screen;
import unnamed.IdLabel;
import unnamed.Strings;
import unnamed.TextItem;

public final class InfoScreen extends Screen implements CommandListener {

    private static InfoScreen instance;
    private ScrollList menu;
    private TextItem textBlock;

    public static InfoScreen getInstance() {
        if (InfoScreen.instance == null) {
            InfoScreen.instance = new InfoScreen();
        }

        return InfoScreen.instance;
    }

    public InfoScreen() {
        this.menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        this.menu.disableAutoScroll(false);
        this.menu.setPageStep(UiHelper.getFont().getHeight() + Style.lineSpacing);
        this.textBlock = new TextItem();
        this.textBlock.setY(Style.headerHeight);
        this.textBlock.setHeight(UiHelper.screenHeight - Style.headerAndBarHeight);
        this.menu.addItem(this.textBlock);
        super.setRightCommand(new IdLabel(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
    }

    public final void keyEvent(int dt) {
        super.keyEvent(dt);

        if (this.menu != null) {
            this.menu.applyScroll();
        }

    }

    public final void onCommand(ValueHolder sender) {
        Object item = sender.getValue();

        if (item instanceof IdLabel) {
            switch (((IdLabel) item).getId()) {
                case 0:
                    AppController.instance.getNavigator().show(parent);
                    break;
            }
        }

    }

    public final void showText(String title, String text) {
        this.textBlock.setText(title + text);
        menu.selectFirst();
        menu.layout();
    }

    public final void paintContent(GraphicsContext g) {
        this.menu.paint(g);
    }

    public final boolean handleKey(int code) {
        if (super.handleKey(code)) {
            return true;
        }

        if (this.menu.handleKey(code)) {
            return true;
        }

        return false;
    }
}
