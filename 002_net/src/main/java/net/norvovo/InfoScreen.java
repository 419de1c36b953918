package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.TextItem;

/**
 * Single shared screen that shows one scrolling text item. Back (command id 0) returns to
 * this.parent, so callers must set the parent before showing it.
 */
public final class InfoScreen extends Screen implements ActionListener {

	private static InfoScreen instance;

	static public InfoScreen getInstance() {
		return (instance == null) ? instance = new InfoScreen() : instance;
	}

	private ScrollList menu;
	private TextItem text;  // phan text

	public InfoScreen() {
		menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - 
				Resources.headerAndBarHeight, this);		
		menu.disableAutoFollow(false);
		// Each scroll step is one text line plus a small gap, so long text moves about one line
		// per key press.
		menu.setMaxStep(DialogFactory.getTextFont().getHeight()
				+ Resources.smallGap);
		text = new TextItem();
		text.setTop(Resources.headerHeight);
		text.setHeight(DialogFactory.screenHeight - Resources.headerAndBarHeight);
		setRightCommand(new Command(0, Strings.get("COMMON_BACK")));
		super.addListener(this);		
	}
	
	public void tick(int delta) {
		super.tick(delta);
		if(menu != null)
		menu.tick(delta);	
	}

	public void onCommand(EventArgs event) {
		if(event.getValue() instanceof Command){
    		int code = ((Command)event.getValue()).getId();
    		switch (code) {			
			case 0:
				AppNavigator.getInstance().show(this.parent);
				break;
			}
    	}		
	}	
       
   	/**
   	 * The list is cleared before the one shared TextItem is added, so that item is never listed
   	 * twice. Layout runs last so scrolling is recomputed for the new text height.
   	 */
   	public void setText(String type, String text){ 	
	   	this.text.setText(type+text);
	   	menu.items.clear();
	   	menu.addItem(this.text);	   	
	   	menu.selectFirst();
	   	menu.layout();
	}
   	
	public void paintContent(GraphicsContext g) {
		g.setColor(0x111111);
        g.fillRect(0, 0, DialogFactory.screenWidth, 
                DialogFactory.screenHeight);
		menu.paint(g);
	
	}
	
	public boolean handleKey(int key) {
        if (super.handleKey(key))
            return true;
        if (menu.handleKey(key))
            return true;
		return false;
    }
	
	/**
	 * Each visit starts scrolled back to the top.
	 */
	public void onEnter() {
		menu.reset();
	}
	
}
