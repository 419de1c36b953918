/*
 * Lists matches from an event, each labelled with its time and teams and carrying a detail URL as
 * its hint. Selecting one downloads that URL and shows the result in InfoScreen2. Selection
 * arrives as the select command, and loadData reports back through download_completed, which
 * closes the popup, feeds InfoScreen2, makes this screen its parent and navigates there. onEvent
 * rebuilds the list and inserts a type -1 placeholder when no match was added.
 */
package net.norvovo;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.Event;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.DataNode;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

public final class MatchListScreen2 extends Screen implements ActionListener{
	private ScrollList menu;
	private static Screen instance;
	
	private MatchListScreen2() {
		addListener(this);
		menu = new ScrollList(0, DialogFactory.screenHeight - Resources.barHeight, this);
		menu.layout();
		setLeftCommand(new Command(0, "Chọn"));
		setRightCommand(new Command(2, "Trở lại"));
	}
	
	public void update() {
		menu.reset();
	}

	public void tick(int timePassed) {
		super.tick(timePassed);
		if(menu != null){
			menu.tick(timePassed);
		}
	}

	public void onEnter() {
	}

	public void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			if (((Command)e.getValue()).getId() == 2) {
				// parent is the screen that opened this one; the back command returns there.
				AppNavigator.instance.getScreenManager().navigate(parent);
			}else{
				// Same as pressing fire on the current item
				menu.handleKey(-16);
			}
		}
	}

	public void paintContent(GraphicsContext g) {
		menu.paint(g);
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}
		else if (menu.handleKey(keyCode)) {
			return true;
		}		
		return false;
	}
	
	public static Screen getInstance() {
		if (instance == null) {
			instance = new MatchListScreen2();
		}
		return instance;
	}
	
	public void onCommand(String command, Object[] params) {
		// The current item is read before the command is checked. So when the placeholder is
		// selected, every command, including download_completed and download_canceled, returns
		// here unhandled.
		ListItem item = (ListItem) menu.current;
		if(item.type==-1){
			//nothing in here
			return;
		}
		String url = item.getHint();
		if (command.equals("select")) {			
			// The hint holds the match URL that onEvent stored for this row.
			loadData(url, "GET", null);
		} else if (command.equals("download_completed")) {
			LoadingDialog dl = (LoadingDialog) popup;
			Event ev = dl.getResult();
			closePopup();
			InfoScreen2.getInstance().onEvent(ev);
			InfoScreen2.getInstance().setParent(this);
			AppNavigator.instance.getScreenManager().navigate(InfoScreen2.getInstance());
		} else if (command.equals("download_canceled")) {
			closePopup();
		}
	}

	public void onEvent(Event ev) {
		menu.items.clear();
		int n = ev.size();
		int dem =0;
		try {
			DataNode item;
			for (int i = 0; i < n; i++) {
				item = ev.getNode(i); //item
				DataNode v = item.getNode("value");
				String time = v.getString("time");
				String team1 = v.getString("team1");
				String team2 = v.getString("team2");
				String url = v.getString("url");
				ListItem entry = new ListItem(time+"\n"+team1+"-"+team2, Resources.dateIcon, url);
				// The user data keeps the plain team pairing, without the time line shown in the
				// label.
				entry.setUserData(team1+"-"+team2);
				menu.addItem(entry);
				dem++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no matches, a single alert row with an empty hint stands in, and onCommand ignores
		// it because of its -1 type.
		if(dem==0){
			ListItem ir = new ListItem(Strings.get("NO_ITEM"), Resources.alertIcon, "");
			ir.type = -1;
			menu.addItem(ir);
		}
		menu.reset();
		menu.layout();
	}
}
