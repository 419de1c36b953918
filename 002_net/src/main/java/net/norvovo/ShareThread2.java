package net.norvovo;

import net.norvovo.controller.DialogFactory;

import unnamed.MessageView;
import unnamed.Strings;

final class ShareThread2 extends Thread {

	private ShareThread owner;

	ShareThread2(ShareThread owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			MessageView.sendSms("Tai banh tai : http://a.app.example", owner.getScreen().getText().trim(), -1);
			owner.setScreen(DialogFactory.createDialog(Strings.get("SHARE_OK"), ShareThread.getShareUrl(), "", "", Strings.get("COMMON_CLOSE"),	"close"));
		} catch (Exception e) {
			owner.setScreen(DialogFactory.createDialog(Strings.get("SHARE_FAIL"), ShareThread.getShareUrl(), "", "", Strings.get("COMMON_CLOSE"),	"close"));
		}
	}	
}
