package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.DataNode;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

/**
 * Single shared list of links. Each item's hint holds its URL, and its type picks the screen that
 * shows the downloaded result.
 */
public final class MatchListScreen extends Screen implements ActionListener {	
	
    private ScrollList list;
   

    private MatchListScreen(){
    	super.addListener(this);
    	list = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - Resources.headerAndBarHeight, this);			
		list.selectFirst();
		list.layout();
		setLeftCommand(new Command(0, Strings.get("COMMON_SELECT")));
		setRightCommand(new Command(2, Strings.get("COMMON_BACK")));	
    }	
  
    public void onCommand(EventArgs event) {
    	if(event.getValue() instanceof Command){
    		int code = ((Command)event.getValue()).getId();
    		switch (code) {
			case 0:
				list.handleKey(-16);
				break;
			// Back always goes to SuccessScreen, not to a stored parent.
			case 2:
				AppNavigator.getInstance().show(SuccessScreen.getInstance());
				break;
			}
    	}
    }


	/**
	 * The item is read from the current selection for every command. For "download_completed" this
	 * relies on the selection still being the item that started the download.
	 */
	public void onCommand(String command, Object[] args) {
		ListItem item = (ListItem)list.current;
		String url = item.getHint();
		if(command.equals("select"))
			showLoadingDialog(url, "GET", null, false, item.type);	
		else if (command.equals("download_completed")) {
			LoadingDialog ldialog = (LoadingDialog) popup;
			Event event = ldialog.getResult();
			closePopup();
			// the type stored on the selected item decides which screen shows the result
			if(item.type == 1){
				StandingsScreen screen = StandingsScreen.getInstance();
			    screen.onEvent(event);
			    screen.setParent(this);
				AppNavigator.getInstance().show(screen);				 
			}else if(item.type == 3) {
				AppState.isLive = false;
				MatchListScreen2 screen = (MatchListScreen2) MatchListScreen2.getInstance();
			    screen.onEvent(event);
			    screen.setParent(this);
				AppNavigator.getInstance().show(screen);				 
			}
			else if(item.type == 2) {
				AppState.isLive = true;
				MatchListScreen4 screen = (MatchListScreen4) MatchListScreen4.getInstance();
			    screen.onEvent(event);
			    screen.setParent(this);
			    AppNavigator.getInstance().show(screen);				 
			}else {
				AppState.isLive = false;
				MatchListScreen4 screen = (MatchListScreen4) MatchListScreen4.getInstance();
			    screen.onEvent(event);
			    screen.setParent(this);
			    AppNavigator.getInstance().show(screen);	
			}
		}else if (command.equals("download_canceled") || command.equals("close")) {
			closePopup();		 		 
		 }
	
	}
    
    
    /**
     * Rebuilds the list from the event. The URL substring sets the type in order: "recent" 0,
     * "standings" 1, "live" 2, anything else 3. The first match wins, so a URL containing both
     * "standings" and "live" gets 1. Type 0 falls to the last branch in onCommand.
     */
    public void onEvent(Event data) {
    	try {
			list.items.clear();
			int count = data.size();
			for(int i = 0; i < count; i++) {
				DataNode rec = data.getNode(i);			
				String label = rec.getString("label");
				String url = rec.getString("url");		
				Image icon;
				int n = -1;
				if(url.indexOf("recent") != -1){
					icon = Resources.newIcon;
					n = 0;
				}else if(url.indexOf("standings") != -1){
					icon = Resources.standingsIcon;
					n = 1;
				}else if(url.indexOf("live") != -1){
					icon = Resources.tvIcon;
					n = 2;
				}else {
					icon = Resources.dateIcon;
					n = 3;
				}
				ListItem item = new ListItem(label, icon, url);
				item.type = n;
				list.addItem(item);	
			}			
			// Reset before layout so the refilled list starts at its first item. If an exception
			// occurs midway, the list keeps only the items added before it.
			list.reset();
			list.layout();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }   
    


	public void paintContent(GraphicsContext gc) {
		list.paint(gc);
		
	}
	
	

	public boolean handleKey(int key) {
		if(super.handleKey(key)) {
			return true;
		}
		if(list.handleKey(key)) {
			return true;
		}
		return false;
	}	
	
	
	static private MatchListScreen instance;
    
    static public MatchListScreen getInstance() {
        return (instance == null) ? 
            instance = new MatchListScreen() : instance;
    }

	
	
public void tick(int delta) {
		
		super.tick(delta);
		if(list != null)
			list.tick(delta);
	}	
	
	public void update(){
		list.reset();
		
	}

}
