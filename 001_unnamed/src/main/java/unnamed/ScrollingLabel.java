/*
 * A list row that shows text prefixed with Resources.separator, with an optional image. measure
 * sets scrolling when the text is wider than the screen minus both side paddings. While scrolling
 * is set, tick adds up elapsed time until it passes 500 ms, then moves the text 3 pixels left per
 * call until its end fits. reset returns the row to its starting state. A focused row draws the
 * frame and the offset regular text; an unfocused row draws bold text at the fixed padding.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

public final class ScrollingLabel extends Item {

    private Image image;
    private String text;
    private TextRenderer boldFont;
    private TextRenderer regularFont;
    private int index;
    private int extraOffset;
    private int measuredHeight;
    private boolean scrolling;
    private int scrollOffset;
    private int scrollDirection;
    private int textWidth;
    private boolean scrollStarted;
    private boolean reversed;
    private boolean scrollFinished;
    private int elapsed;

    public ScrollingLabel(String text, Image image, int index) {
        this.boldFont = Controller.getBoldFont();
        this.regularFont = Controller.getRegularFont();
        this.extraOffset = 0;
        this.scrolling = false;
        this.scrollOffset = 0;
        this.scrollDirection = -1;
        this.scrollStarted = false;
        this.reversed = false;
        this.scrollFinished = false;
        this.image = image;
        this.index = index;
        this.text = new StringBuffer(String.valueOf(Resources.separator)).append(text).toString();
    }

    public final void measure() {
        // The height is one text line plus spacing above and below.
        this.measuredHeight = this.height = regularFont.lineHeight() + (Resources.spacing << 1);
        this.textWidth = regularFont.stringWidth(this.text);
        // For example, with a 240-pixel screen and a left padding of 8, the limit is 224, so a
        // text 300 pixels wide scrolls.
        if (this.textWidth > Controller.screenWidth - (Resources.pagePadding.left << 1)) {
            this.scrolling = true;
        }
    }

    public final void paint(Graphics2 g, boolean focused) {
        if (focused) {
            drawFrame(g);
            g.setColor(0);
            Controller.getRegularFont().drawStringAligned(g, this.text, this.scrollOffset + Resources.pagePadding.left, this.top + Resources.pagePadding.top, 0);
        } else {
            g.setColor(0);
            this.boldFont.drawStringAligned(g, this.text, Resources.pagePadding.left, this.top + Resources.pagePadding.top, 0);
        }
        // The image is hidden only when the text scrolls and the row is focused.
        if (this.image != null && (!this.scrolling || this.scrolling && !focused)) {
            g.drawImage(this.image, 4 + Resources.rowHeight / 2, this.top + Resources.spacing, 17);
        }
        g.setColor(3092271);
        g.drawLine(0, this.top + this.height, Controller.screenWidth, this.top + this.height);
    }

    public final int getIndex() {
        return this.index;
    }

    // waits 500 ms, then scrolls the text until its end is visible
    public final void tick(int dt) {
        if (!this.scrolling) {
            return;
        }

        if (!this.scrollFinished) {
            if (this.scrollStarted) {
                this.scrollOffset += this.scrollDirection * 3;
                // With a 240-pixel screen, padding 8 and text 300 wide, this ends after 26 ticks:
                // -78 + 300 + 16 = 238, which is less than 240.
                if (this.scrollOffset + this.textWidth + (Resources.pagePadding.left << 1) < Controller.screenWidth) {
                    this.scrollFinished = true;
                }

            } else {
                // The scroll start depends on summed milliseconds, not on how many ticks have
                // happened.
                this.elapsed += dt;
                if (this.elapsed > 500) {
                    this.scrollStarted = true;
                }
            }
        }
    }

    /**
     * The scrolling flag is left alone, because only measure decides it.
     */
    public final void reset() {
        this.scrollStarted = false;
        this.elapsed = 0;
        this.scrollFinished = false;
        this.scrollOffset = 0;
    }
}
