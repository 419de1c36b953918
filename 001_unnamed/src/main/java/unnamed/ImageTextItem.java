/*
 * Menu row that word-wraps a text into lines when it is built, then draws them in the title font
 * when focused and in the body font otherwise, with an optional icon and a divider line along its
 * bottom edge.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

/**
 * A menu item that displays some text with an image
 */
public final class ImageTextItem extends Item {
	private TextRenderer bodyFont;
	private TextRenderer titleFont;
	private Vector lines;
	private Image icon;
	private int lineOffset;
	private String action;
	 
	private String textKey;

	public ImageTextItem(String text, Image icon, String action) {
		this.bodyFont = Controller.getBodyFont();
		this.titleFont = Controller.getTitleFont();
		this.lineOffset = 0;
		this.textKey = text;
		// The separator is put in front of the text before wrapping. The wrap width is the screen
		// width minus pagePadding.top and bottom, which this class uses as horizontal margins.
		this.lines = this.titleFont.wrapText(new StringBuffer(String.valueOf(Resources.separator)).append(this.textKey).toString(), Controller.screenWidth - (Resources.pagePadding.top + Resources.pagePadding.bottom));
		this.action = action;
		this.icon = icon;
	}
	 
	/**
	 * Leaves icon and action null, so paint draws no icon and getAction returns null.
	 */
	public ImageTextItem(String text) {
		this.bodyFont = Controller.getBodyFont();
		this.titleFont = Controller.getTitleFont();
		this.lineOffset = 0;
		this.textKey = text;
		this.lines = this.titleFont.wrapText(this.textKey, Controller.screenWidth - (Resources.pagePadding.top + Resources.pagePadding.bottom));
	}

	public final void measure() { 
		// For example, 3 lines at a 14 px line height with spacing 4 give 3*14 + 8 = 50.
		super.height = (this.lines.size() * this.titleFont.lineHeight() + (Resources.spacing << 1));
	}

	public final void paint(Graphics2 g, boolean focused) {
		
		int top = ImageTextItem.this.top;
		if (focused) {
			super.drawFrame(g);
			g.setColor(0);
			// Lines are stepped by the body font's line height even though the title font draws
			// them.
			Controller.getTitleFont().drawLines(g, this.lines, Resources.pagePadding.bottom, 
					top + Resources.pagePadding.left, this.bodyFont.lineHeight());
		}
		else {
			g.setColor(0);
			this.bodyFont.drawLines(g, this.lines, Resources.pagePadding.bottom, 
					top + Resources.pagePadding.left, this.bodyFont.lineHeight());
		}

		if (this.icon != null) {
			// Anchor 17 is HCENTER|TOP, so the icon is centred on the given x.
			g.drawImage(this.icon, 4 + Resources.rowHeight / 2, ImageTextItem.this.top + Resources.spacing, 17);
		}

		g.setColor(3092271); 
		g.drawLine(0, ImageTextItem.this.top + ImageTextItem.this.height, Controller.screenWidth, ImageTextItem.this.top + ImageTextItem.this.height);
	}

	public final String getAction(){
		return this.action;
	}
}
