package net.norvovo;

import net.norvovo.controller.IMainMIDlet;

public class Phang extends IMainMIDlet {

	protected final void onStart() {
		unnamed.ActionHandler splash = SplashScreen.getInstance();
		navigator.show(splash);
	}

}
