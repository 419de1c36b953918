package net.norvovo.controller;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class IMainMIDlet extends MIDlet {
    protected AppManager manager;

    /* builds the controller with the MIDlet: its screens are created in the subclass's constructor */
    public IMainMIDlet() {
        manager = new AppManager(this, Display.getDisplay(this));
    }

    protected void destroyApp(boolean force) {
        manager.stop();
    }

    protected void pauseApp() {
        manager.stop();
    }

    /* the first start shows the first screen; a later one resumes */
    protected void startApp() {
        if (!manager.isStarted()) {
            initApp();
        } else {
            manager.showCanvas();
        }
    }

    // leaves the application: destroyApp(true), then notifyDestroyed()
    public final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected abstract void initApp();
}
