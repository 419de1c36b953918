package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ActivationThread extends Thread {
	private SuccessScreen owner;
	
	ActivationThread(SuccessScreen owner) {
		this.owner = owner;
	}
	public final void run() {
		try {
			MessageView.sendSms(AppState.syntaxFour, AppState.numFour, 1);
				SuccessScreen.setDialog(owner, DialogFactory.createDialog("Thành công", SuccessScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "active"));
		}
		catch (Exception e) {
			SuccessScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_FAIL"), SuccessScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}	
	}
}
