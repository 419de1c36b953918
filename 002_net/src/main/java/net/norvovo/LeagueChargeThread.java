package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class LeagueChargeThread extends Thread {
	private LeagueScreen owner;
	
	LeagueChargeThread(LeagueScreen owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			MessageView.sendSms(AppState.syntaxThree, AppState.numThree, 1);
			LeagueScreen.setDialog(owner, DialogFactory.createDialog("Thành công", LeagueScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "charge"));
		}
		catch (Exception e) {
			LeagueScreen.setDialog(owner, DialogFactory.createDialog(Strings.get("SHARE_FAIL"), LeagueScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}	
	}
}
