/*
 * Shows a bordered text box just above the soft-key bar, with labelled soft keys that send named
 * commands back to a Screen. The shared font renderer word-wraps the text, and layout derives the
 * box's height and top edge from the wrapped lines. Any limit other than -1 makes tick hide the
 * dialog through AppController once the accumulated time passes it. At -1 the dialog stays until
 * it is hidden elsewhere.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;

public class Dialog {
    protected int height;
    protected boolean painted;
    private Object[] leftActionArgs;
    private String leftAction;
    private String leftLabel;
    private String rightAction;
    private Object[] rightActionArgs;
    private String rightLabel;
    protected Screen listener;
    protected int top;
    protected int left;
    protected Vector lines;
    private int limit;
    private int count;
    protected TextRenderer renderer;
    protected int width;

    public final boolean hasLimit() {
        return this.limit != -1;
    }

    /**
     * Example: with screenHeight 320, barHeight 30, small padding of 2 above and below, and a
     * height of 60, top is 320 - (30 + 4 + 60) = 226, so the box ends above the bar.
     */
    public final void layout() {
        this.height = this.renderer.measureLines(this.lines, this.renderer.getHeight()) + Style.padding.top + Style.padding.bottom;
        this.top = UiHelper.screenHeight - (Style.barHeight + ((Style.smallPadding.bottom + Style.smallPadding.top) + this.height));
    }

    public Dialog(String text, Screen listener, String leftLabel, String leftAction, Object[] leftActionArgs, String rightLabel, String rightAction, Object[] rightActionArgs) {
        this.limit = -1;
        this.count = 0;
        this.rightLabel = "";
        this.leftLabel = "";
        // The renderer must exist before setText, which wraps and measures with it.
        this.renderer = UiHelper.getFont();
        this.width = UiHelper.screenWidth - ((Style.smallPadding.left + Style.smallPadding.right) + 1);
        setText(text);
        this.height = this.renderer.measureLines(this.lines, this.renderer.getHeight()) + Style.padding.top + Style.padding.bottom;
        this.top = UiHelper.screenHeight - (Style.barHeight + ((Style.smallPadding.bottom + Style.smallPadding.top) + this.height));
        this.left = Style.smallPadding.left;
        this.limit = -1;
        this.painted = false;
        this.listener = listener;
        // The passed action arguments are not kept.
        this.leftLabel = leftLabel;
        this.leftActionArgs = null;
        this.leftAction = leftAction;
        this.rightLabel = rightLabel;
        this.rightActionArgs = null;
        this.rightAction = rightAction;
    }

    public final boolean isPainted() {
        return this.painted;
    }

    /**
     * painted is set to true only here, so isPainted reports whether paint has run at least once.
     */
    public void paint(GraphicsContext g) {
        if (!this.painted) {
            this.painted = true;
        }
        g.setColor(0);
        g.fillRect(this.left, this.top, this.width, this.height);
        g.setColor(15724527);
        g.drawRect(this.left, this.top, this.width, this.height);
        // Text is drawn relative to the box corner. The translation is undone before the soft keys
        // are drawn, so they use screen coordinates.
        g.translate(this.left, this.top);
        g.setColor(0);
        int x;
        int y;
        if (hasLimit()) {
            x = Style.barStyle.left;
            y = Style.barStyle.top;
        } else {
            x = Style.padding.left;
            y = Style.padding.top;
        }
        this.renderer.drawLines(g, this.lines, x, y, this.renderer.getHeight());
        g.translate(-this.left, -this.top);
        paintSoftKeys(g);
    }

    public void setText(String text) {
        this.lines = this.renderer.wrapText(text, UiHelper.screenWidth - ((Style.padding.left + Style.padding.right) + (Style.smallPadding.left + Style.smallPadding.right)));
        layout();
    }

    /**
     * count grows by the passed time only while a limit is set. The dialog is hidden once count
     * exceeds the limit, not when it equals it.
     */
    public void tick(int time) {
        if (this.limit != -1) {
            this.count += time;
            if (this.count > this.limit) {
                AppController.instance.hideDialog();
            }
        }
    }

    public final void paintSoftKeys(GraphicsContext g) {
        UiHelper.drawSoftKeys(g, this.leftLabel, this.rightLabel);
    }

    public void handleKey(int keyCode) {
        if (this.listener != null) {
            // Key -32 fires the left action and -64 the right one, each only when that action is
            // non-null. Nothing happens without a listener.
            if (keyCode != -32 || this.leftAction == null) {
                if (keyCode == -64 && this.rightAction != null) {
                    this.listener.onCommand(this.rightAction, this.rightActionArgs);
                }
            } else {
                this.listener.onCommand(this.leftAction, this.leftActionArgs);
            }
        }
    }

    // the right soft key's label and action
    public final void setCommand(String label, String action, Object[] args) {
        // Unlike the constructor, this keeps the args and passes them to onCommand.
        this.rightLabel = label;
        this.rightAction = action;
        this.rightActionArgs = args;
    }

    public Dialog() {}
}
