package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

/**
 * An input field: its label, and below it its text in a rounded box.
 */
public final class TextBlock extends Item {
	private static Insets padding = new Insets(1, 5, 1, 5);
	private String label;
	private String body;
	private TextRenderer font = Controller.getBodyFont();
	private Vector lines;

	public TextBlock(String label, String body) {
		setBody(body);
		this.label = label;
	}

	public final void paint(Graphics2 g, boolean focused) {
		int labelTop = this.top + 4;
		int boxTop = labelTop + font.lineHeight();
		int boxHeight = (lines.size() > 0 ? font.measureLines(lines, font.lineHeight()) : font.lineHeight())
				+ Resources.pagePadding.left + Resources.pagePadding.right;
		int boxWidth = Controller.screenWidth - (padding.top + padding.bottom);
		if (focused) {
			g.setColor(0xA0A0A0);
			g.fillRoundRect(padding.bottom, boxTop, boxWidth, boxHeight, 10, 10);
		}
		font.drawString(g, label, Resources.pagePadding.bottom, labelTop);
		font.drawLines(g, lines, padding.bottom + Resources.pagePadding.bottom, boxTop + Resources.pagePadding.left,
				font.lineHeight());
		g.setColor(0x606060);
		g.drawRoundRect(padding.bottom, boxTop, boxWidth, boxHeight, 10, 10);
	}

	public final void measure() {
		this.height = ((lines.size() > 0 ? lines.size() : 1) + 1) * font.lineHeight() + Resources.pagePadding.left * 2
				+ Resources.pagePadding.right + 4;
	}

	public final void setBody(String body) {
		this.body = body;
		lines = font.wrapText(body, Controller.screenWidth
				- (padding.top + padding.bottom + Resources.pagePadding.bottom + Resources.pagePadding.top));
	}

	public final String getBody() {
		return body;
	}
}
