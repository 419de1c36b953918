package net.norvovo.controller;

import unnamed.ActionItem;
import unnamed.BitmapFont;
import unnamed.Graphics2;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.TextRenderer;

/**
 * The UI toolkit: screen metrics, the fonts, dialogs, the soft-key bar and gradients.
 */
public final class Controller {
	public static int screenWidth;
	public static int screenHeight;
	private static TextRenderer font;

	static void init(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		font = new BitmapFont("/font.fnt");
	}

	// one dark font serves every role: the glyph colours are fixed in its image
	public static TextRenderer getFont() {
		return font;
	}

	public static TextRenderer getRegularFont() {
		return font;
	}

	public static TextRenderer getBoldFont() {
		return font;
	}

	public static TextRenderer getBodyFont() {
		return font;
	}

	public static TextRenderer getTitleFont() {
		return font;
	}

	public static ActionItem createDialog(String text, Screen listener, String leftLabel, String leftAction,
			String rightLabel, String rightAction) {
		return new ActionItem(text, listener, leftLabel, leftAction, rightLabel, rightAction);
	}

	// the soft-key bar at the bottom of the screen
	public static void drawSoftKeys(Graphics2 g, String left, String right) {
		int y = screenHeight - Resources.barHeight;
		g.setColor(0xD2DCF0);
		g.fillRect(0, y, screenWidth, Resources.barHeight);
		font.drawStringAligned(g, left, 2, y + Resources.barHeight / 2, 2 | 4);
		font.drawStringAligned(g, right, screenWidth - 2, y + Resources.barHeight / 2, 2 | 8);
	}

	// a vertical gradient band from colorTop at the top to colorBottom at the bottom
	public static void drawGradient(Graphics2 g, int y, int width, int height, int colorTop, int colorBottom) {
		for (int i = 0; i < height; i++) {
			int r = ((colorTop >> 16 & 0xFF) * (height - i) + (colorBottom >> 16 & 0xFF) * i) / height;
			int gr = ((colorTop >> 8 & 0xFF) * (height - i) + (colorBottom >> 8 & 0xFF) * i) / height;
			int b = ((colorTop & 0xFF) * (height - i) + (colorBottom & 0xFF) * i) / height;
			g.setColor(r << 16 | gr << 8 | b);
			g.drawLine(0, y + i, width, y + i);
		}
	}
}
