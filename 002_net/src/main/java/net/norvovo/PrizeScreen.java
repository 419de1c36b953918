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
	private ScrollList menu5;
	private static PrizeScreen instance;
	
	private PrizeScreen() {
		setTitle("Vua bắt bóng");
		addOption(this);
		menu5 = new ScrollList(Resources.footerHeight, DialogFactory.screenHeight - Resources.totalReserve, this);
		menu5.selectFirst();
		menu5.layout();
		addListener(new Command(0, Strings.get("COMMON_SELECT")));
		removeListener(new Command(2, Strings.get("COMMON_BACK")));
	}
	
	public void update() {
		menu5.reset();
	}

	public void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			if (((Command)e.getValue()).getId() == 0) {
				// Same as pressing fire on the current item
				menu5.handleKey(-16);
			} else if (((Command)e.getValue()).getId() == 2) {
				AppNavigator.instance.getScreenManager().navigate(MainMenuScreen.getInstance());
			}
		}		
	}

	public void paintContent(GraphicsContext g) {
		menu5.paint(g);
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}else if (menu5.handleKey(keyCode)) {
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
		if (menu5 != null) {
			menu5.tick(timePassed);
		}
	}

	public void onCommand(String command, Object[] params) {
		//event
		ScrollList sl = menu5;
		ListItem item = (ListItem) sl.current;
		String text = item.getHint();
		String id = (String) item.getUserData();
		
		if (command.equals("select")) {
			if(item.getHint().equals("-1")){
				InfoScreen.getInstance().setParent((Screen) this);
				InfoScreen.getInstance().setText(Strings.get("TEXT_AWARD"), "");
				InfoScreen.getInstance().setTitle("Giải thưởng");
				AppNavigator.instance.getScreenManager().navigate(InfoScreen.getInstance());
			}else{			
				PredictionScreen.getInstance().setMatch(item.getText(), text, id);
				AppNavigator.instance.getScreenManager().navigate(PredictionScreen.getInstance());
			}
		} else if (command.equals("download_canceled") || command.equals("close")) {
			closePopup();
		}
	}
	
	public void onEvent(Event ev) {
		try {
			menu5.items.clear();
			ListItem iii = new ListItem("Giải thưởng", Resources.coinsIcon, "-1");
			menu5.addItem(iii);
			
			DataNode item;
			int n = ev.size();
			int limit = 0;
			if(n>20){
				limit = 20;
			}else{
				limit = n;
			}
			for (int i = 0; i < limit; i++) {
				item = ev.getNode(i); //item
				String matchCode = item.getString("MatchCode");
				String awayname = item.getString("Team2");
				String homename = item.getString("Team1");							
				ListItem ms1 = new ListItem(homename+" - "+awayname, Resources.ballIcon, homename);
				ms1.setUserData(matchCode);
				menu5.addItem(ms1);
			}
			menu5.reset();
			menu5.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
