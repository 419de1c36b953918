/*
 * Builds a match picker headed by a fixed prize row, and opens either the prize text or
 * PredictionScreen for the chosen entry. onEvent clears the list, adds the prize row with hint -1,
 * then adds at most 20 matches from the event, each with the home team as its hint and the match
 * code as its user data. The select command reads these back: hint -1 shows the award text in
 * InfoScreen, and any other hint passes the row text, home team and match code to
 * PredictionScreen. The back command goes to MainMenuScreen.
 */
package net.norvovo;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.Command;
import unnamed.EventArgs;
import unnamed.Event;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.ActionListener;
import unnamed.DataNode;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

public final class PrizeScreen extends Screen implements ActionListener{
	private ScrollList menu;
	private static PrizeScreen instance;
	
	private PrizeScreen() {
		setTitle("Vua bắt bóng");
		addListener(this);
		menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - Resources.headerAndBarHeight, this);
		menu.selectFirst();
		menu.layout();
		setLeftCommand(new Command(0, Strings.get("COMMON_SELECT")));
		setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
	}
	
	public void update() {
		menu.reset();
	}

	public void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			if (((Command)e.getValue()).getId() == 0) {
				// Same as pressing fire on the current item
				menu.handleKey(-16);
			} else if (((Command)e.getValue()).getId() == 2) {
				AppNavigator.instance.getScreenManager().navigate(MainMenuScreen.getInstance());
			}
		}		
	}

	public void paintContent(GraphicsContext g) {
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
	
	public static PrizeScreen getInstance() {
		if (instance == null) {
			instance = new PrizeScreen();
		}
		return instance;
	}

	public void tick(int timePassed) {
		super.tick(timePassed);
		if (menu != null) {
			menu.tick(timePassed);
		}
	}

	public void onCommand(String command, Object[] params) {
		//event
		ListItem item = (ListItem) menu.current;
		// text is the home team name for match rows and -1 for the prize row.
		String text = item.getHint();
		String id = (String) item.getUserData();
		
		if (command.equals("select")) {
			if(item.getHint().equals("-1")){
				// Setting the parent lets the info screen return here.
				InfoScreen.getInstance().setParent(this);
				InfoScreen.getInstance().setText(Strings.get("TEXT_AWARD"), "");
				InfoScreen.getInstance().setTitle("Giải thưởng");
				AppNavigator.instance.getScreenManager().navigate(InfoScreen.getInstance());
			}else{			
				// The arguments are the displayed pairing, the home team name and the match code
				// taken from the row's user data.
				PredictionScreen.getInstance().setMatch(item.getText(), text, id);
				AppNavigator.instance.getScreenManager().navigate(PredictionScreen.getInstance());
			}
		} else if (command.equals("download_canceled") || command.equals("close")) {
			closePopup();
		}
	}
	
	public void onEvent(Event ev) {
		try {
			menu.items.clear();
			ListItem iii = new ListItem("Giải thưởng", Resources.coinsIcon, "-1");
			menu.addItem(iii);
			
			DataNode item;
			int n = ev.size();
			int limit = 0;
			// Caps the list at 20 matches: with 35 nodes only indices 0 to 19 are added, giving 21
			// rows once the prize row is counted.
			if(n>20){
				limit = 20;
			}else{
				limit = n;
			}
			for (int i = 0; i < limit; i++) {
				item = ev.getNode(i); //item
				// Fields are read directly from each node, not from a value child as in the other
				// list screens.
				String matchCode = item.getString("MatchCode");
				String awayname = item.getString("Team2");
				String homename = item.getString("Team1");							
				ListItem entry = new ListItem(homename+" - "+awayname, Resources.ballIcon, homename);
				entry.setUserData(matchCode);
				menu.addItem(entry);
			}
			// Reset and layout sit inside the try, so a node that throws leaves the rows added so
			// far without a new layout.
			menu.reset();
			menu.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
