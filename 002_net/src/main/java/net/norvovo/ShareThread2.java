/*
 * Sends a fixed share text by SMS, on its own thread, to the number typed in the owner's phone
 * field. It then shows a close dialog on the ShareScreen saying whether sending succeeded.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;

import unnamed.MessageView;
import unnamed.Strings;

final class ShareThread2 extends Thread {

	private ShareScreen owner;

	ShareThread2(ShareScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			MessageView.sendSms("Tai banh tai : http://a.app.example", ShareScreen.getPhoneItem(owner).getText().trim(), -1);
			ShareScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_OK"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"),	"close"));
		} catch (Exception e) {
			// Any exception, including one from reading the phone field, selects the failure
			// dialog.
			ShareScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_FAIL"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"),	"close"));
		}
	}	
}
