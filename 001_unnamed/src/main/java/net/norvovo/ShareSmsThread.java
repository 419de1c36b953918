package net.norvovo;

import net.norvovo.controller.Controller;
import unnamed.ActionItem;
import unnamed.Strings;

// sends the reading's link to the number typed in the share form
final class ShareSmsThread extends Thread {
	private ShareForm owner;

	ShareSmsThread(ShareForm owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ActionItem.sendSms(Settings.shareUrl, ShareForm.getPhoneField(owner).getBody().trim(), -1);
			ShareForm.setResultHandler(owner, Controller.createDialog(Strings.get("SHARE_OK"), ShareForm.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		} catch (Exception e) {
			ShareForm.setResultHandler(owner, Controller.createDialog(Strings.get("SHARE_FAIL"), ShareForm.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}
	}
}
