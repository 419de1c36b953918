/*
 * Draws a labelled text entry: the label on one line, then the text wrapped to the screen width
 * inside a rounded box that is filled grey when selected. setText stores the text and rewraps it
 * into lines, and both paint and computeHeight read those lines. The constructor therefore calls
 * setText first, so lines is never null once the item exists. The top and height values come from
 * UiItem.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.DialogFactory;

public final class EntryItem extends UiItem
{
	private static Insets padding = new Insets(1, 5, 1, 5);

	private String label;
	private String text;
	private TextFont textLayout = DialogFactory.getTextFont();
	private Vector lines;
	private int spacing = 0;
	private String suffix = "";


	public EntryItem(String label, String text) {
		setText(text);
		this.label = label;
	}

	public final void paint(GraphicsContext g, boolean selected)
	{
		// Despite its name, offsetX is a vertical position: the label sits 4 pixels below the
		// item's top, and the box starts one font height lower.
		int offsetX = top + 4;
		int boxTop = offsetX + textLayout.getHeight();

		int boxHeight;
		// Empty text wraps to no lines, but the box still keeps one line's height.
		if(lines.size() > 0)
			boxHeight = textLayout.measureLines(lines, textLayout.getHeight());
		else
			boxHeight = textLayout.getHeight();

                if (selected)
                {
                        g.setColor(0xA0A0A0);
                        g.fillRoundRect(padding.bottom, boxTop,
                                (DialogFactory.screenWidth) - (padding.top + padding.bottom),
				boxHeight + Resources.entryPadding.left + Resources.entryPadding.right,
                                10, 10);
                }

		g.setColor(0x000000);
		textLayout.drawString(g, label,
			Resources.entryPadding.bottom, offsetX);
		g.setColor(0x000000);

		textLayout.drawLines(g, lines,
                        padding.bottom + Resources.entryPadding.bottom,
			boxTop + Resources.entryPadding.left,
			textLayout.getHeight());
                g.setColor(0xEFEFEF);
                g.drawRoundRect(padding.bottom, boxTop,
                        (DialogFactory.screenWidth) - (padding.top + padding.bottom),
			boxHeight + Resources.entryPadding.left + Resources.entryPadding.right,
                        10, 10);
	}

	public final void computeHeight()
	{
		// The extra line counted here is the label. For example, 2 wrapped lines at font height 10
		// give 30 plus the entry padding terms plus 4.
		int num = lines.size() > 0 ? lines.size() : 1;

		height = (num + 1) * textLayout.getHeight()
                        + Resources.entryPadding.left * 2
                        + Resources.entryPadding.right;
		height += 4;
	}

	public final void setText(String text)
	{
		this.text = text;
		// The wrap width takes off the same padding sums that paint uses to place and size the
		// box, so the wrapped lines fit inside it.
		lines = textLayout.wrapText(this.text, (DialogFactory.screenWidth) - (padding.top + padding.bottom + Resources.entryPadding.bottom + Resources.entryPadding.top));

	}

	public final String getText()
	{
		return text;
	}
}
