package net.norvovo.controller;

import unnamed.BitmapFont;
import unnamed.GraphicsContext;
import unnamed.MessageView;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.TextFont;

/**
 * The UI toolkit: screen metrics, the fonts, message popups, the soft-key bar and gradients.
 */
public final class DialogFactory {
	public static int screenWidth;
	public static int screenHeight;
	public static boolean smallScreen;
	private static TextFont font;

	static void init(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		smallScreen = height < 160;
		font = new BitmapFont("/font.fnt");
	}

	// one white font serves every role: the glyph colours are fixed in its image
	public static TextFont getTitleFont() {
		return font;
	}

	public static TextFont getPrimaryFont() {
		return font;
	}

	public static TextFont getSecondaryFont() {
		return font;
	}

	public static TextFont getTextFont() {
		return font;
	}

	public static TextFont getLabelFont() {
		return font;
	}

	public static MessageView createDialog(String text, Screen owner, String leftLabel, String leftCommand,
			String rightLabel, String rightCommand) {
		return new MessageView(text, owner, leftLabel, leftCommand, null, rightLabel, rightCommand, null);
	}

	// the soft-key bar at the bottom of the screen
	public static void drawSoftKeys(GraphicsContext g, String left, String right) {
		int y = screenHeight - Resources.barHeight;
		g.setColor(0x111111);
		g.fillRect(0, y, screenWidth, Resources.barHeight);
		font.drawAligned(g, left, 2, y + Resources.barHeight / 2, 2 | 4);
		font.drawAligned(g, right, screenWidth - 2, y + Resources.barHeight / 2, 2 | 8);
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
