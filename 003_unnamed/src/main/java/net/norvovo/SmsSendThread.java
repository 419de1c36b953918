/*
 * Background thread that sends the configured SMS text to the configured number for its
 * UpdateScreen owner.
 */
package net.norvovo;

import net.norvovo.controller.UiHelper;
import unnamed.SmsMessage;
import unnamed.Strings;

final class SmsSendThread extends Thread {
	
	
	private UpdateScreen owner;
	
	SmsSendThread(UpdateScreen o) {
		this.owner = o;
	}
	
	public final void run() {
		try {
			SmsMessage.send(AppConfig.syntaxText, AppConfig.number, -1);
			// The price reset and dialog clearing run only when send returns without throwing.
			AppConfig.price = 0;
			owner.clearDialog();
			
			System.out.println("SMS " + AppConfig.syntaxText + " " + AppConfig.number);
			
		} catch (Exception exception) {
			// On any failure the owner gets a close-only dialog whose command is "closefail".
			UpdateScreen.setNextScreen(owner, UiHelper.createDialog(Strings.get("SHARE_FAIL"), UpdateScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "closefail"));
			exception.printStackTrace();
		}
	}

}
