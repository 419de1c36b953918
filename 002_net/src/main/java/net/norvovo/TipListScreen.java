package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.MessageView;
import unnamed.DataNode;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

/**
 * Tip list. Selecting a row or pressing command 0 opens the same confirmation dialog, and its OK
 * action starts ShareResultThread.
 */
public final class TipListScreen extends Screen implements ActionListener {
	private ScrollList menuList;
	private static TipListScreen instance;

	private TipListScreen() {
		super.addListener(this);
		menuList = new ScrollList(
				Resources.headerHeight,
				DialogFactory.screenHeight
						- Resources.headerAndBarHeight,this);
		menuList.selectFirst();
		menuList.layout();
		setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
		setLeftCommand(new Command(0, "Xem"));
	}

	public final void update() {
		menuList.reset();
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

	public static TipListScreen getInstance() {
		if (instance == null)
			instance = new TipListScreen();
		return instance;
	}

	public final void tick(int deltaTime) {
		super.tick(deltaTime);
		if (menuList != null) {
			menuList.tick(deltaTime);
		}
	}

	public final void onCommand(String action, Object[] params) {
		System.out.println(action);
		if (action.equals("select")) {
			popup = DialogFactory.createDialog(
					AppState.msgOne, 
					TipListScreen.getInstance(), "Đồng ý", "OK",
					Strings.get("COMMON_CLOSE"), "close");
			// Points InfoScreen's back target at this screen.
			InfoScreen.getInstance().setParent(this);
		} else if (action.equals("OK")) {
			closePopup();
			new ShareResultThread(this).start();
		} else if (action.equals("close")) {
			closePopup();
		}
	}
	
	public final void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			switch (((Command) e.getValue()).getId()) {
			case 0: {
				popup = DialogFactory.createDialog(
						AppState.msgOne, 
						TipListScreen.getInstance(), "Đồng ý", "OK",
						Strings.get("COMMON_CLOSE"), "close");
				InfoScreen.getInstance().setParent(this);
				return;
			}
			
			case 2: {
				// Back always goes to MatchListScreen3, regardless of parent.
				AppNavigator.getInstance().show(MatchListScreen3.getInstance());
				return;
			}
			}
		}
	}
	
	
	public final void onEvent(Event e) {
		try {
			menuList.items.clear();
			int n = e.size();
			for (int i = 0; i < n; i++) {
				DataNode currentItem = e.getNode(i);
				// Each row's fields sit under its "node" child. The tip text is stored as the item
				// hint.
				DataNode item_data = currentItem.getNode("node");
				String title = item_data.getString ("title");
				String url= item_data.getString ("tip");
				
				ListItem item5 = new ListItem(title, Resources.starIcon, url);				
				menuList.addItem(item5);
			}
			// Inside the try, so a failing row leaves a partial list with no reset or layout.
			menuList.reset();
			menuList.layout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Package-level access to the private list and popup field.
	 */
	static ScrollList getMenuList(TipListScreen screen) {
		return screen.menuList;
	}
	
	static void setDialog(TipListScreen screen, MessageView dialog) {
		screen.popup = dialog;
	}
}
