package net.norvovo;

import net.norvovo.controller.IMainMIDlet;

public class Banh extends IMainMIDlet {
		public SplashScreen startScreen = new SplashScreen();

	protected final void initGame(){
		manager.start(startScreen);
	}
}
