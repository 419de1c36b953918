package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

/**
 * A modal message box over the screen, with two soft keys that call the listener's event hook.
 */
public class PopupDialog {
    protected int height;
    protected boolean painted;
    private Object[] leftActionArgs;
    private String leftAction;
    private String leftLabel;
    private String rightAction;
    private Object[] rightActionArgs;
    private String rightLabel;
    protected ActionHandler listener;
    protected int y;
    protected int x;
    protected Vector text;
    protected TextRenderer renderer;
    protected int width;

    public final void layout() {
        this.height = this.renderer.measureLines(this.text, this.renderer.getHeight()) + Theme.dialogPadding.top + Theme.dialogPadding.bottom;
        this.y = Controller.screenHeight - ((Theme.headerAndBarHeight - Theme.headerHeight) + ((Theme.dialogMargin.bottom + Theme.dialogMargin.top) + this.height));
    }

    public PopupDialog(String text, ActionHandler listener, String leftLabel, String leftAction, Object[] leftActionArgs, String rightLabel, String rightAction, Object[] rightActionArgs) {
        this.renderer = Controller.getFont();
        this.width = Controller.screenWidth - ((Theme.dialogMargin.left + Theme.dialogMargin.right) + 1);
        this.text = this.renderer.wrapText(text, Controller.screenWidth - ((Theme.dialogPadding.left + Theme.dialogPadding.right) + (Theme.dialogMargin.left + Theme.dialogMargin.right)));
        layout();
        this.x = Theme.dialogMargin.left;
        this.painted = false;
        this.listener = listener;
        this.leftLabel = leftLabel;
        this.leftActionArgs = leftActionArgs;
        this.leftAction = leftAction;
        this.rightLabel = rightLabel;
        this.rightActionArgs = rightActionArgs;
        this.rightAction = rightAction;
    }

    public final boolean isPainted() {
        return this.painted;
    }

    public void paint(GfxContext g) {
        if (!this.painted) {
            this.painted = true;
        }
        g.setColor(0);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(15724527);
        g.drawRect(this.x, this.y, this.width, this.height);
        g.translate(this.x, this.y);
        this.renderer.drawLines(g, this.text, Theme.dialogPadding.left, Theme.dialogPadding.top, this.renderer.getHeight());
        g.translate(-this.x, -this.y);
        paintCommands(g);
    }

    // a message box has nothing to animate; the download dialog moves its loading icon here
    public void advanceProgress(int time) {
    }

    public final void paintCommands(GfxContext g) {
        Controller.drawSoftKeys(g, this.leftLabel, this.rightLabel);
    }

    public void onKeyPressed(int keyCode) {
        if (this.listener != null) {
            if (keyCode != -32 || this.leftAction == null) {
                if (keyCode == -64 && this.rightAction != null) {
                    this.listener.onEvent(this.rightAction, this.rightActionArgs);
                }
            } else {
                this.listener.onEvent(this.leftAction, this.leftActionArgs);
            }
        }
    }
}
