package net.norvovo;

import unnamed.ActionItem;
import unnamed.Graphics2;
import unnamed.Listener;
import unnamed.MessageEvent;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Task;
import unnamed.TextBlock;
import unnamed.ImageTextItem;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;

/**
 * Singleton form that takes a phone number and hands sending to ShareSmsThread.
 */
public final class ShareForm extends Screen implements Task {
    /**
     * Public and static, so it can be set from outside before this form is shown.
     */
    public static String shareMessage = "";
    private ScrollList menuForm;
    private TextBlock phoneField;
    private static Screen instance;
    private ImageTextItem waitMessage = null;

    private ShareForm() {
        this.setTitle("Chia sẻ");
        this.setLeftCommand(new Listener(1, "Gửi"));
        this.setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
        this.menuForm = new ScrollList(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
        this.phoneField = new TextBlock(Strings.get("SHARE_PHONE"), "");
        this.menuForm.add(this.phoneField);
        this.menuForm.selectFirst();
        this.menuForm.layout();
    }

    public final void onEnter() {
        // The hint item is added once, on first entry. Later entries reuse it.
        if (this.waitMessage == null) {
            this.waitMessage = new ImageTextItem("Hãy chia sẻ kết quả bói cho bạn của bạn");
            this.menuForm.add(this.waitMessage);
            this.menuForm.layout();
        }

    }

    public final void onEvent(MessageEvent event) {
        if (event.getValue() instanceof Listener) {
            switch (((Listener) event.getValue()).getId()) {
                case 0:
                    // Back always returns to ResultScreen, whichever screen opened this form.
                    AppManager.instance.getNavigator().show(ResultScreen.getInstance());
                    break;
                // Sending runs on a separate thread rather than the event thread.
                case 1:
                    (new ShareSmsThread(this)).start();
            }
        }

    }

    public final void paintContent(Graphics2 graphics) {
        this.menuForm.paint(graphics);
    }

    public final boolean onKey(int key) {
        if (super.onKey(key)) {
            return true;
        } else if (key == -2) {
            return false;
        } else {
            return this.menuForm.onKey(key) ? true : false;
        }
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new ShareForm();
        }

        return instance;
    }

    public final void onAction(String action, Object[] args) {
        TextBlock field;
        if (action.equals("select")) {
            if (args[0] instanceof TextBlock && (field = (TextBlock) args[0]) == this.phoneField) {
                // The tag share_phone comes back as args[0] of the onTextBox action.
                AppManager.instance.getCanvas().showTextBox("So dien thoai", "share_phone", 3);
            }
        } else if ("onTextBox".equals(action)) {
            // Only confirmed input is kept. args[1] is the pressed button and args[2] is the text.
            if ("share_phone".equals((String) args[0]) && "Ok".equals(args[1])) {
                this.phoneField.setBody((String) args[2]);
                this.menuForm.layout();
            }
        } else if (action.equals("close")) {
            this.closePopup();
        }

    }

    public final void tick(int time) {
        super.tick(time);
        // Updates are skipped until the list exists.
        if (this.menuForm != null) {
            this.menuForm.update(time);
        }

    }

    /**
     * Accessor for the sending thread.
     */
    static TextBlock getPhoneField(ShareForm form) {
        return form.phoneField;
    }

    static void setResultHandler(ShareForm form, ActionItem dialog) {
        form.popup = dialog;
    }
}
