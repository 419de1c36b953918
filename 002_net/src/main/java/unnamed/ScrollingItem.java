/*
 * Draws a list row whose separator-prefixed label scrolls left while selected if it is wider than
 * the screen. computeHeight must run first to set the height, text width and scrolling flag; onKey
 * then moves the scroll from elapsed time, and onHide resets it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;

public final class ScrollingItem extends UiItem {
   private Image icon;
   private String text;
   private TextFont textFont;
   private TextFont labelFont;
   private int level;
   private int offset;
   private int cachedHeight;
   private boolean scrolling;
   private int scrollOffset;
   private int scrollStep;
   private int textWidth;
   private boolean paused;
   private boolean highlighted;
   private boolean scrollDone;
   private int pauseTicks;

   public ScrollingItem(String label, Image icon, int level) {
      this.textFont = DialogFactory.getTextFont();
      this.labelFont = DialogFactory.getLabelFont();
      this.offset = 0;
      this.scrolling = false;
      this.scrollOffset = 0;
      this.scrollStep = -1;
      this.paused = false;
      this.highlighted = false;
      this.scrollDone = false;
      this.pauseTicks = 0;
      this.icon = icon;
      this.level = level;
      StringBuffer textBuffer = new StringBuffer(String.valueOf(Resources.separator));
      textBuffer.append(label);
      this.text = textBuffer.toString();
   }

   public final void computeHeight() {
      this.height = this.labelFont.getHeight() + (Resources.smallGap << 1);
      this.cachedHeight = this.height;
      this.textWidth = this.labelFont.measureWidth(this.text);
      // Scrolling turns on only when the text is wider than the screen less twice the left
      // padding, and nothing here turns it off.
      if(this.textWidth > DialogFactory.screenWidth - (Resources.entryPadding.left << 1)) {
         this.scrolling = true;
      }

   }

   public final void paint(GraphicsContext g, boolean selected) {
      if(selected) {
         this.paintBackground(g);
         g.setColor(0);
         DialogFactory.getLabelFont().drawAligned(g, this.text, this.scrollOffset + Resources.entryPadding.left, this.top + Resources.entryPadding.top, 0);
      } else {
         g.setColor(0);
         this.textFont.drawAligned(g, this.text, Resources.entryPadding.left, this.top + Resources.entryPadding.top, 0);
      }

      // The icon is left out only while a scrolling row is selected.
      if(this.icon != null && (!this.scrolling || this.scrolling && !selected)) {
         g.drawImage(this.icon, 4 + Resources.rowHeight / 2, this.top + Resources.smallGap, 17);
      }

      g.setColor(3092271);
      g.drawLine(0, this.top + this.height, DialogFactory.screenWidth, this.top + this.height);
   }

   public final int getLevel() {
      return this.level;
   }

   public final void onKey(int elapsed) {
      if(this.scrolling && !this.scrollDone) {
         if(this.paused) {
            // Each call moves the text 3 pixels left, since scrollStep is -1.
            this.scrollOffset += this.scrollStep * 3;
            int rightEdge = this.scrollOffset + this.textWidth + (Resources.entryPadding.left << 1);
            // Scrolling stops once the right edge plus padding fits on screen: with width 240,
            // padding 4 and text 300, offset -69 gives 239, reached after 23 calls.
            if(rightEdge < DialogFactory.screenWidth) {
               this.scrollDone = true;
            }
         } else {
            // wait before the text starts scrolling
            this.pauseTicks += elapsed;
            // Movement starts only after more than 500 elapsed units build up; at 100 per call,
            // the sixth call starts it.
            if(this.pauseTicks > 500) {
               this.paused = true;
            }
         }
      }

   }

   /**
    * Resets the offset and timers so the scroll starts over, with its wait, the next time the row
    * is selected.
    */
   public final void onHide() {
      this.paused = false;
      this.pauseTicks = 0;
      this.scrollDone = false;
      this.scrollOffset = 0;
   }
}
