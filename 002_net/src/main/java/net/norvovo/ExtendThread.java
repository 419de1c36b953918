package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.DayDate;
import unnamed.MessageView;
import unnamed.Prefs;
import unnamed.Strings;

final class ExtendThread extends Thread {
	private MainMenuScreen owner;
	
	ExtendThread(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			MessageView.sendSms(AppState.syntaxFour, AppState.numFour, 1);
			try {
				DayDate chargeDate;
				DayDate expiredDate = new DayDate(AppState.dateText);
				
				if ((expiredDate.day + Integer.parseInt(AppState.dayFour)) > 30) {
					// roll over into the next month
					if (expiredDate.month + 1 > 12) {
						chargeDate = new DayDate(expiredDate.day
								+ Integer.parseInt(AppState.dayFour) - 30, 1, expiredDate.year + 1);
					} else {
						chargeDate = new DayDate(expiredDate.day
								+ Integer.parseInt(AppState.dayFour) - 30, expiredDate.month + 1, expiredDate.year);
					}
				} else {
					chargeDate = new DayDate(expiredDate.day
							+ Integer.parseInt(AppState.dayFour), expiredDate.month, expiredDate.year);
				}
				// store the new expiry date
				Prefs.open();
				Prefs.setExpiry(chargeDate);
				Prefs.open();
				Prefs.commit();
			} catch (Exception ex) {
			}
			MainMenuScreen.setDialog(owner, DialogFactory.createDialog("Thành công", MainMenuScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "active"));
		}
		catch (Exception e) {
			MainMenuScreen.setDialog(owner, DialogFactory.createDialog(
					Strings.get("SHARE_FAIL"), 
					MainMenuScreen.getInstance(), "", "", 
					Strings.get("COMMON_CLOSE"), 
					"close"));
		}	
	}
}
