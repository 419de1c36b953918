/*
 * MIDlet entry class whose splash step shows the SplashScreen singleton.
 */
package net.norvovo;

import net.norvovo.controller.IMainMIDlet;

public class Phang extends IMainMIDlet {
	
	protected final void showSplash() {
		navigator.show(SplashScreen.getInstance());
	}
}
