/*
 * Sends one SMS built from AppState.purchaseKeyword on a background thread, then reports the
 * outcome to the owning main menu through setDialog. It shows the PURCHASE_OK message if sendSms
 * returns and the SHARE_FAIL message if it throws; both dialogs use the "close" action.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class PurchaseThread extends Thread {
	private MainMenuScreen owner;

	/**
	 * Instantiates a new purchase thread.
	 */
	PurchaseThread(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// first send an SMS
		try {
			MessageView.sendSms(
					String.valueOf((Object) null) + " " + AppState.purchaseKeyword, null, -1);
			MainMenuScreen 
					.setDialog(owner,
							DialogFactory.createDialog(
									Strings.get("PURCHASE_OK"),
									MainMenuScreen.getInstance(),
									"", "",
									Strings.get("COMMON_CLOSE"), "close"));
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
