/*
 * Shows a scrolling list of advice services and turns a picked service into a request whose text
 * result is shown on the shared info screen. onEvent fills the list from an Event, keeping each
 * service's id as the item hint and its code as user data. The string-action onCommand then runs
 * the flow in order: "select" records code and serviceId and opens a confirm dialog, "agree"
 * starts a ShareThread, and "download_completed" reads the loaded text. The static helpers at the
 * end give other package classes access to the stored code, serviceId and popup, and to the
 * loading dialog.
 */
package net.norvovo;

import java.util.Hashtable;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.DataNode;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.ListItem;
import unnamed.MessageView;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

public final class AdviceScreen extends Screen implements ActionListener {
    private ScrollList adviceList;
    private static AdviceScreen instance;
    /**
     * Set only by the "select" action and read through getCode, so it holds the last confirmed
     * service until another is selected.
     */
    private String code;	// lưu giá trị code
    private String serviceId;	// #SERVICE_ID

    // khởi tạo advice screen --> danh sách cuộn các dịch vụ tư vấn
    private AdviceScreen() {
        setTitle("Tư vấn");
        super.addListener(this);

        // set up ScrollList using headerHeight & required screen space for list
        adviceList = new ScrollList(
            Resources.headerHeight,
            DialogFactory.screenHeight - Resources.headerAndBarHeight,
            this
        );

        adviceList.selectFirst();
        adviceList.layout();
        setLeftCommand(new Command(0, Strings.get("COMMON_SELECT")));

        // tạo lệnh "Back"
        super.setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
    }

    public final void update() {
        adviceList.reset();
    }

    // command handler: xác định command được kích hoạt bằng cách check ID (Select = 0, Back = 2)
    public final void onCommand(EventArgs eventArgs) {
        if (eventArgs.getValue() instanceof Command) {
            if (((Command) eventArgs.getValue()).getId() == 0) {
                // The Select command does not act on the item itself; it passes key code -16 to
                // the list.
                adviceList.handleKey(-16);
            }
            else if (((Command) eventArgs.getValue()).getId() == 2) {
                // Back always goes to the main menu, whichever screen opened this one.
                AppNavigator.getInstance().show(MainMenuScreen.getInstance());
            }
        }
    }

    // render nội dung scrollable list
    public final void paintContent(GraphicsContext graphics) {
        adviceList.paint(graphics);
    }

    // xử lý phím & scroll key / hành động
    public final boolean handleKey(int keyCode) {
        // The screen's own handling runs first; the list only sees the key when the screen did not
        // consume it.
        return super.handleKey(keyCode)
            || adviceList.handleKey(keyCode);
    }

    // singleton instance dùng để tạo / ensure instance duy nhất của screen
    public static AdviceScreen getInstance() {
        // The screen is built on the first call and reused after that, so the list contents stay
        // between visits.
        if (instance == null) {
            instance = new AdviceScreen();
        }
        return instance;
    }

    // method cập nhật custom periodically để refresh hiển thị
    public final void tick(int ticks) {
        super.tick(ticks);
        if (adviceList != null) {
            adviceList.tick(ticks);
        }
    }

    // xử lý sự kiện (vd: "select", "agree", "download_completed", etc.) & thực thi tương ứng
    public final void onCommand(String action, Object[] args) {
        // The hint of the current item is the service id that onEvent stored for it.
        ListItem currentItem = (ListItem) adviceList.current;
        String serviceSmsId = currentItem.getHint();

        if (action.equals("select")) {
            code = (String) currentItem.getUserData();
            serviceId = serviceSmsId;
            // The dialog's two buttons send the actions "agree" and "close" back into this method.
            popup = DialogFactory.createDialog(
                AppState.msgTwo,
                this,
                Strings.get("COMMON_AGREE"),
                "agree",
                Strings.get("COMMON_CANCEL"),
                "close"
            );
        }
        
        else if (action.equals("agree")) {
            closePopup();
            // The thread gets this screen, so it can reach code, serviceId and popup through the
            // static helpers below.
            new ShareThread(this).start();
        }
        
        else if (action.equals("download_completed")) {
            // The cast expects popup to be the loading dialog opened for the request.
            LoadingDialog loadingDialog = (LoadingDialog) popup;
            Event response = loadingDialog.getResult();
            closePopup();

            // If reading the first string fails, the empty default is used, so the info screen
            // still opens, just with no text.
            String body = "";
            try {
                body = response.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            InfoScreen.getInstance().setParent(this);
            InfoScreen.getInstance().setText(body, "");
            InfoScreen.getInstance().setTitle(getTitle());
            AppNavigator.getInstance().show(InfoScreen.getInstance());
        }
        
        else if (action.equals("download_canceled") || action.equals("close")) {
            closePopup();
        }
    }

    // nhận danh sách dịch vụ tư vấn
    public final void onEvent(Event event) {
        try {
            // Old items are cleared first, so each event replaces the list instead of appending to
            // it.
            adviceList.items.clear();
            int count = event.size();
            
            for (int i = 0; i < count; i++) {
                DataNode entry = event.getNode(i);
                String title = entry.getString("SerVicesName");
                String id = entry.getString("SerVicesID");
                String code = entry.getString("Code");

                // The service id becomes the item hint and the code goes into user data, matching
                // how "select" reads them back.
                ListItem item = new ListItem(title, Resources.coinsIcon, id);
                item.setUserData(code);
                adviceList.addItem(item);
            }
            
            adviceList.reset();
            adviceList.layout();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On a parse failure the items added so far are kept, and the list is reset and laid
            // out so it still shows them.
            adviceList.reset();
            adviceList.layout();
        }
    }

    static String getCode(AdviceScreen screen) {
        return screen.code;
    }

    static String getServiceId(AdviceScreen screen) {
        return screen.serviceId;
    }

    static void forwardRequest(
            AdviceScreen screen,
            String url,
            String method,
            Hashtable params,
            boolean cancel,
            boolean visible,
            boolean autoClose,
            int timeout) {
        // The arguments are passed through unchanged in the same order.
        screen.showLoadingDialogFull(url, method, params, cancel, visible, autoClose, timeout);
    }

    static void setDialog(AdviceScreen screen, MessageView dialog) {
        // Replacing popup here is what lets "download_completed" later cast it to a LoadingDialog.
        screen.popup = dialog;
    }
}
