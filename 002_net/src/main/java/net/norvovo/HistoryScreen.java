/*
 * Shows a singleton scrolling list of timed text entries built from an event, and returns to
 * InfoScreen2 on its back command. onEvent rebuilds the whole list on each call: it clears the
 * items, adds one WrappedTextItem per node, falls back to a single placeholder row when nothing
 * was added, then resets and lays out the list. Key presses go to the base screen first and reach
 * the list only when the base screen does not consume them.
 */
package net.norvovo;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.ActionListener;
import unnamed.Command;
import unnamed.DataNode;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.WrappedTextItem;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

public final class HistoryScreen extends Screen implements ActionListener{
	private ScrollList menu;
	private static Screen instance;
	
	private HistoryScreen() {
		addListener(this);
		// The list starts at the top edge and fills the screen minus the command bar, because this
		// screen reserves no title area.
		menu = new ScrollList(0, DialogFactory.screenHeight - Resources.barHeight, this);
		menu.layout();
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
				AppNavigator.instance.getScreenManager().navigate(InfoScreen2.getInstance());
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
			instance = new HistoryScreen();
		}
		return instance;
	}
	
	public void onCommand(String command, Object[] params) {
	}

	public void onEvent(Event ev) {
		menu.items.clear();
		// dem counts only entries actually added, so if a node throws partway, the earlier entries
		// stay and the placeholder is skipped; with an empty event dem stays 0.
		int dem =0;
		try {
			DataNode item;
			int n = ev.size();
			for (int i = 0; i < n; i++) {
				item = ev.getNode(i); //item
				DataNode v = item.getNode("value");
				String minute = v.getString("minute");
				String info1 = v.getString("info1");
				String info2 = v.getString("info2");
				String info3 = v.getString("info3");
				WrappedTextItem entry = new WrappedTextItem(minute, info1,info2,info3);
				menu.addItem(entry);
				dem++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dem==0){
			// With no entries, a single alert row with an empty hint stands in for the list.
			ListItem ir = new ListItem(Strings.get("NO_ITEM"), Resources.alertIcon, "");
			// Type -1 marks this row as the placeholder; the other list screens check for this
			// value before acting on a row.
			ir.type = -1;
			menu.addItem(ir);
		}
		menu.reset();
		menu.layout();
	}
}
