package net.norvovo.controller;

/**
 * The application controller: holds the MIDlet and the screen navigator,
 * which also opens the text box.
 */
public final class App {
	public static App instance;

	private final IMainMIDlet midlet;
	private final ScreenNavigator navigator;

	App(IMainMIDlet midlet, ScreenNavigator navigator) {
		this.midlet = midlet;
		this.navigator = navigator;
		instance = this;
	}

	public final ScreenNavigator getNavigator() {
		return navigator;
	}

	public final ScreenNavigator getTextBox() {
		return navigator;
	}

	public final IMainMIDlet getMidlet() {
		return midlet;
	}

	public final void quit() {
		midlet.exit();
	}
}
