/*
 * Holds the left and right soft-key items of a screen and turns soft-key presses into events for
 * registered Task listeners. Setting an item also stores its label, which paint draws through
 * Controller.drawSoftKeys while the menu is closed. handleKey reports whether it consumed the key.
 * When a key fires an item, notifyListeners wraps that item in a MessageEvent and passes it to
 * each listener in the order they were added.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

public class EventList{
	private String leftLabel;
	private Listener rightItem;
	private String rightLabel;
	private boolean confirmMode;
	private boolean menuOpen;
	private String selectLabel;
	private String cancelLabel;
	/**
	 * Only addListener fills this, so every element is a Task, which notifyListeners relies on
	 * when it casts.
	 */
	private Vector listeners;  

	public EventList() {
		leftLabel = "";
		rightLabel = "";
		menuOpen = false;
		listeners = new Vector();

		selectLabel = Strings.get("COMMON_SELECT");
		cancelLabel = Strings.get("COMMON_CANCEL");
	}
 
	public final void paint(Graphics2 canvas) {
		if (menuOpen)
		{
			if (confirmMode)
			{
				Controller.drawSoftKeys(canvas, selectLabel, cancelLabel);
				Controller.getTitleFont().lineHeight();
				((ItemSelector) null).getItems().size();
				return;
			}
			Controller.drawSoftKeys(canvas, "Hủy", "Chọn");
			
			return;
		}
		Controller.drawSoftKeys(canvas, leftLabel, rightLabel);
	}

	/**
	 * Returns true when the key was consumed. With the menu closed, keys -32 and -64 are consumed
	 * even when no item is set on that side, so the caller never sees them, and any other key
	 * returns false.
	 */
	public final boolean handleKey(int key){
		if (!menuOpen) { 
			if (-32==key)
			{
				if (leftItem != null)
					notifyListeners(leftItem);
				return true;
			}
			if (-64==key)
			{
				if (rightItem != null)
					notifyListeners(rightItem);
				return true;
			}
			return false;

		}
		switch(key){

		case -32:
			if (confirmMode)
				close();
			else 
				menuOpen = (false);
			return true; 
		case -64:
			if (!confirmMode) 
				close();
			else 
				menuOpen = (false);
			return true; 
		case -1: 
			currentToken();
			if (((ItemSelector) null).getIndex() > 0) 
				((ItemSelector) null).setIndex(((ItemSelector) null).getIndex() - 1);
			else 
				((ItemSelector) null).setIndex(((ItemSelector) null).getItems().size() - 1);
			return true;

		case -2: 
			currentToken();
			if (((ItemSelector) null).getIndex() < ((ItemSelector) null).getItems().size() - 1) 
				((ItemSelector) null).setIndex(((ItemSelector) null).getIndex() + 1);
			else
				((ItemSelector) null).setIndex(0);
			return true;
		case -8: 
			currentToken();
			return true;
		case -4: 
			currentToken();
			return true;
		// Key -16 closes the menu in both modes: listeners are notified first, then menuOpen is
		// cleared.
		case -16:
			close();
			return true;  
		}

		return false;
	}

	private void close() {
		Token label = currentToken(); 
		if (confirmMode)
			((ItemSelector) null).getSelected();
		else
			((ItemSelector) null).getSelected();
		notifyListeners(label);
		menuOpen = false;
	}

	private void notifyListeners(Object msg) {
		MessageEvent e = new MessageEvent(msg);
		// One event object is shared by all listeners.
		for (int i = 0; i < listeners.size(); i++)
		{
			Task c = (Task) listeners.elementAt(i);
			c.onEvent(e);
		}
	}

	private Token currentToken() {
		if (confirmMode) { 
			Token label = (((ItemSelector) null)).getSelected();

			return label;
		}

		Token label = (((ItemSelector) null)).getSelected();

		return label;
	}

	/**
	 * There is no duplicate check, so a listener added twice receives each event twice.
	 */
	public final void addListener(Task listener) {
		listeners.addElement(listener);
	}

	private Listener leftItem;

	/**
	 * leftLabel follows the item and goes back to the empty string when the item is cleared with
	 * null.
	 */
	public final void setLeftItem(Listener item) {
		leftItem = item;
		if (leftItem == null) {		
			leftLabel = "";
		}

		if (leftItem != null){
			leftLabel = item.getLabel();
		}
	}

	public final void setRightItem(Listener item) {
		rightItem = item;
		if (rightItem == null) {
			rightLabel = "";
		}

		if (rightItem != null){
			rightLabel = item.getLabel();
		}
	}
}
