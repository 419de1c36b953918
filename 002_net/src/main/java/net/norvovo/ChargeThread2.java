package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ChargeThread2 extends Thread {
	private SuccessScreen owner;
	
	ChargeThread2(SuccessScreen owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			MessageView.sendSms(AppState.syntaxThree, AppState.numThree, 1);
			SuccessScreen.setDialog(owner, DialogFactory.createDialog("Thành công", SuccessScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "charge"));
		}
		catch (Exception e) {
			SuccessScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_FAIL"), SuccessScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}	
	}
}
