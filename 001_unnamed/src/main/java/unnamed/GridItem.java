package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

/**
 * One cell of a GridMenu row: an icon with its label below, framed when it has the focus.
 */
public final class GridItem {
	public static int iconSize = 32;
	public static int labelHeight = 14;
	public static int labelGap = 2;
	private final Image icon;
	private final String label;

	public GridItem(Image icon, String label) {
		this.icon = icon;
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final void paint(Graphics2 g, int x, int y, boolean focused) {
		if (focused) {
			g.setColor(0x4391D9);
			g.fillRoundRect(x - 4, y, iconSize + 8, iconSize + labelGap + labelHeight + 4, 8, 8);
		}
		if (icon != null)
			g.drawImage(icon, x, y + 2, 20);
		Controller.getRegularFont().drawStringAligned(g, label, x + iconSize / 2, y + 2 + iconSize + labelGap, 1);
	}
}
