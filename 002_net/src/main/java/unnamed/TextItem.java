/*
 * A list entry that shows a wrapped block of text. setText must run before computeHeight or paint,
 * because both read the line Vector it builds.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.DialogFactory;

public final class TextItem extends UiItem
{
    private Vector lines;
    private TextFont font = DialogFactory.getSecondaryFont();
    private int textColor = 0x111111;
    private int scrollIndex = 0;

    static
    {
        new Insets(1, 3, 1, 3);
    }

    public final void setText(String text)
    {
        lines = font.wrapText(text, DialogFactory.screenWidth - (Resources.entryPadding.top + Resources.entryPadding.bottom));
    }

    public final void paint(GraphicsContext gc, boolean drawIcon)
    {
        int clipY = top + 4;
        gc.setColor(textColor);
        gc.fillRect(0, top, DialogFactory.screenWidth, height);
        gc.setColor(0);
        font.drawLines(gc, lines, Resources.entryPadding.bottom, clipY + Resources.entryPadding.left, font.getHeight());
    }

    public final void computeHeight()
    {
        // The height is 9, plus one font height per wrapped line, plus entryPadding left and
        // right; paint spaces the lines exactly one font height apart.
        height = 9 + lines.size() * font.getHeight() + Resources.entryPadding.left + Resources.entryPadding.right;
    }


}
