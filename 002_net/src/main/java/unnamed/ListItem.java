/*
 * Represents one list row. It word-wraps its text into lines with the primary font when built and
 * whenever setText runs, derives its height from the line count, and paints those lines with an
 * optional highlight fill, icon and bottom divider. The checked flag given to paint chooses the
 * primary font and the shared background; otherwise the secondary font is used. paint works from
 * the inherited top and height, and setText does not update height, so computeHeight must run
 * again after a text change.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import net.norvovo.ItemInfo;
import net.norvovo.controller.DialogFactory;

public final class ListItem extends UiItem
{
	private Vector lines;
	private TextFont font = DialogFactory.getSecondaryFont();
    private String text;
    private String hint;
    private Image icon;
	private ItemInfo source;

    private TextFont labelFont = DialogFactory.getPrimaryFont();
	public int type;
	public int highlightColor = 0x00000000;

    public ListItem(String text, Image itemImage, String tag)
    {
        this.text = text;
        // The label is prefixed with Resources.separator before wrapping; the single-argument
        // constructor wraps the bare text instead.
        lines = labelFont.wrapText(new StringBuffer(String.valueOf(Resources.separator)).append(this.text).toString(), DialogFactory.screenWidth - (Resources.entryPadding.top+Resources.entryPadding.bottom));
        hint = tag;
        icon = itemImage;
    }

    /**
     * Takes the title from the ItemInfo and keeps the ItemInfo for getSource; the other
     * constructors leave source null.
     */
    public ListItem(ItemInfo s, Image i, String t)
    {
        source = s;
        text = s.title;
        lines = labelFont.wrapText(new StringBuffer(String.valueOf(Resources.separator)).append(text).toString(), DialogFactory.screenWidth - (Resources.entryPadding.top+Resources.entryPadding.bottom));
        hint = t;
        icon = i;
    }

    public ListItem(String text)
    {
		this.text = text;
		lines = labelFont.wrapText(this.text, DialogFactory.screenWidth - (Resources.entryPadding.top+Resources.entryPadding.bottom));
	}

	public final void computeHeight()
    {
		// Height is the line count times the primary font's line height, plus smallGap on each
		// side. For example, 2 lines of 12 px with a smallGap of 3 give 24 + 6 = 30.
		height = (lines.size() * (labelFont.getHeight())) + (Resources.smallGap << 1);
    }

    public final void paint(GraphicsContext gc, boolean itemChecked)
    {
        // optional background highlight
		if ( highlightColor != 0x00000000 )
        {
			// Zero means no highlight, so fully transparent black can never be used as a highlight
			// colour.
			gc.setColor( highlightColor );
			gc.fillRect( 0, top, DialogFactory.screenWidth, height );
		}

        if (itemChecked)
        {
    		paintBackground(gc);
            gc.setColor(0);
            DialogFactory.getPrimaryFont().drawLines(gc, lines, Resources.entryPadding.bottom, top + Resources.entryPadding.left, font.getHeight());
        } else
        {
            gc.setColor(0);
            font.drawLines(gc, lines, Resources.entryPadding.bottom, top + Resources.entryPadding.left, font.getHeight());
        }

        if (icon != null)
        {
            // Anchor 17 is HCENTER | TOP, so the icon is centred horizontally on 4 + rowHeight /
            // 2, just below the row's top.
            gc.drawImage(icon, 4 + Resources.rowHeight / 2, top + Resources.smallGap, 17);
        }
        gc.setColor(0x2f2f2f);
        // The divider sits on the row's bottom edge at top + height, so consecutive rows share the
        // line.
        gc.drawLine( 0, top + height, DialogFactory.screenWidth, top + height );
    }


    public final String getHint()
    {
        return hint;
    }

    public final ItemInfo getSource()
    {
        return source;
    }

    public final String getText()
    {
		return text;
	}

    public final void setIcon(Image icon)
    {
        this.icon = icon;
    }

    public final void setText(String text)
    {
        this.text = text;
		lines = labelFont.wrapText(this.text, DialogFactory.screenWidth - (Resources.entryPadding.top+Resources.entryPadding.bottom));
	}

}
