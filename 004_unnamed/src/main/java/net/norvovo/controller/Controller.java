package net.norvovo.controller;

import unnamed.ActionHandler;
import unnamed.BitmapFont;
import unnamed.GfxContext;
import unnamed.PopupDialog;
import unnamed.TextRenderer;
import unnamed.Theme;

/**
 * The UI toolkit: screen metrics, fonts, message boxes, and the painting of the header and soft keys.
 */
public final class Controller {
	public static int screenWidth;
	public static int screenHeight;
	public static int dividerX;
	public static boolean useDefaultIcons = false;
	private static TextRenderer font;

	static void init(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		dividerX = width / 2;
		font = new BitmapFont("/font.fnt");
	}

	public static TextRenderer getFont() {
		return font;
	}

	// the options menu is written in the same font
	public static TextRenderer getMenuFont() {
		return font;
	}

	public static PopupDialog createMessageBox(String text, ActionHandler listener, String leftLabel, String leftAction,
			String rightLabel, String rightAction) {
		return new PopupDialog(text, listener, leftLabel, leftAction, null, rightLabel, rightAction, null);
	}

	// the soft-key bar at the bottom of the screen
	public static void drawSoftKeys(GfxContext g, String left, String right) {
		int barHeight = Theme.headerAndBarHeight - Theme.headerHeight;
		int y = screenHeight - barHeight;
		g.setColor(0x222222);
		g.fillRect(0, y, screenWidth, barHeight);
		font.drawStringSpaced(g, left, 2, y + barHeight / 2, 2 | 4);
		font.drawStringSpaced(g, right, screenWidth - 2, y + barHeight / 2, 2 | 8);
	}

	// the application's name in the header band
	public static void paintHeader(GfxContext g) {
		font.drawStringSpaced(g, App.instance.getMidlet().getAppProperty("MIDlet-Name"), screenWidth / 2,
				Theme.headerHeight / 2, 1 | 2);
	}

	// a vertical gradient band from colorFrom at the top to colorTo at the bottom
	public static void fillGradient(GfxContext g, int y, int width, int height, int colorFrom, int colorTo) {
		for (int i = 0; i < height; i++) {
			int r = ((colorFrom >> 16 & 0xFF) * (height - i) + (colorTo >> 16 & 0xFF) * i) / height;
			int gr = ((colorFrom >> 8 & 0xFF) * (height - i) + (colorTo >> 8 & 0xFF) * i) / height;
			int b = ((colorFrom & 0xFF) * (height - i) + (colorTo & 0xFF) * i) / height;
			g.setColor(r << 16 | gr << 8 | b);
			g.drawLine(0, y + i, width, y + i);
		}
	}
}
