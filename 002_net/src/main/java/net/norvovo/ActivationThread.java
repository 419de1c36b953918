package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ActivationThread extends Thread {
	private LeagueScreen owner;
	
	ActivationThread(LeagueScreen owner) {
		this.owner = owner;
	}
	public final void run() {
		try {
			MessageView.sendSms(AppState.syntaxFour, AppState.numFour, 1);
				LeagueScreen.setDialog(owner, DialogFactory.createDialog("Thành công", LeagueScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "active"));
		}
		catch (Exception e) {
			LeagueScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_FAIL"), LeagueScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}	
	}
}
