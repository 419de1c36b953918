package net.norvovo.controller;

import unnamed.BitmapFont;
import unnamed.Dialog;
import unnamed.GraphicsContext;
import unnamed.Screen;
import unnamed.Style;
import unnamed.TextRenderer;

/**
 * The UI toolkit: screen metrics, the font, dialogs, and the painting of the header and soft keys.
 */
public final class UiHelper {
	public static int screenWidth;
	public static int screenHeight;
	public static int dividerX;
	public static int contentWidth;
	public static boolean smallScreen;
	public static boolean useBulletIcons = false;
	private static TextRenderer font;

	static void init(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		dividerX = width / 2;
		// the selected row's highlight starts at x 2 and stops short of the 4-pixel scroll bar
		contentWidth = width - 8;
		smallScreen = width < 128;
		font = new BitmapFont("/font.fnt");
	}

	public static TextRenderer getFont() {
		return font;
	}

	public static Dialog createDialog(String text, Screen owner, String leftLabel, String leftAction, String rightLabel,
			String rightAction) {
		return new Dialog(text, owner, leftLabel, leftAction, null, rightLabel, rightAction, null);
	}

	// the soft-key bar at the bottom of the screen
	public static void drawSoftKeys(GraphicsContext g, String left, String right) {
		int y = screenHeight - Style.barHeight;
		g.setColor(0x222222);
		g.fillRect(0, y, screenWidth, Style.barHeight);
		g.setColor(0xffffff);
		font.drawStringAligned(g, left, 2, y + Style.barHeight / 2, 2 | 4);
		font.drawStringAligned(g, right, screenWidth - 2, y + Style.barHeight / 2, 2 | 8);
	}

	// the application's name in the header band
	public static void drawTitle(GraphicsContext g) {
		font.drawStringAligned(g, AppController.instance.getMidlet().getAppProperty("MIDlet-Name"), screenWidth / 2,
				Style.headerHeight / 2, 1 | 2);
	}

	// a vertical gradient band from colorFrom at the top to colorTo at the bottom
	public static void fillGradient(GraphicsContext g, int y, int width, int height, int colorFrom, int colorTo) {
		for (int i = 0; i < height; i++) {
			int r = ((colorFrom >> 16 & 0xFF) * (height - i) + (colorTo >> 16 & 0xFF) * i) / height;
			int gr = ((colorFrom >> 8 & 0xFF) * (height - i) + (colorTo >> 8 & 0xFF) * i) / height;
			int b = ((colorFrom & 0xFF) * (height - i) + (colorTo & 0xFF) * i) / height;
			g.setColor(r << 16 | gr << 8 | b);
			g.drawLine(0, y + i, width, y + i);
		}
	}
}
