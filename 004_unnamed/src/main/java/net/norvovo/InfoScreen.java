package net.norvovo;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;

import unnamed.CodedLabel;
import unnamed.GfxContext;
import unnamed.ObjectHolder;
import unnamed.ResponseListener;
import unnamed.Strings;
import unnamed.TextItem;
import unnamed.Theme;

public final class InfoScreen extends unnamed.ActionHandler implements ResponseListener {
        private static InfoScreen instance;
        private TextItem infoView;

        private unnamed.ScrollPane menu = new unnamed.ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

        public static InfoScreen getInstance() {
                if (instance == null)
                        instance = new InfoScreen();
                
                return instance;
        }
        
        public InfoScreen() {
                menu.disableAutoScroll(false);
                menu.setScrollStep(Controller.getFont().getHeight() + Theme.padding.size);
                
                infoView = new TextItem();
                infoView.setY(Theme.headerHeight);
                infoView.setHeight(Controller.screenHeight - Theme.headerAndBarHeight);
                
                menu.addItem(infoView);
                
                this.setRightCommand(new CodedLabel(0, Strings.get("COMMON_BACK")));
                
                super.setListener((ResponseListener)this);
        }
        
        public void update(int mSec) {
                super.update(mSec);
                
                if (menu != null)
                        menu.smoothScroll();
        }
        
        public void onResponse(ObjectHolder response) {
                if (response.getValue() instanceof CodedLabel) {
                        switch (((CodedLabel)response.getValue()).getCode())
                        {
                                case 0:
                                {
                                        App.instance.getNavigator().show(backScreen);
                                        break;
                                }
                                default: {
                                        break;
                                }
                        }
                }
        }
        
        public void appendText(String text, String leadingSpace) {
                infoView.setText(text + leadingSpace);
                
                menu.selectFirst();
                menu.layout();
        }

        public void paint(GfxContext g) {
                menu.paint(g);
        }

        public boolean handleKey(int keyCode) {
                if (super.handleKey(keyCode))
                        return true;
                
                if (menu.handleKeyEvent(keyCode))
                        return true;
                
                return false;
        }
}
