package net.norvovo;

import javax.microedition.lcdui.TextField;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EntryItem;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.MessageView;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

/**
 * Share form with a phone entry, plus a link row added on first entry. Command 1 sends via
 * ShareThread2, and back always goes to the main menu, not parent.
 */
public final class ShareScreen extends Screen implements ActionListener {
	private ScrollList menuList;
	private EntryItem phoneItem;
	private static Screen instance;
	
	private ListItem linkItem = null;
	
	private ShareScreen() {
		String userText = Strings.get("MMENU_SHARE_VMG");
		this.setTitle(Strings.get("MMENU_SHARE"));
		
		this.setLeftCommand(new Command(1, "Gửi"));
		this.setRightCommand(new Command(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
		menuList = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - Resources.headerAndBarHeight, this);
		
		phoneItem = new EntryItem(Strings.get("SHARE_PHONE"), "");
		menuList.addItem(phoneItem);
		
		menuList.selectFirst();
		menuList.layout();
	}
	
	public final void onEnter() {
		// Guarded by linkItem, so repeated entries add the row only once, keeping it after the
		// phone entry.
		if (linkItem == null) {
			linkItem = new ListItem("Gửi link download miễn phí");
			menuList.addItem(linkItem);
			menuList.layout();
		}
	}
	public final void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			switch (((Command) e.getValue()).getId()) {
			case 0: {
				AppNavigator.getInstance().show(MainMenuScreen.getInstance());
				return;
			}
			
			case 1: {
				new ShareThread2(this).start();
				
				return;
			}
			}
		}
	}
	
	public final void paintContent(GraphicsContext g) {
		menuList.paint(g);
	}

	public final boolean handleKey(int key) {
		if (super.handleKey(key)) {
			return true;
		}
		if (menuList.handleKey(key)) {
			return true;
		}
		return false;
	}
	
	public static Screen getInstance() {
		if (instance == null)
			instance = new ShareScreen();
		return instance;
	}

	public final void onCommand(String action, Object[] params) {
		if (action.equals("select")) {
			
			if (params[0] instanceof EntryItem) {
				EntryItem item = (EntryItem) params[0];
				if (item == phoneItem) {
					
					AppNavigator.getInstance().getTextBox().open(
							"So dien thoai",
							"share_phone",
							TextField.PHONENUMBER
							);
					return;
				}
			}
		} else if ("onTextBox".equals(action)) {
			// This tag must match the one passed to open above. The text changes only when the box
			// returns "Ok", with the entered text in params[2].
			if ("share_phone".equals((String) params[0])) {
				if ("Ok".equals(params[1])) {
					phoneItem.setText((String) params[2]);
					menuList.layout();
					return;
				}
			}
		} else if (action.equals("close")) {
			closePopup();
		}
	}
	
	public final void tick(int deltaTime) {
		super.tick(deltaTime);
		if (menuList != null) {
			menuList.tick(deltaTime);
		}
	}
	
	/**
	 * Package-level access to the private phone entry and popup field.
	 */
	static EntryItem getPhoneItem(ShareScreen screen) {
		return screen.phoneItem;
	}
	
	static void setDialog(ShareScreen screen, MessageView dialog) {
		screen.popup = dialog;
	}
}
