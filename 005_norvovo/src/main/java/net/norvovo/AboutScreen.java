package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.ListPanel;
import unnamed.Painter;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.SoftKey;
import unnamed.Strings;
import unnamed.TextBlock;

public final class AboutScreen extends Screen implements ActionListener {

    private static AboutScreen instance;
    private ListPanel menu;
    private TextBlock textBlock;

    public static AboutScreen getInstance() {
        if (AboutScreen.instance == null) {
            AboutScreen.instance = new AboutScreen();
        }

        return AboutScreen.instance;
    }

    public AboutScreen() {
        this.menu = new ListPanel(Resources.panelWidth, UiHelper.screenHeight - Resources.bottomBarHeight, this);
        this.menu.setSelectable(false);
        this.menu.setScrollStep(UiHelper.getFont().getHeight() + Resources.textPadding.height);
        this.textBlock = new TextBlock();
        this.textBlock.setWidth(Resources.panelWidth);
        this.textBlock.setHeight(UiHelper.screenHeight - Resources.bottomBarHeight);
        this.menu.add(this.textBlock);
        super.setRightCommand(new SoftKey(0, Strings.get("COMMON_BACK")));
        super.setActionListener(this);
    }

    public final void onTick(int dt) {
        super.onTick(dt);

        if (this.menu != null) {
            this.menu.tick();
        }

    }

    public final void onAction(ActionEvent sender) {
        Object item = sender.getSource();

        if (item instanceof SoftKey) {
            switch (((SoftKey) item).getId()) {
                case 0:
                    AppController.instance.getNavigator().show(previousScreen);
                    break;
            }
        }

    }

    public final void showText(String title, String text) {
        this.textBlock.setText(title + text);
        menu.layout();
        menu.reset();
    }

    public final void paint(Painter g, boolean b) {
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
