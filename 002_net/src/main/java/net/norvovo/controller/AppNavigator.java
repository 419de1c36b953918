package net.norvovo.controller;

import javax.microedition.midlet.MIDlet;

import unnamed.Screen;

/**
 * The application's navigator: holds the MIDlet and the screen manager, shows screens,
 * closes the current screen's popup, opens the text box and leaves the application.
 */
public final class AppNavigator {
	public static AppNavigator instance;

	private final MIDlet midlet;
	private final ScreenManager manager;

	AppNavigator(MIDlet midlet, ScreenManager manager) {
		this.midlet = midlet;
		this.manager = manager;
		instance = this;
	}

	public static AppNavigator getInstance() {
		return instance;
	}

	public final ScreenManager getScreenManager() {
		return manager;
	}

	public final MIDlet getMidlet() {
		return midlet;
	}

	public final void show(Screen screen) {
		manager.navigate(screen);
	}

	public final void closePopup() {
		manager.getCurrent().closePopup();
	}

	public final ScreenManager getTextBox() {
		return manager;
	}

	public final void exitApp() {
		((IMainMIDlet) midlet).exit();
	}
}
