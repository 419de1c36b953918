/*
 * Lazily created singleton form with a phone field and a message field, sent by a new ShareThread
 * that is given this screen. Selecting a field opens the shared text box tagged "share_phone" or
 * "share_message". The "onTextBox" reply, when it is "Ok", copies the text into the matching field
 * and lays the pane out again. Left soft key code 1 starts the send, and right soft key code 0
 * returns to MainMenu. Static package methods at the end expose both fields and the inherited
 * dialog slot to other classes in the package.
 */
package net.norvovo;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;
import unnamed.ActionHandler;
import unnamed.CodedLabel;
import unnamed.GfxContext;
import unnamed.InputField;
import unnamed.Strings;
import unnamed.ObjectHolder;
import unnamed.PopupDialog;
import unnamed.ResponseListener;
import unnamed.ScrollPane;
import unnamed.Theme;

public final class ShareScreen extends ActionHandler implements ResponseListener {
    private ScrollPane menu;
    /**
     * The field is typed as ActionHandler, so callers of getInstance must cast before using
     * members of ShareScreen.
     */
    private static ActionHandler instance;
    private InputField phoneInput, messageInput;

    private ShareScreen() {
        setTitle(Strings.get("MMENU_SHARE"));
        // Code 1 is the send key and code 0 the back key; onResponse switches on these values.
        setLeftCommand(new CodedLabel(1, Strings.get("SHARE_SEND")));
        setRightCommand(new CodedLabel(0, Strings.get("COMMON_BACK")));

        this.setListener((ResponseListener) this);

        menu = new ScrollPane(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight, this);

        phoneInput = new InputField(Strings.get("SHARE_PHONE"), "");
        // The message field starts with the SHARE_DEMO string as its default text.
        messageInput = new InputField(Strings.get("SHARE_TEXT"), Strings.get("SHARE_DEMO"));

        menu.addItem(phoneInput);
        menu.addItem(messageInput);

        menu.selectFirst();
        menu.layout();
    }

    public void update(int delta) {
        // Runs the inherited update, then moves the pane's smooth scrolling on.
        super.update(delta);
        if (menu != null)
            menu.smoothScroll();
    }

    public void onResponse(ObjectHolder response) {
        if (response.getValue() instanceof CodedLabel) {
            int code = ((CodedLabel) response.getValue()).getCode();
            switch (code) {
                case 0:
                    App.instance.getNavigator().show(MainMenu.getInstance());
                    break;
                case 1:
                    // Every press of the send key builds and starts a new thread, even if an
                    // earlier one is still running.
                    ShareThread st = new ShareThread(this);
                    st.start();
                    break;
                default:
                    break;
            }
        }
    }

    public void paint(GfxContext g) {
        menu.paint(g);
    }

    public boolean handleKey(int keycode) {
        if (super.handleKey(keycode))
            return true;
        if (menu.handleKeyEvent(keycode))
            return true;

        return false;
    }

    public static ActionHandler getInstance() {
        if (instance == null) {
            instance = new ShareScreen();
        }
        return instance;
    }

    public void onEvent(String evtName, Object[] data) {
        if (evtName.equals("select")) {
            if (data[0] instanceof InputField) {
                InputField selected = (InputField) data[0];
                if (selected == phoneInput) {
                    // The phone box always opens empty, and the message box opens with the current
                    // message. The last argument is 3 for the phone box and 0 for the message box.
                    App.instance.getTextBox().open("So dien thoai", "", "share_phone", 3);
                } else if (selected == messageInput) {
                    App.instance.getTextBox().open("Loi gioi thieu", messageInput.getText(),
                            "share_message", 0);
                }
            }
        } else if ("onTextBox".equals(evtName)) {
            // data[0] holds the tag passed to open, and that tag sends the reply to the right
            // field.
            String context = (String) data[0];
            if ("share_phone".equals(context)) {
                if ("Ok".equals(data[1])) {
                    phoneInput.setText((String) data[2]);
                    // The pane is laid out again after the text changes, as the constructor does
                    // after adding items.
                    menu.layout();
                }
            } else if ("share_message".equals(context)) {
                if ("Ok".equals(data[1])) {
                    messageInput.setText((String) data[2]);
                    menu.layout();
                }
            }
        } else if (evtName.equals("close")) {
            closeDialog();
        }
    }

    /**
     * These static methods take the screen as an argument and return the live field objects
     * themselves.
     */
    static InputField getMessageInput(ShareScreen screen) {
        return screen.messageInput;
    }

    static InputField getPhoneInput(ShareScreen screen) {
        return screen.phoneInput;
    }

    static void setDialog(ShareScreen screen, PopupDialog popup) {
        // Lets code outside the class set the inherited dialog, so a later closeDialog dismisses
        // that popup.
        screen.dialog = popup;
    }
}
