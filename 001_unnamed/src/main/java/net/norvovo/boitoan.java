package net.norvovo;

import net.norvovo.controller.IMainMIDlet;

public class boitoan extends IMainMIDlet {
    private SplashScreen startScreen;

    public boitoan() {
        this.startScreen = new SplashScreen();
    }

    protected final void initApp() {
        manager.start(this.startScreen);
    }
}
