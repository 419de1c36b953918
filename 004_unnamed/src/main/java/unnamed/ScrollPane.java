/*
 * Lays out, paints and scrolls a vertical column of list items kept in an ItemChain, and moves a
 * selection through them with keys. layout must run after items are added, so that each item has a
 * Y and a height for paint, handleKeyEvent and smoothScroll to read. Key presses only queue pixels
 * in pendingScroll. Repeated smoothScroll calls then move scrollPos toward that target, checked
 * against 0 and the maxScroll that layout computes.
 */
package unnamed;

import net.norvovo.controller.Controller;

/**
 * Scrollable list of items. Handles its own item layout, drawing and key input.
 */
public final class ScrollPane {
	
	// scroll position
	private int scrollPos = 0;
	
	private ActionHandler listener;
	private int viewHeight;
	private int viewY;
	private boolean overflowing;
	private int contentHeight;
	private int thumbY;
	private int thumbHeight;
	public ItemChain items;
	private int scrollStep;
	public ListItem selected;
	private boolean autoScroll = true;
	
	private int maxScroll;
	
	public ScrollPane(int scrollY, int scrollH, ActionHandler listener) {
		this.viewY = scrollY;
		this.listener = listener;
		this.viewHeight = scrollH;
		items =  new ItemChain();
		// By default a single key press scrolls at most a third of the screen height.
		this.scrollStep = Controller.screenHeight / 3;
	}
	
	public final void setScrollStep(int i){
		scrollStep = i;
	}
	
	public final void disableAutoScroll(boolean set){
		autoScroll = false;
	}
	
	public final void selectFirst(){
		this.selected = (ListItem)items.getHead();
	}
	
	public final void addItem(ListItem item) {
		// The first item added becomes the selection.
		if (this.selected == null) {
			this.selected = item;
		}
		items.append(item);
	}
	
	private int pendingScroll = 0;
	
	/**
	 * Draws the visible items and, when the content overflows, the scrollbar.
	 */
	public final void paint(GfxContext gfx) {
		// Items hold content coordinates starting at 0. Shifting by viewY minus scrollPos puts
		// content Y equal to scrollPos at the top of the view.
		int offset = this.viewY - scrollPos;
		gfx.translate(0, offset);
		// walk the item chain, skipping items above the view
		for (ListItem item = (ListItem)items.getHead(); item != null; item = (ListItem)(item.getPrev())) {
			ListItem cur = (ListItem)item;
			if ((cur.getY() + cur.getHeight()) < scrollPos) continue;
			// Breaking out here relies on layout having given items increasing Y values in chain
			// order.
			if (cur.getY() > (scrollPos + viewY + viewHeight)) break;		
			cur.paint(gfx, cur == selected);
		}
		
		gfx.translate(0, -offset);		
		
		if (overflowing) {
					
			// scrollbar track and thumb
			gfx.setColor(0xB7B7B7);
			gfx.fillRect(Controller.screenWidth - 4, viewY, 4, viewHeight);			
			gfx.setColor(0x757575);
			gfx.fillRect(Controller.screenWidth - 4, viewY + thumbY, 4, thumbHeight);
		
		}
	}
	
	private void updateThumb() {
		if (contentHeight == 0) return;
		// This gives the thumb length viewHeight times the visible fraction and moves it over the
		// rest of the track. For example, with view 100, content 400 and scroll 150, the ratio is
		// 0.5 and the visible fraction is 0.25, so the thumb is 25 tall at Y 37.5.
		int ratio = FixedMath.divide(scrollPos, contentHeight - viewHeight);
		int visibleRatio = FixedMath.divide(viewHeight, contentHeight);
		
		thumbY = FixedMath.multiply(ratio, FixedMath.multiply(viewHeight, FixedMath.unit - visibleRatio));
		thumbHeight = FixedMath.multiply(viewHeight, visibleRatio);
	}
	
	public final void layout() {
		int offset = 0;
		for (ListItem item = (ListItem)items.getHead(); item != null; item = (ListItem)(item.getPrev())) {
			ListItem cur = (ListItem)item;
			cur.setY(offset);
			cur.measure();
			// Items are stacked with a 1-pixel gap. Three 20-pixel items get Y 0, 21 and 42, and
			// contentHeight becomes 63.
			offset += cur.getHeight() + 1;
		}
		
		contentHeight = offset;
		
		if ((this.selected != null) && (this.autoScroll)) {
			int bottom = (this.selected.getY() + this.selected.getHeight());
			if ((this.selected.getY() + this.selected.getHeight()) > (this.scrollPos + this.viewHeight)) {
				// This scrolls just far enough to show the selected item, aligning its bottom or
				// its top with the view edge.
				this.scrollPos = (bottom - this.viewHeight);
		  } else if (this.selected.getY() < this.scrollPos) {
				this.scrollPos = this.selected.getY();
		  }
		 }
		if (contentHeight > viewHeight) {
			overflowing = true;
			updateThumb();
		} else {
			scrollPos = 0;
			overflowing = false;
		}
		
		// furthest the view can scroll
		maxScroll = contentHeight - viewHeight;
	}
	
	public final boolean handleKeyEvent(int eventCode) {
		
		if (selected == null) {
			return true;
		}
		// down
		if(eventCode == -2)
		{
			// Down moves to the next item only once the current item's bottom is in view, so an
			// item taller than the view is scrolled through first. Each press then adds at most
			// scrollStep. With view 0–200, step 100 and the selection ending at 350, pendingScroll
			// grows by 100.
			if ((selected.getY() + selected.getHeight()) <= (scrollPos + viewHeight) && (selected.getPrev() != null)) {
				selected = (ListItem)selected.getPrev();
			}
			int bottom = (selected.getY() + selected.getHeight());		
			if (bottom > (viewHeight + scrollPos)) {
				int delta = (bottom - (viewHeight + scrollPos));
				
				if (delta > scrollStep) {
					pendingScroll += scrollStep;
				} else pendingScroll += delta;
			}
			return true;
		}		
		// up
		else if(eventCode == -1)
		{
			// Up mirrors down, using getNext and the top edge of the item.
			if (selected.getY() >= scrollPos && selected.getNext() != null) {				
				selected = (ListItem)selected.getNext();
			}
			if (selected.getY() < scrollPos) {
				int over = scrollPos - selected.getY();
				if (over > scrollStep) {
					pendingScroll -= scrollStep;
				} else pendingScroll -= over;				
			}
			return true;
		}
		// select
		else if(eventCode == -16)
		{			
			// The listener receives the selected item as the only element of the argument array.
			listener.onEvent("select", new Object[]{selected});
			return true;
		}
		// Other codes are reported as unhandled. When nothing is selected, every code counts as
		// handled.
		return false;
	}
	
	/**
	 * Moves scroll position to display pending scroll.
	 */
	public final void smoothScroll() {
		
		int remaining = this.pendingScroll, dir = 1;
		if (this.pendingScroll != 0) {
			if (this.pendingScroll < 0) {
				remaining = -this.pendingScroll;
				dir = -1;
			}
			int step;
			// Each call moves at most 10 pixels. A pending -25 moves scrollPos by -10 with -15
			// left, then by -10, then by -5. Clamping does not clear what is still pending.
			if (remaining - 10 > 0) {
				step = 10;
			} else {
				step = remaining;
			}
			
			this.scrollPos += dir * step;
			this.pendingScroll = dir * (remaining - step);
			if (this.scrollPos < 0) this.scrollPos = 0;
			else if(this.scrollPos > maxScroll)
			{
				this.scrollPos = maxScroll;
			}
			updateThumb();
		}
	}
}
