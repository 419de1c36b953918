package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.ExpirationStore;
import unnamed.Graphics2;
import unnamed.LoadingScreen;
import unnamed.Reply;
import unnamed.Screen;

/**
 * The splash: the logo while the stored activation is loaded and the config is fetched, then the gender screen.
 */
public final class SplashScreen extends Screen {
	private Image logo;
	private long elapsed;
	private boolean dataReady;

	public SplashScreen() {
		try {
			logo = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
	}

	public void onEnter() {
		ExpirationStore.getInstance();
		ExpirationStore.loadExpirationDate();
		String version = AppManager.instance.getMidlet().getAppProperty("MIDlet-Version");
		showLoading("http://service.example/message2.php?version=" + version, "GET", false);
	}

	public void tick(int delta) {
		super.tick(delta);
		elapsed += delta;
		if (elapsed > 2500 && dataReady)
			AppManager.instance.getNavigator().show(GenderScreen.getInstance());
	}

	public void paintContent(Graphics2 g) {
		if (logo != null)
			g.drawImage(logo, Controller.screenWidth / 2, Controller.screenHeight / 2, 1 | 2);
	}

	public void onAction(String action, Object[] args) {
		if (action.equals("download_completed")) {
			Reply config = ((LoadingScreen) popup).getResult();
			closePopup();
			Settings.noticeMessage = config.getString(0, "notice");
			Settings.chargeMessage = config.getString(0, "charge");
			Settings.message = config.getString(0, "message");
			Settings.recipient = config.getString(0, "recipient");
			Settings.smsText = config.getString(0, "smstext");
			Settings.smsNumber = config.getString(0, "smsnumber");
			dataReady = true;
		} else if (action.equals("download_canceled")) {
			// the config could not be had: the app cannot go on
			AppManager.instance.exit();
		}
	}
}
