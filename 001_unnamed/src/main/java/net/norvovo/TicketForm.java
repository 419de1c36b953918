package net.norvovo;

import unnamed.ActionItem;
import unnamed.Graphics2;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MessageEvent;
import unnamed.Reply;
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
 * Singleton form that sends a ticket number for a reading and can share the result.
 */
public final class TicketForm extends Screen implements Task {
    private ScrollList menu;
    private TextBlock ticketField;
    private static Screen instance;
    private ImageTextItem waitMessage = null;

    private TicketForm() {
        this.setLeftCommand(new Listener(1, "Xem"));
        this.setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
        this.menu = new ScrollList(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
        this.setTitle("Bói vé xe");
        this.ticketField = new TextBlock("Số vé", "");
        this.menu.add(this.ticketField);
        this.menu.selectFirst();
        this.menu.layout();
    }

    /**
     * The hint item is added once, on first entry.
     */
    public final void onEnter() {
        if (this.waitMessage == null) {
            this.waitMessage = new ImageTextItem("Bạn hãy nhập số vé xe ");
            this.menu.add(this.waitMessage);
            this.menu.layout();
        }

    }

    public final void onEvent(MessageEvent event) {
        if (event.getValue() instanceof Listener) {
            switch (((Listener) event.getValue()).getId()) {
                case 0:
                    AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
                    break;
                case 1:
                    // An empty ticket number sends nothing. Otherwise the text goes unencoded into
                    // both URLs.
                    if (!"".equals(this.ticketField.getBody())) {
                        Settings.shareUrl = Settings.serviceUrl + "?action=boivexe&value=" + this.ticketField.getBody();
                        this.showLoading("http://api.fortune.example/boivexe/" + this.ticketField.getBody(), "GET", true);
                    }
            }
        }

    }

    public final void paintContent(Graphics2 graphics) {
        this.menu.paint(graphics);
    }

    public final boolean onKey(int key) {
        if (super.onKey(key)) {
            return true;
        } else if (key == -2) {
            return false;
        } else {
            return this.menu.onKey(key) ? true : false;
        }
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new TicketForm();
        }

        return instance;
    }

    public final void onAction(String action, Object[] args) {
        TextBlock field;
        if (action.equals("select")) {
            if (args[0] instanceof TextBlock && (field = (TextBlock) args[0]) == this.ticketField) {
                // The tag share_message is matched in onTextBox below, and only an Ok confirmation
                // updates the field.
                AppManager.instance.getCanvas().showTextBox("Tên vé", "share_message", 2);
            }
        } else if ("onTextBox".equals(action)) {
            if ("share_message".equals((String) args[0]) && "Ok".equals(args[1])) {
                this.ticketField.setBody((String) args[2]);
                this.menu.layout();
            }
        } else {
            if (action.equals("download_completed")) {
                LoadingScreen loading;
                // The result is read before closePopup discards the loading popup.
                Reply response = (loading = (LoadingScreen) this.popup).getResult();
                ResultScreen.getInstance().setParent(this);
                // Kind 2 marks a ticket reading for ResultScreen. CameraForm passes 1.
                ResultScreen.getInstance().loadResults(response, 2);
                this.closePopup();
                AppManager.instance.getNavigator().show(ResultScreen.getInstance());
                // Returns at once so no later branch runs.
                return;
            }

            if (action.equals("close") || action.equals("cancel")) {
                this.closePopup();
            } else if (action.equals("OK")) {
                // The confirmation dialog is closed before the share thread starts.
                this.closePopup();
                (new net.norvovo.ShareTaskThread(this)).start();
            } else if (action.equals("download_canceled")) {
                this.closePopup();
            }
        }

    }

    public final void tick(int time) {
        super.tick(time);
        // Updates are skipped until the list exists.
        if (this.menu != null) {
            this.menu.update(time);
        }

    }

    /**
     * Lets worker threads put a dialog on this form.
     */
    static void setResultHandler(TicketForm form, ActionItem dialog) {
        form.popup = dialog;
    }
}
