/*
 * Displays a scrollable tip text and, on its left command, fetches a tip list for the selected
 * match. The list holds a single TextItem sized to the area between the header and the command
 * bar, and setTip fills it. The fetch's download_completed either replaces the loading popup with
 * a notice when the result is empty, or hands the result to TipListScreen, titles it and navigates
 * there. The right command returns to the parent screen.
 */
package net.norvovo;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.Event;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.TextItem;

public final class TipScreen extends Screen implements ActionListener {
	
	private static TipScreen instance;

	private ScrollList menu;

	private TextItem textBox;

	public static TipScreen getInstance() {
		if (instance == null) {
			instance = new TipScreen();
		}
		return instance;
	}
	
	public TipScreen() {
		menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - Resources.headerAndBarHeight, this);
		menu.disableAutoFollow(false);
		// Limits each scroll step to one text line plus the small gap.
		menu.setMaxStep(DialogFactory.getTextFont().getHeight() + Resources.smallGap);
		textBox = new TextItem();		
		textBox.setTop(Resources.headerHeight);
		textBox.setHeight(DialogFactory.screenHeight-Resources.headerAndBarHeight);
		setLeftCommand(new Command(1, "Xem tip"));
		setRightCommand(new Command(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
	}
	
	public void tick(int timePassed) {
		super.tick(timePassed);
		if (menu != null) {
			menu.tick(timePassed);
		}

	}

	public void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			switch (((Command) e.getValue()).getId()) {
				case 0: {
					AppNavigator.instance.getScreenManager().navigate(parent);
					break;
				}
				case 1: {
					// The label of AppState.selectedMatch forms the last path segment, so
					// selectedMatch must be set before this command is used.
					String url = "http://cms.tips.example/tip_json/" + AppState.selectedMatch.label;
					showLoadingDialogFull(url, "GET", null, false, true, true, 0);
					return;
				}
			}
		}
	}
	
	public void setTip(String text) {
		textBox.setText(text);
		menu.addItem(textBox);
		// Selecting the first item after adding it puts the view at the start of the text.
		menu.selectFirst();
		menu.layout();
	}

	public void paintContent(GraphicsContext g) {
		g.setColor(0x111111);
		g.fillRect(0, 0, DialogFactory.screenWidth, DialogFactory.screenHeight);
		menu.paint(g);
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}else if (menu.handleKey(keyCode)) {
			return true;
		}
		return false;
	}

	public void onEnter() {
		menu.reset();
	}

	public void onCommand(String command, Object[] params) {
		if (command.equals("download_completed")) {
			LoadingDialog dl = (LoadingDialog)popup;
			Event ev = dl.getResult();
			
			// An empty result keeps the user here: the loading popup is swapped for a dialog
			// showing AppState.popupOne, and its close command comes back to this method.
			if(ev.size() == 0) {
				String head = AppState.popupOne;
				popup = DialogFactory.createDialog(head, this, "", "", Strings.get("COMMON_CLOSE"), "close");
				return;
			}
			// The loader is closed only on this path; the empty-result path replaces it instead.
			closePopup();
			TipListScreen tlc = TipListScreen.getInstance();
			tlc.onEvent(ev);
			tlc.update();
			tlc.setTitle("Danh sách tip");
			AppNavigator.instance.getScreenManager().navigate(TipListScreen.getInstance());
		
		} else if (command.equals("download_canceled") || command.equals("close")) {
			closePopup();
		}
	}

}
