/*
 * Menu row that word-wraps a text in the body font and draws it at a fixed inset.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

/**
 * A menu item that displays some text
 */
public final class TextItem extends Item {
	private Vector lines;
	private int index = 0;
	private TextRenderer font;
	 
	 
	/**
	 * Must run before paint or measure, since lines stays null until then.
	 */
	public final void setText(String text) {
		this.lines = this.font.wrapText(text, Controller.screenWidth - (Resources.pagePadding.top + Resources.pagePadding.bottom));

	}
	

	public TextItem() {
		this.font = Controller.getBodyFont();
	}
	  
	public final void paint(Graphics2 g, boolean focused) {
		int top = TextItem.this.top + 4;
		g.setColor(0);
		this.font.drawLines(g, this.lines, Resources.pagePadding.bottom, 
				top + Resources.pagePadding.left, this.font.lineHeight());
	}

	/**
	 * Determines height of text element
	 */
	public final void measure() {
		// Height is 9 pixels plus one line height per wrapped line plus pagePadding.left and
		// right.
		super.height = 9 +
				this.lines.size() * this.font.lineHeight() + 
				Resources.pagePadding.left + Resources.pagePadding.right; 
	}
}
