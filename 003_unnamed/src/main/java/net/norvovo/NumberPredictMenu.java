package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TextBlock2;
import unnamed.TextItem;
import unnamed.ValueHolder;

/**
 * Singleton screen where the user enters one number and sends it in a GET request.
 */
public final class NumberPredictMenu extends Screen implements CommandListener {
    private ScrollList menu;
    private TextBlock2 numberField;
    private TextItem hintText;
    private static Screen instance;

    private NumberPredictMenu() {
        setTitle("Dự đoán số");
        setLeftCommand(new IdLabel(1, "Gửi"));
        setRightCommand(new IdLabel(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        numberField = new TextBlock2("Con số", "");
        String hint = "Hãy dự đoán cặp số sẽ về ngày hôm nay. Các cặp số được nhiều người dự đoán có thể xem trong phần \"Số lộc\".";
        hintText = new TextItem();
        hintText.setText(hint);
        menu.addItem(numberField);
        menu.addItem(hintText);
        menu.selectFirst();
        menu.layout();
    }

    public final void keyEvent(int key) {
        super.keyEvent(key);
        if (menu != null) {
            // The list scroll is applied after the base class has handled each key event.
            menu.applyScroll();
        }
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel) {
            switch (((IdLabel) event.getValue()).getId()) {
                case 0:
                    // Back goes to the main menu only when no dialog is open. Otherwise it drops
                    // the dialog and stays on this screen.
                    if (dialog == null) {
                        AppController.instance.getNavigator().show(MainMenu.getInstance());
                        return;
                    }
                    dialog = null;
                    clearDialog();
                    break;
                case 1:
                    // The raw field text becomes the "so" query value. The 00-99 check runs only
                    // when the download completes.
                    openPageSimple(AppConfig.voteUrl + "?so=" + numberField.getText(), "GET", true);
                    return;
                default:
                    break;
            }
        }
    }

    public final void paintContent(GraphicsContext graphics) {
        menu.paint(graphics);
    }

    public final boolean handleKey(int key) {
        // Key code -2 is consumed here, before the base class and the list can see it.
        if (key == -2) {
            return true;
        }
        if (super.handleKey(key)) {
            return true;
        }
        if (menu.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new NumberPredictMenu();
        }
        return instance;
    }

    public final void onCommand(String command, Object[] args) {
        if (command.equals("select")) {
            TextBlock2 field;
            if (args[0] instanceof TextBlock2 && (field = (TextBlock2) args[0]) == numberField) {
                // The result comes back as an "onTextBox" command carrying the key "share_phone".
                AppController.instance.getCanvas().showTextBox("Con số bình chọn", "", "share_phone", 3);
                return;
            }
        } else if ("onTextBox".equals(command)) {
            // args holds the text box key, the pressed button label and the entered text. Only
            // "Ok" applies the text.
            String key = (String) args[0];
            if ("share_phone".equals(key)) {
                if ("Ok".equals(args[1])) {
                    numberField.setText((String) args[2]);
                    menu.layout();
                    return;
                }
            } else if ("share_message".equals(key) && "Ok".equals(args[1])) {
                hintText.setText((String) args[2]);
                menu.layout();
                return;
            }
        } else {
            if (command.equals("download_completed")) {
                try {
                    // An out-of-range value empties the field, so the parse below throws and the
                    // error dialog appears instead. For example, "150" becomes "", which shows the
                    // 00-99 message. Text that is not a number fails at the first parse. "07" is
                    // accepted and reported as 7.
                    if (Integer.parseInt(numberField.getText()) > 99 || Integer.parseInt(numberField.getText()) < 0) {
                        numberField.setText("");
                    }
                    dialog = UiHelper.createDialog(new StringBuffer("Bạn đã bình chọn thành công cho số ").append(Integer.parseInt(numberField.getText())).toString(), getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close");
                    return;
                } catch (Exception ex) {
                    dialog = UiHelper.createDialog("Chỉ được nhập 1 con số 00-99", getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close");
                    return;
                }
            }
            if (command.equals("close")) {
                clearDialog();
            }
        }
    }
}
