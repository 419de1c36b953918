package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ScoreItem;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.DataNode;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

/**
 * Match list with no header. Any command other than id 2 is passed to the list as key -16, the
 * same path a key press takes.
 */
public final class MatchListScreen4 extends Screen implements ActionListener {
	private ScrollList menuList;
	private static Screen instance;

	private MatchListScreen4() {
		super.addListener(this);
		menuList = new ScrollList(
				0,
				DialogFactory.screenHeight
						- Resources.barHeight,this);
		menuList.layout();
		setLeftCommand(new Command(0, "Chọn"));
		setRightCommand(new Command(2, "Trở lại"));
	}
	
	public final void update() {
		menuList.reset();
	}

	public final void onExit() {
	}

	public final void tick(int deltaTime) {
		super.tick(deltaTime);
		if (menuList != null) {
			menuList.tick(deltaTime);
		}
	}

	public final void onEnter() {
	}

	public final void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			if (((Command) e.getValue()).getId() == 2) {
				AppNavigator.getInstance().show(this.parent);
				return;
			}
			else {
				menuList.handleKey(-16);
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
			instance = new MatchListScreen4();
		return instance;
	}

	public final void onCommand(String action, Object[] params) {
		// A ListItem current entry, such as the placeholder onEvent adds when no rows parse, ends
		// every action here, download results included. So the ScoreItem cast only meets other
		// types.
		if (menuList.current instanceof ListItem)
			return;
		ScoreItem currentItem = (ScoreItem) menuList.current;
		String url = currentItem.getUrl();
		
		if (action.equals("select")) {
			loadData(url, "GET", null);
		} else if (action.equals("download_completed")) {
			LoadingDialog d = ((LoadingDialog) popup);
			Event event = d.getResult();
			closePopup();
			InfoScreen2.getInstance().onEvent(event);
			InfoScreen2.getInstance().setParent(this);
			AppNavigator.getInstance().show(InfoScreen2.getInstance());
		} else if (action.equals("download_canceled")) {
			closePopup();
		}
	}

	
	public final void onEvent(Event e) {
		menuList.items.clear();
		int n = e.size();
		int m=0;
		// A failing row stops the loop. Rows added before it stay, and m counts only those.
		try {
			for (int i = 0; i < n; i++) {
				DataNode node = e.getNode(i);
				DataNode value = node.getNode("value");
				String time = value.getString ("time");
				String team1 = value.getString ("team1");
				String team2 =value.getString ("team2");
				String score= value.getString ("score");
				String url= value.getString ("url");
				String title = team1+ " - " + team2 ;
					// Live mode prefixes the time, giving "time - team1 - team2".
					if(AppState.isLive)
					{
						title= time+ " - " + title;
					}
					ScoreItem item = new ScoreItem(title, score, url);
					menuList.addItem(item);
					m++;
			}
		}catch(Exception e1) {
			e1.printStackTrace();
		}
		// When no row was added, a single alert placeholder is shown, worded for live or normal
		// mode.
		if(m==0) {
			String temp = Strings.get("NO_ITEM");
			if(AppState.isLive)
			{
				temp = Strings.get("NO_ITEM_LIVE");
			}
			ListItem empty = new ListItem(temp, Resources.alertIcon, "");
			menuList.addItem(empty);
		}
		menuList.reset();
		menuList.layout();
	}
}
