/*
 * Screen that shows a scrolling list of Items below the header and returns to its parent screen
 * when the right command with id 2 fires. It registers itself as its own event listener.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

public class ListScreen extends Screen implements Task{
	
	protected ScrollList listPanel;

	public void onAction(String action, Object[] args) { } 
	 
	public ListScreen( ){
		super.addListener(this);

		this.listPanel = new ScrollList(Resources.headerHeight + 2, Controller.screenHeight - Resources.headerAndBarHeight - 2, this);
		this.listPanel.selectFirst();
		this.listPanel.layout();
		
		this.setRightCommand(new Listener(2, "Trở lại"));
	}
	 
	public void onEvent(MessageEvent e) {
		if (e.getValue() instanceof Listener) { 
			Listener label = ((Listener) e.getValue());
			switch (label.getId()) {
			case 2: 
				AppManager.instance.getNavigator().show(this.parent);
				break;
			}

		}
	}

	public final void paintContent(Graphics2 g) { 
		this.listPanel.paint(g);
	}

	public final boolean onKey(int key) {
		// The base screen gets each key first, and the list only sees keys the screen did not
		// consume.
		if (super.onKey(key))
			return true;
		if (this.listPanel.onKey(key))
			return true;   

		return false;
	}

	public final void tick(int time) {
		super.tick(time);
		if (this.listPanel != null)
			this.listPanel.update(time);

	}
	/**
	 * A null vector leaves the current items in place. Otherwise the list is cleared, refilled in
	 * order, then reset and laid out again, and any exception is printed rather than thrown.
	 */
	public final void setItems(Vector items) {
		if (items == null) {
			return;
		}
		try {
			this.listPanel.items.clear();

			for (int index = 0; index < items.size(); index++) {
				Item item = (Item) items.elementAt(index);
				this.listPanel.add(item);
			} 
			this.listPanel.reset();
			this.listPanel.layout();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
