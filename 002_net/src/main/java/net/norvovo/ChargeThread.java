/*
 * Makes one sendSms call with the AppState charge syntax and number on its own thread, then posts
 * a dialog to the owning main menu through setDialog. If the call returns, the dialog uses the
 * "charge" action; if anything throws, it shows SHARE_FAIL with "close".
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ChargeThread extends Thread {
	private MainMenuScreen owner;

	/**
	 * Instantiates a new charge thread.
	 */
	ChargeThread(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// first send an SMS
		try {
			MessageView.sendSms(
					AppState.syntaxThree, AppState.numThree, 1);
			MainMenuScreen 
					.setDialog(owner,
							DialogFactory.createDialog(
									"Thành công",
									MainMenuScreen.getInstance(),
									"", "",
									Strings.get("COMMON_CLOSE"), "charge"));
		} catch (Exception err) {
			MainMenuScreen 
					.setDialog(owner,
							DialogFactory.createDialog(
									Strings.get("SHARE_FAIL"),
									MainMenuScreen.getInstance(),
									"", "",
									Strings.get("COMMON_CLOSE"), "close"));
		}
	}
}
