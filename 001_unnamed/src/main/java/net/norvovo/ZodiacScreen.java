package net.norvovo;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.ActionItem;
import unnamed.Graphics2;
import unnamed.GridItem;
import unnamed.GridMenu;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MessageEvent;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollContainer;
import unnamed.Strings;
import unnamed.Task;

/**
 * "Tử vi cung hoàng đạo": the twelve signs in a grid, three to a row; the chosen sign's reading.
 */
public final class ZodiacScreen extends Screen implements Task {
	private static final String[] SIGNS = { "Bạch Dương", "Kim Ngưu", "Song Tử", "Cự Giải", "Sư Tử", "Xử Nữ",
			"Thiên Bình", "Bọ Cạp", "Nhân Mã", "Ma Kết", "Bảo Bình", "Song Ngư" };
	private static ZodiacScreen instance;
	private final ScrollContainer grid;

	private ZodiacScreen() {
		setLeftCommand(new Listener(1, "Xem"));
		setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
		setTitle("Cung hoàng đạo");
		grid = new ScrollContainer(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
		for (int row = 0; row < 4; row++) {
			GridItem[] cells = new GridItem[3];
			for (int i = 0; i < 3; i++)
				cells[i] = new GridItem(Resources.horoscopeImage, SIGNS[row * 3 + i]);
			GridMenu menu = new GridMenu();
			menu.setItems(cells);
			menu.centerItems(3);
			grid.items.append(menu);
		}
		grid.focusedItem = (GridMenu) grid.items.getHead();
		grid.layout();
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new ZodiacScreen();
		return instance;
	}

	public final void onEvent(MessageEvent event) {
		if (event.getValue() instanceof Listener) {
			if (((Listener) event.getValue()).getId() == 0)
				AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
			else
				onAction("Item_Select", null);
		}
	}

	public final void onAction(String action, Object[] args) {
		if (action.equals("Item_Select")) {
			int sign = SIGNS.length;
			while (!SIGNS[--sign].equals(((GridMenu) grid.focusedItem).getSelectedItem().getLabel()))
				;
			Settings.shareUrl = Settings.serviceUrl + "?action=tuvi&value=" + (sign + 1);
			showLoading("http://service.example/tuvi/" + (sign + 1), "GET", true);
		} else if (action.equals("download_completed")) {
			ResultScreen.getInstance().setParent(this);
			ResultScreen.getInstance().setTitle(((GridMenu) grid.focusedItem).getSelectedItem().getLabel());
			ResultScreen.getInstance().loadResults(((LoadingScreen) popup).getResult(), 2);
			closePopup();
			AppManager.instance.getNavigator().show(ResultScreen.getInstance());
		} else if (action.equals("OK")) {
			closePopup();
			new ShareSendThread(this).start();
		} else if (action.equals("close") || action.equals("download_canceled")) {
			closePopup();
		}
	}

	public final void paintContent(Graphics2 g) {
		grid.paint(g);
	}

	// left and right move inside a row, up and down between the rows
	public final boolean onKey(int key) {
		return super.onKey(key) || grid.focusedItem.handleKey(key) && key != -16 || grid.handleKey(key);
	}

	public final void tick(int delta) {
		super.tick(delta);
		grid.animateScroll(delta);
	}

	// lets the SMS thread replace this screen's popup
	static void setDisplay(ZodiacScreen screen, ActionItem dialog) {
		screen.popup = dialog;
	}
}
