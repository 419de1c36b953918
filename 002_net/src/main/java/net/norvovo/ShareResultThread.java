package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.navigation.AppNavigator;
import unnamed.ListItem;
import unnamed.MessageView;
import unnamed.Strings;

final class ShareResultThread extends Thread {
	private TipListScreen owner;

	/**
	 * Instantiates a new share result thread.
	 */
	ShareResultThread(TipListScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// first send an SMS
		try {
			MessageView.sendSms(
					AppState.tipSmsText, AppState.tipSmsTarget, -1);

			ListItem item2 = (ListItem) TipListScreen.getMenu(owner).current;

			HelpScreen helpScreen = HelpScreen
					.getInstance();
			helpScreen.setTitle("Tip");
			helpScreen.setText(item2.getHint(), "");
			AppNavigator.getInstance().show(
					helpScreen);
		} catch (Exception err) {
			TipListScreen.setPopup(owner, 
					DialogFactory.createDialog(
							Strings.get("SHARE_FAIL"), TipListScreen.getInstance(), "", "",
							Strings.get("COMMON_CLOSE"), "close"));
		}
	}
}
