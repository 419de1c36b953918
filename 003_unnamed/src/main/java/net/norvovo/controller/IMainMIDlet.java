package net.norvovo.controller;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Style;

public abstract class IMainMIDlet extends MIDlet {
	protected AppController navigator;

	/* start of the MIDlet: the framework is set up once, then the splash is shown */
	protected void startApp() {
		if (navigator == null) {
			navigator = new AppController(this);
			UiHelper.init(navigator.getWidth(), navigator.getHeight());
			Style.loadImages();
			Display.getDisplay(this).setCurrent(navigator);
			showSplash();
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

	// the application's ID that 005 sends with its config request: its MIDlet name
	public final String getID() {
		return getAppProperty("MIDlet-Name");
	}

	// the name and version shown in "Giới thiệu"
	public final String getAppInfo() {
		return getAppProperty("MIDlet-Name") + " " + getVersion();
	}

	// leaves the application: destroyApp(true), then notifyDestroyed()
	public final void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	protected abstract void showSplash();
}
