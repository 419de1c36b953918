/*
 * A focusable widget that shows a title line above a rounded frame holding word-wrapped text, and
 * fills the frame when it has focus.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.UiHelper;

public final class TextBlock2 extends Widget {
    private static Rect margins = new Rect(1, 5, 1, 5);
    private Vector lines;
    private int offset = 0;
    private TextRenderer renderer = UiHelper.getFont();
    private String subtitle = "";
    private String text;
    private String title;

    public final void paint(GraphicsContext g, boolean hasFocus) {
        int titleY = this.y + 4;
        // The frame starts one font line below the title. Empty text still reserves one line of
        // frame height.
        int ty = titleY + this.renderer.getHeight();
        int th = this.lines.size() > 0 ? this.renderer.measureLines(this.lines, this.renderer.getHeight()) : this.renderer.getHeight();
        if (hasFocus) {
            g.setColor(7697781);
            g.fillRoundRect(margins.left, ty, UiHelper.screenWidth - (margins.right + margins.left), (th + Style.listStyle.top) + Style.listStyle.bottom, 10, 10);
        }
        g.setColor(0);
        this.renderer.drawString(g, this.title, Style.listStyle.left, titleY);
        g.setColor(0);
        this.renderer.drawLines(g, this.lines, margins.left + Style.listStyle.left, ty + Style.listStyle.top, this.renderer.getHeight());
        g.setColor(12040119);
        g.drawRoundRect(margins.left, ty, UiHelper.screenWidth - (margins.right + margins.left), (th + Style.listStyle.top) + Style.listStyle.bottom, 10, 10);
    }

    public final void update() {
        // height is recomputed only here, so call update after setText. Example: font height 12, 3
        // lines, list top 2 and bottom 2 give 4 + 12 * 4 + 4 + 2 = 58.
        this.height = 4 + (this.renderer.getHeight() * ((this.lines.size() > 0 ? this.lines.size() : 1) + 1)) + (Style.listStyle.top << 1) + Style.listStyle.bottom;
    }

    public final void setText(String text) {
        this.text = text;
        // The wrap width is the screen width less the margins and the list's side insets.
        this.lines = this.renderer.wrapText(this.text, UiHelper.screenWidth - (((margins.right + margins.left) + Style.listStyle.left) + Style.listStyle.right));
    }

    public final String getText() {
        return this.text;
    }

    public TextBlock2(String title, String text) {
        // setText runs first and uses the renderer, which the field initializer has already set.
        setText(text);
        this.title = title;
    }
}
