/*
 * List entry that draws its label followed by zero to three trailing dots, plus an icon. advance()
 * adds elapsed milliseconds and steps the dot count, and paint() appends that many dots, so
 * advance must run between repaints for the dots to change. The icon is Theme.defaultIcon whenever
 * Controller.useDefaultIcons is set.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

public final class AnimatedItem extends ListItem {
	private TextRenderer font;
	private String text;
	private Image icon;
	private int tick;
	private int frame;

	public AnimatedItem(String label, Image icon, int reserved) {
		this.font = Controller.getFont();

		this.text = (Theme.itemPrefix + label);
		if (Controller.useDefaultIcons)
			this.icon = Theme.defaultIcon;
		else
			this.icon = icon;
	}

	public final void advance(int deltaMs) {
		this.tick += deltaMs;
		// The frame steps only once more than 100 ms have built up, and any time left over is
		// dropped. The count cycles 0, 1, 2, 3, 0.
		if (this.tick > 100) {
            int n;
            this.frame = (n = this.frame + 1);
			if (n > 3) {
				this.frame = 0;
			}
			this.tick = 0;
		}
	}

	public final void measure() {
		this.itemHeight = (this.font.getHeight() + (Theme.itemMargin << 1) + 10);
	}

	public final void paint(GfxContext gfx, boolean selected) {
		gfx.setColor(0);

		String displayText = this.text;
		for (int i = 0; i < this.frame; i++) {
			displayText = displayText + ".";
		}

		this.font.drawStringSpaced(gfx, displayText, Theme.itemPadding.left, this.itemY + Theme.itemPadding.top, 20);
		if (this.icon != null) {
			gfx.drawImage(this.icon, Theme.iconWidth / 2 + 4, this.itemY + Theme.itemMargin, 17);
		}
	}
}
