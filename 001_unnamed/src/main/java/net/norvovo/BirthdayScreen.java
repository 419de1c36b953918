package net.norvovo;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.Graphics2;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MessageEvent;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Task;
import unnamed.TextBlock;

/**
 * "Bói ngày sinh": the day and month of birth, picked in DateForm, and their reading. The reading is the fortune
 * menu's: its "OK" sends the SMS of this item.
 */
public final class BirthdayScreen extends Screen implements Task {
	private static Screen instance;
	private final ScrollList form;
	private final TextBlock dateField;

	private BirthdayScreen() {
		setLeftCommand(new Listener(1, "Xem"));
		setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
		setTitle("Bói ngày sinh");
		form = new ScrollList(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
		dateField = new TextBlock("Ngày sinh (ngày/tháng)", "");
		form.add(dateField);
		form.selectFirst();
		form.layout();
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new BirthdayScreen();
		return instance;
	}

	public final void onEvent(MessageEvent event) {
		if (event.getValue() instanceof Listener) {
			if (((Listener) event.getValue()).getId() == 0) {
				AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
			} else if (!"".equals(dateField.getBody())) {
				Settings.shareUrl = Settings.serviceUrl + "?action=boingaysinh&value=" + dateField.getBody();
				showLoading("http://service.example/boingaysinh/" + dateField.getBody(), "GET", true);
			}
		}
	}

	public final void onAction(String action, Object[] args) {
		if (action.equals("select")) {
			DateForm.getInstance().showFrom(this);
		} else if (action.equals("okdate")) {
			dateField.setBody((String) args[0]);
			form.layout();
		} else if (action.equals("download_completed")) {
			ResultScreen.getInstance().setParent(FortuneMenu.getInstance());
			ResultScreen.getInstance().setTitle("Bói ngày sinh");
			ResultScreen.getInstance().loadResults(((LoadingScreen) popup).getResult(), 2);
			closePopup();
			AppManager.instance.getNavigator().show(ResultScreen.getInstance());
		} else if (action.equals("download_canceled")) {
			closePopup();
		}
	}

	public final void paintContent(Graphics2 g) {
		form.paint(g);
	}

	public final boolean onKey(int key) {
		return super.onKey(key) || form.onKey(key);
	}
}
