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
	private ScrollList menu6;
	private static Screen instance;
	
	private HistoryScreen() {
		addOption(this);
		menu6 = new ScrollList(0, DialogFactory.screenHeight - Resources.bottomReserve, this);
		menu6.layout();
		removeListener(new Command(2, "Trở lại"));
	}
	
	public void update() {
		menu6.reset();
	}

	public void tick(int timePassed) {
		super.tick(timePassed);
		if(menu6 != null){
			menu6.tick(timePassed);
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
		menu6.paint(g);
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}
		else if (menu6.handleKey(keyCode)) {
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
		menu6.items.clear();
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
				WrappedTextItem ms1 = new WrappedTextItem(minute, info1,info2,info3);
				menu6.addItem(ms1);
				dem++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dem==0){
			ListItem ir = new ListItem(Strings.get("NO_ITEM"), Resources.alertIcon, "");
			ir.extraSpacing = -1;
			menu6.addItem(ir);
		}
		menu6.reset();
		menu6.layout();
	}
}
