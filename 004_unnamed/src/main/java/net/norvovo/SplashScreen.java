package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;

import unnamed.GfxContext;

public final class SplashScreen extends unnamed.ActionHandler {
        private Image logo;
        private boolean loaded;

        private long elapsed = -1;
        
        private static unnamed.ActionHandler instance;
        
        public static unnamed.ActionHandler getInstance() {
                if (instance == null)
                        instance = new SplashScreen();
                
                return instance;
        }
        
        public SplashScreen() {
                try {
                	logo = Image.createImage("/logo.png");
                }
                catch (Exception ex) {
                }
                
                loaded = true;
        }
        
        public void update(int mSec) {
                if (loaded) {
                        if (elapsed != (long)-1) {
                                elapsed += (long)mSec;
                                if (elapsed > 2500) {
                                        App.instance.getNavigator().show(MainMenu.getInstance());
                                }
                        }
                }
                else
                        super.update(mSec);
        }

        public void paintBackground(GfxContext g, boolean repaintAll) {
                g.setColor(0);
                g.fillRect(0, 0, Controller.screenWidth, Controller.screenHeight);
                
                paint(g);
        }

        public void paint(GfxContext g) {
                if (loaded) {
                        // the splash timer starts with the first painted frame
                        if (elapsed == (long)-1)
                                elapsed = 0;
                        
                        g.drawImage(logo, Controller.screenWidth/2, Controller.screenHeight/2, 3);
                }
        }
}
