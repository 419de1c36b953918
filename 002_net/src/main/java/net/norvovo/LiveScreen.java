/*
 * Shows a live feed that polls a URL every 20 seconds and appends the returned entries to a
 * scrolling list under a gradient title bar. tick accumulates elapsed time and, once it passes
 * 20000 ms, starts a LoadingDialog on baseUrl plus a skip offset. The dialog's download_completed
 * callback hands the result to onEvent, which appends the entries and advances skip by the number
 * added. baseUrl must be set before the first load fires, and reset clears the list and counters
 * so the next poll starts again from offset zero.
 */
package net.norvovo;

import javax.microedition.lcdui.Graphics;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.ActionListener;
import unnamed.Command;
import unnamed.DataNode;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.WrappedTextItem;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;

public final class LiveScreen extends Screen implements ActionListener{
	private ScrollList menu;
	private int elapsed;
	private static LiveScreen instance;
	public String baseUrl;
	private LoadingDialog loader;
	/**
	 * Count of entries received so far; it is sent as the skip parameter, so each poll asks only
	 * for entries after these.
	 */
	private int skip = 0;
	
	private LiveScreen() {
		setTitle("Live!");
		addListener(this);
		menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - Resources.headerAndBarHeight, this);
		menu.startDrag();
		menu.layout();
		setLeftCommand(new Command(1, "Tỷ lệ"));
		setRightCommand(new Command(2, "Thoát"));
	}
	public void paintTitle(GraphicsContext g){
		DialogFactory.fillGradient(g, 0, DialogFactory.screenWidth, Resources.headerHeight, 0x72A2EB, 0x5592EF);
		g.setColor(0xffffff);
		// The title is centred horizontally on the header, one pixel above its vertical midpoint.
		DialogFactory.getTextFont().drawAligned(g, title, DialogFactory.screenWidth/2 ,Resources.headerHeight/2-1, Graphics.HCENTER | Graphics.VCENTER);
	}
	public void update() {
		menu.reset();
	}
	
	public void tick(int timePassed) {
		super.tick(timePassed);
		if(menu != null){
			menu.tick(timePassed);
		}
		
        elapsed += timePassed;
        if (elapsed > 20000) {
            // Periodic refresh, continuing after the entries already loaded
            String url = baseUrl + "&skip=" + skip;
            loader = new LoadingDialog("Loading...", this);
            loader.setVisible(true);
            loader.load(url, "GET", "", false, false, null, false);
            // Resetting after the load is started means the next poll comes 20 s after this one is
            // issued, not after it completes.
            elapsed = 0;
        }
	}

	public void reset() {
		menu.reset();
		menu.items.clear();
		// Clearing the selection as well means no removed item stays selected.
		menu.current = null;
		skip = 0;
		elapsed = 0;
	}

	public void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {			
			if (((Command)e.getValue()).getId() == 2) {
				AppNavigator.instance.getScreenManager().navigate(InfoScreen2.getInstance());
			}else{
			    OddsScreen.getInstance().url = AppState.betsUrl;
			    OddsScreen.getInstance().triggerReload();
			    AppNavigator.instance.getScreenManager().navigate(OddsScreen.getInstance());
			}
		}
	}
	
	public void triggerLoad() {
        // Just above the 20000 ms threshold, so the next tick issues a load at once instead of
        // waiting out the timer.
        elapsed = 20001;
	}

	public void paintContent(GraphicsContext g) {
		menu.paint(g);
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}else if(menu.handleKey(keyCode)){
			return true;
		}
		return false;
	}
	
    public static LiveScreen getInstance() {
        if (instance == null) {
            instance = new LiveScreen();
        }

        return instance;
    }
	
	public void onCommand(String command, Object[] params) {
		if (command.equals("download_completed")) {
			Event ev;
			ev = loader.getResult();
			onEvent(ev);
		} else if (command.equals("download_canceled")) {
			closePopup();
		} else if ("download_error".equals(command)) {
			// The loader itself becomes the popup, so its error state stays on screen.
			popup = loader;
		}
	}

	public void onEvent(Event ev) {
		try {
			DataNode item;
			int n = ev.size();
			WrappedTextItem entry = null;
			for (int i = 0; i < n; i++) {
				item = ev.getNode(i); //item
				DataNode v = item.getNode("value");
				String minute = v.getString("minute");
				String info1 = v.getString("info1");
				String info2 = v.getString("info2");
				String info3 = v.getString("info3");
				entry = new WrappedTextItem(minute, info1,info2,info3);
				menu.addItem(entry);
				skip++;
			}
			// Moves the selection to the newest entry only when the current item sits directly
			// before the last one added. For example, if the user was on the old last row and one
			// entry arrived, the selection follows it; otherwise the selection stays where it is.
			if(entry != null && menu.current.getNext() == entry){
				menu.current = entry;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Layout runs even when parsing failed, so entries added before the failure still show.
		menu.layout();
	}
}
