/*
 * Builds an event row: an icon picked from the event code, then prefix, detail and suffix joined
 * and wrapped to the padded screen width. computeHeight sizes the row from the wrapped lines, and
 * paint draws them with the icon after the prefix.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;

public final class WrappedTextItem extends UiItem {
   private TextFont textFont;
   private TextFont labelFont;
   private Vector lines;
   private Image icon;
   private int iconWidth;

   public WrappedTextItem(String prefix, String eventType, String detail, String suffix) {
      this.textFont = DialogFactory.getTextFont();
      this.labelFont = DialogFactory.getLabelFont();
      if("(E)".equals(eventType)) {
         this.icon = Resources.clockIcon;
      } else if("(G)".equals(eventType)) {
         this.icon = Resources.ballIcon;
      } else if("(Y)".equals(eventType)) {
         this.icon = Resources.yellowCard;
      } else if(!"(R)".equals(eventType) && !"(Yx2)".equals(eventType)) {
         if("(G)".equals(eventType)) {
            this.icon = Resources.ballIcon;
         } else if("(S)".equals(eventType)) {
            this.icon = Resources.groupIcon;
         }
      } else {
         this.icon = Resources.redCard;
      }

      // A non-empty detail is padded with one space on each side; an empty one adds nothing.
      if(!"".equals(detail)) {
         detail = new StringBuffer(" ").append(detail).append(" ").toString();
      }

      String fullText = (new StringBuffer(String.valueOf(prefix))).append(this.icon == null?" ":Resources.separator).append(detail).append(suffix).toString();
      // The icon's x is 4 plus the width of the prefix and a space, which puts it after the
      // prefix.
      this.iconWidth = 4 + this.labelFont.measureWidth((new StringBuffer(String.valueOf(prefix))).append(" ").toString());
      this.lines = this.labelFont.wrapText(fullText, DialogFactory.screenWidth - (Resources.entryPadding.right + Resources.entryPadding.left));
   }

   public final void computeHeight() {
      // Three wrapped lines of height 12 with a gap of 2 give 40.
      this.height = this.lines.size() * this.labelFont.getHeight() + (Resources.smallGap << 1);
   }

   public final void paint(GraphicsContext g, boolean selected) {
      if(selected) {
         this.paintBackground(g);
      }

      g.setColor(0);
      this.textFont.drawLines(g, this.lines, Resources.entryPadding.left, this.top + Resources.entryPadding.top, this.textFont.getHeight());
      if(this.icon != null) {
         g.drawImage(this.icon, this.iconWidth, this.top + Resources.smallGap, 0);
      }

      g.setColor(3092271);
      g.drawLine(0, this.top + this.height, DialogFactory.screenWidth, this.top + this.height);
   }
}
