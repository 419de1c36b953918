/*
 * Forwards a subset of MIDP drawing and clipping calls to a held Graphics object that callers swap
 * in with setGraphics, so every method acts on whichever Graphics was set last.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A rudimentary graphics wrapper that implements the same drawing commands as
 * the standard Graphics class.
 */
public final class Graphics2 {
	/**
	 * Starts null, so setGraphics must be called before any other method.
	 */
	private Graphics graphics;

	/**
	 * Intersects the current clip with the rectangle; BitmapFont narrows the clip this way for
	 * each glyph and then restores it with setClip.
	 */
	public final void clipRect(int x, int y, int width, int height) {
		this.graphics.clipRect(x, y, width, height);
	}

	public final void drawImage(Image image, int x, int y, int anchor) {
		this.graphics.drawImage(image, x, y, anchor);

	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		this.graphics.drawLine(x1, y1, x2, y2);
	}

	public final void drawRect(int x, int y, int width, int height) {
		this.graphics.drawRect(x, y, width, height);
	}

	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		this.graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public final void fillRect(int x, int y, int width, int height) {
		this.graphics.fillRect(x, y, width, height);
	}

	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		this.graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public final int getClipHeight() {
		return this.graphics.getClipHeight();
	}

	public final int getClipWidth() {
		return this.graphics.getClipWidth();
	}

	public final int getClipX() {
		return this.graphics.getClipX();
	}

	public final int getClipY() {
		return this.graphics.getClipY();
	}

	public final void setClip(int x, int y, int width, int height) {
		this.graphics.setClip(x, y, width, height);
	}

	/**
	 * Each component must lie in 0 to 255, since the MIDP call rejects other values.
	 */
	public final void setRgbColor(int r, int g, int b) {
		this.graphics.setColor(r, g, b);
	}

	/**
	 * Takes a packed 0xRRGGBB value, so 0 is black.
	 */
	public final void setColor(int c) {
		this.graphics.setColor(c);
	}
	 
	/**
	 * Shifts the origin for all later drawing calls until it is translated back.
	 */
	public final void translate(int x, int y) {
		this.graphics.translate(x, y);
	}

	public final Graphics getGraphics() {
		return this.graphics;
	}

	public final void setGraphics(Graphics graphics) {
		this.graphics = graphics;
	}
}
