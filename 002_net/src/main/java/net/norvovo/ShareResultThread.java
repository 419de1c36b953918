/*
 * After a sendSms call with AppState's first syntax and number, it takes the current ListItem of
 * the owner's menu list. It then shows that item's hint in the shared InfoScreen, titled "Tip",
 * through AppNavigator.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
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
					AppState.syntaxOne, AppState.numOne, -1);

			ListItem item2 = (ListItem) TipListScreen.getMenuList(owner).current;

			InfoScreen helpScreen = InfoScreen
					.getInstance();
			helpScreen.setTitle("Tip");
			helpScreen.setText(item2.getHint(), "");
			AppNavigator.getInstance().show(
					helpScreen);
		} catch (Exception err) {
			// Any exception ends here with a failure dialog on the tip list, including one from
			// sending, from the ListItem cast or from a null current item.
			TipListScreen.setDialog(owner, 
					DialogFactory.createDialog(
							Strings.get("SHARE_FAIL"), TipListScreen.getInstance(), "", "",
							Strings.get("COMMON_CLOSE"), "close"));
		}
	}
}
