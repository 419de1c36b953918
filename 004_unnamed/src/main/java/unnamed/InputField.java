package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

/**
 * A list item with a label and the text typed for it.
 */
public final class InputField extends ListItem {
    private static Rect margins = new Rect(1, 5, 1, 5);
    private Vector lines;
    private TextRenderer renderer = Controller.getFont();
    private String text;
    private String title;

    public final void paint(GfxContext g, boolean hasFocus) {
        int titleY = this.itemY + 4;
        int ty = titleY + this.renderer.getHeight();
        int th = this.lines.size() > 0 ? this.renderer.measureLines(this.lines, this.renderer.getHeight()) : this.renderer.getHeight();
        if (hasFocus) {
            g.setColor(7697781);
            g.fillRoundRect(margins.right, ty, Controller.screenWidth - (margins.left + margins.right), (th + Theme.padding.top) + Theme.padding.bottom, 10, 10);
        }
        g.setColor(0);
        this.renderer.drawString(g, this.title, Theme.padding.left, titleY);
        this.renderer.drawLines(g, this.lines, margins.right + Theme.padding.left, ty + Theme.padding.top, this.renderer.getHeight());
        g.setColor(12040119);
        g.drawRoundRect(margins.right, ty, Controller.screenWidth - (margins.left + margins.right), (th + Theme.padding.top) + Theme.padding.bottom, 10, 10);
    }

    public final void measure() {
        this.itemHeight = 4 + (this.renderer.getHeight() * ((this.lines.size() > 0 ? this.lines.size() : 1) + 1)) + (Theme.padding.top << 1) + Theme.padding.bottom;
    }

    public final void setText(String text) {
        this.text = text;
        this.lines = this.renderer.wrapText(this.text, Controller.screenWidth - (((margins.left + margins.right) + Theme.padding.left) + Theme.padding.right));
    }

    public final String getText() {
        return this.text;
    }

    public InputField(String title, String text) {
        setText(text);
        this.title = title;
    }
}
