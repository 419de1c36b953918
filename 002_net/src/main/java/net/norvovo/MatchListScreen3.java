package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.Menu;
import unnamed.DataNode;
import unnamed.EventArgs;
import unnamed.Event;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.ListItem;
import unnamed.MenuItem;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;

/**
 * Singleton screen listing matches. The menu opens analysis or fetches tips; when tips load, it
 * moves to the tip list.
 */
public final class MatchListScreen3 extends Screen implements ActionListener {
    private ScrollList matchList;
    private static MatchListScreen3 instance;

    // khởi tạo màn hình danh sách trận đấu với danh sách cuộn + menu "Phân tích" / "Xem tip"
    private MatchListScreen3() {
        setTitle("Danh sách trận đấu");
        super.addListener(this);

        // tạo ScrollList dùng footer height & khoảng dành chỗ để hiển thị danh sách trận
        matchList = new ScrollList(
            Resources.headerHeight,
            DialogFactory.screenHeight - Resources.headerAndBarHeight,
            this
        );
        matchList.selectFirst();
        matchList.layout();

        // tạo command list mới với item "Phân tích" (ID 0) & item "Xem tip" (ID 1)
        Menu menu = new Menu();
        menu.add(new MenuItem(0, "Phân tích"));
        menu.add(new MenuItem(1, "Xem tip"));
        setMenu(menu);

        // tạo lệnh "Quay lại"
        super.setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
    }

    // thiết lập lại list khi quay lại / làm mới
    public final void update() {
        matchList.reset();
    }

    // lệnh: MenuItem ["Phân tích" = ID 0; "Xem tip" = ID 1], Command [ID 0 = xem chi tiết; "Quay lại" = ID 2]
    public final void onCommand(EventArgs eventArgs) {
        if (eventArgs.getValue() instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) eventArgs.getValue();
            ListItem currentItem = (ListItem) matchList.current;
            
            switch (menuItem.getItemId()) {
                case 0: {
                    ItemInfo itemInfo = (ItemInfo) currentItem.getSource();
                    AnalysisScreen.getInstance().setTitle("Phân tích");
                    AnalysisScreen.getInstance().setResultText(itemInfo.url, "");
                    // The selected match is shared through AppState before the analysis screen
                    // opens.
                    AppState.selectedMatch = itemInfo;
                    AnalysisScreen.getInstance().setParent(this);
                    AppNavigator.getInstance().show(AnalysisScreen.getInstance());
                    break;
                }
                    
                case 1: 
                	String param= currentItem.getHint();
                	// This request is built from the current item's hint. Its result comes back
                	// through onCommand as "download_completed".
                	showLoadingDialogFull("http://api.matchtips.example/tip_json/" + param, "GET", null, false, true, true, 0);
                				
                	break;

                default: 
                    break;
            }
        }

        else if (eventArgs.getValue() instanceof Command) {
            if (((Command) eventArgs.getValue()).getId() == 0) {
                ListItem currentItem = (ListItem) matchList.current;
                ItemInfo itemInfo = (ItemInfo) currentItem.getSource();

                InfoScreen.getInstance().setTitle(itemInfo.title);
                InfoScreen.getInstance().setText(itemInfo.url, "");
                InfoScreen.getInstance().setParent(this);
                AppNavigator.getInstance().show(InfoScreen.getInstance());
            }
            
            else if (((Command) eventArgs.getValue()).getId() == 2) {
                AppNavigator.getInstance().show(MainMenuScreen.getInstance());
            }
        }
    }

    // vẽ nội dung chính của màn hình (danh sách trận đấu)
    public final void paintContent(GraphicsContext graphics) {
        matchList.paint(graphics);
    }

    // xử lý phím (scroll qua danh sách trận)
    public final boolean handleKey(int keyCode) {
        return super.handleKey(keyCode)
            || matchList.handleKey(keyCode);
    }

    // hàm singleton để đảm bảo chỉ có một instance màn hình danh sách trận đấu
    public static MatchListScreen3 getInstance() {
        if (instance == null) {
            instance = new MatchListScreen3();
        }
        return instance;
    }

    // cập nhật mỗi tick của game loop để refresh hiển thị
    public final void tick(int ticks) {
        super.tick(ticks);
        if (matchList != null) {
            matchList.tick(ticks);
        }
    }

    // nhận dữ liệu danh sách trận đấu
    public final void onEvent(Event event) {
        try {
            matchList.items.clear();
            int itemCount = event.size();

            // mỗi trận đấu được thêm vào danh sách cuộn với {tiêu đề và mô tả trận đấu}
            for (int i = 0; i < itemCount; i++) {
                DataNode table = event.getNode(i);
                DataNode node = table.getNode("node");

                ItemInfo itemInfo = new ItemInfo(this);
                itemInfo.title = node.getString("title");
                // The url field holds the node's "desc" text. Both the analysis screen and the
                // info screen display it as text.
                itemInfo.url = node.getString("desc");
                // The match id becomes the label and is passed to ListItem with it.
                itemInfo.label = node.getString("id");

                ListItem listItem = new ListItem(itemInfo, Resources.starIcon, itemInfo.label);
                matchList.addItem(listItem);
            }

            matchList.reset();
            matchList.layout();
        }
        
        catch (Exception e) {
            // Unlike AdviceScreen, reset and layout are skipped on failure. Items added before the
            // error stay in the list.
            e.printStackTrace();
        }
    }

    // xử lý sự kiện từ danh sách và hộp thoại tải tip
    public final void onCommand(String action, Object[] args) {
        // The current item is read up front. Only the "download_completed" branch uses it, to
        // record the selected match.
        ListItem currentItem = (ListItem) matchList.current;
        
        if (action.equals("select")) {
            // A "select" from the list is turned into a key press on this screen.
            handleKey(-32);
        }
        
        else if (action.equals("download_completed")) {
            LoadingDialog loadingDialog = (LoadingDialog) popup;
            Event response = loadingDialog.getResult();
            int count = response.size();
            
            if (count == 0) {
                // If no tips come back, a close-only dialog replaces the loading popup. The screen
                // does not change.
                popup = DialogFactory.createDialog(AppState.popupOne, getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close");
            } else {
                closePopup();
                TipListScreen tipListScreen = TipListScreen.getInstance();
                // The selected match is recorded before the tip list is filled from the same
                // response.
                AppState.selectedMatch = (ItemInfo) currentItem.getSource();

                tipListScreen.onEvent(response);
                tipListScreen.update();
                tipListScreen.setTitle("Danh sách tip");
                AppNavigator.getInstance().show(TipListScreen.getInstance());
            }
        }
        
        else if (action.equals("download_canceled") || action.equals("close")) {
            closePopup();
        }
    }
}
