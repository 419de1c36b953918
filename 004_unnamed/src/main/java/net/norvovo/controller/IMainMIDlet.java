package net.norvovo.controller;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Theme;

public abstract class IMainMIDlet extends MIDlet {
	protected ScreenNavigator navigator;

	/* start of the MIDlet: the framework is set up once, then the first screen is shown */
	protected void startApp() {
		if (navigator == null) {
			navigator = new ScreenNavigator(this);
			Controller.init(navigator.getWidth(), navigator.getHeight());
			Theme.loadImages();
			new App(this, navigator);
			Display.getDisplay(this).setCurrent(navigator);
			onStart();
			navigator.start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (navigator != null)
			navigator.stop();
	}

	public final String getVersion() {
		return getAppProperty("MIDlet-Version");
	}

	// leaves the application: destroyApp(true), then notifyDestroyed()
	public final void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	protected abstract void onStart();
}
