/*
 * Text item that wraps its text to the screen width minus the list style's left and right padding
 * and draws the lines over a filled background. A line equal to "\n" from wrapTextWithBreaks is
 * drawn as a grey rule one third of the font height tall. update sums the same per-line heights
 * into height.
 */
package unnamed;

import net.norvovo.controller.UiHelper;

public final class TextBlock extends TextItem {

    @Override
    public void paint(GraphicsContext g, boolean selected) {
        g.setColor(backgroundColor);
        g.fillRect(0, y, UiHelper.screenWidth, height);
        g.setColor(0);
        int pleft = Style.listStyle.left;
        int ptop = Style.listStyle.top;
        // Text starts 4 pixels plus the top padding below the item's y.
        paintTextBlock(g, pleft, y + 4 + ptop, textRenderer.getHeight());
    }

    private int paintTextBlock(
            GraphicsContext g, int offsetX, int offsetY, int fontHeight) {
        int textHeight = textRenderer.getHeight();
        int y = offsetY;
        int half = fontHeight / 3;

        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if ("\n".equals(line)) {
                g.setColor(0xA19E9E);
                g.drawLine(2, y + half / 2, UiHelper.screenWidth - 2, y + half / 2);
                y += half;
            } else {
                textRenderer.drawString(g, line, offsetX, y);
                y += fontHeight;
            }
        }

        // paint passes textRenderer.getHeight() as fontHeight, so the second term is zero and the
        // result is lines.size() * textHeight, with break lines counted at full height.
        y = lines.size() * textHeight
                + (lines.size() - 1) * (fontHeight - textHeight);
        return y;
    }

    @Override
    public void setText(String text) {
        lines = textRenderer.wrapTextWithBreaks(text, UiHelper.screenWidth
                - (Style.listStyle.right + Style.listStyle.left));
    }

    @Override
    public void update() {
        int requiredHeight = 0;
        int half = textRenderer.getHeight() / 3;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if ("\n".equals(line)) {
                requiredHeight += half;
            } else {
                requiredHeight += textRenderer.getHeight();
            }
        }
        // For example, a 12-pixel font with three text lines and one break gives 36 + 4 = 40, plus
        // 9 and the top and bottom list padding.
        height = requiredHeight + 9 + Style.listStyle.top + Style.listStyle.bottom;
    }
}
