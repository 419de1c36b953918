/*
 * A list row showing word-wrapped text on a dark gray fill; setText must run before update or
 * paint, since both read the wrapped lines.
 */
package unnamed;

import java.util.Vector;

public class TextItem extends Widget
{
    protected int offset;
    protected int backgroundColor;
    Vector lines;

    protected TextRenderer textRenderer;

    public TextItem()
    {
        offset = 0;
        backgroundColor = 0x222222;
        textRenderer = net.norvovo.controller.UiHelper.getFont();
    }

    public void setText(final String text)
    {
        lines = textRenderer.wrapText(text, net.norvovo.controller.UiHelper.screenWidth - (Style.listStyle.right + Style.listStyle.left));
    }

    public void paint(final GraphicsContext g, final boolean isSel)
    {
        int textY = y + 4;
        g.setColor(backgroundColor);
        g.fillRect(0, y, net.norvovo.controller.UiHelper.screenWidth, height);

        g.setColor(0);
        textRenderer.drawLines(g, lines, Style.listStyle.left, textY + Style.listStyle.top, textRenderer.getHeight());
    }

    public void update()
    {
        // Height adds 9 pixels to the text and the list's top and bottom insets: 3 lines of a
        // 12-pixel font with insets of 2 give 9 + 36 + 4 = 49.
        height = 9 + lines.size() * textRenderer.getHeight() + Style.listStyle.top + Style.listStyle.bottom;
        System.out.println("MHHHHHHHHHHHHHHHHHHHHHHHHH = " + height);
    }
}
