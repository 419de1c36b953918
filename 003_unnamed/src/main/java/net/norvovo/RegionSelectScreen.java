package net.norvovo;

import java.util.Hashtable;

import net.norvovo.controller.AppController;
import net.norvovo.controller.IMainMIDlet;
import net.norvovo.controller.UiHelper;

import unnamed.CommandListener;
import unnamed.Dialog;
import unnamed.DownloadDialog;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.ItemList;
import unnamed.MenuNode;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.TitledItem;
import unnamed.ValueHolder;

/**
 * Entry screen. The first selection fetches the server configuration, then sets the region globals
 * and opens the main menu.
 */
public final class RegionSelectScreen extends Screen implements CommandListener {
    private ScrollList menu;
    private static Screen instance;
    private boolean dataLoaded = false;

    private RegionSelectScreen() {
        setTitle("Chọn KQXS");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        // The third argument is the index that showResult compares to pick the region: 2, 4 or 5.
        TitledItem northRegion = new TitledItem("Miền Bắc", Style.starImage, 2);
        TitledItem centralRegion = new TitledItem("Miền Trung", Style.starImage, 4);
        TitledItem southRegion = new TitledItem("Miền Nam", Style.starImage, 5);
        menu.addItem(northRegion);
        menu.addItem(centralRegion);
        menu.addItem(southRegion);
        menu.selectFirst();
        menu.layout();
        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_QUIT")));
    }

    public final void keyEvent(int key) {
        super.keyEvent(key);
        if (menu != null) {
            menu.applyScroll();
        }
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel) {
            if (((IdLabel) event.getValue()).getId() == 0) {
                menu.handleKey(-16);
                return;
            }
            if (((IdLabel) event.getValue()).getId() == 2) {
                AppController.instance.exit();
            }
        }
    }

    public final void paintContent(GraphicsContext graphics) {
        menu.paint(graphics);
    }

    public final boolean handleKey(int key) {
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
            instance = new RegionSelectScreen();
        }
        return instance;
    }

    public final void onCommand(String command, Object[] args) {
        if (command.equals("select")) {
            // Once a download has completed, later selections skip the request and apply the
            // region directly.
            if (dataLoaded) {
                showResult();
                return;
            }
            Hashtable params;
            Hashtable query = params = new Hashtable();
            IMainMIDlet midlet = AppController.instance.getMidlet();
            new StringBuffer("ttm_j2me_x_").append(midlet.getVersion()).toString();
            String versionParam;
            // The request posts a single "version" parameter built from the MIDlet version.
            query.put("version", versionParam = new StringBuffer("vmg_j2me_x_").append(midlet.getVersion()).toString());
            openPage("getmessage", "POST", params, false);
            return;
        }
        if (command.equals("download_completed")) {
            DownloadDialog result;
            MenuNode list = (result = (DownloadDialog) dialog).getResult();
            clearDialog();
            // The flag is set before parsing, so a response that fails to parse is not fetched
            // again.
            dataLoaded = true;
            // A non-null dialog means the server sent a message. The region is applied only after
            // "closeinfo" closes it.
            dialog = parseResponse(list);
            if (dialog == null) {
                showResult();
                return;
            }
        } else {
            if (command.equals("download_canceled")) {
                clearDialog();
                return;
            }
            if ("closeinfo".equals(command)) {
                clearDialog();
                showResult();
            }
        }
    }

    private void showResult() {
        ScrollList list;
        TitledItem selectedItem;
        // Only index 2 sets regionCode and regionName. Indexes 4 and 5 change regionId alone, so
        // the code and name keep their earlier values.
        if ((selectedItem = (TitledItem) (list = this.menu).selected).getIndex() == 2) {
            AppConfig.regionId = 2;
            AppConfig.regionCode = 255;
            AppConfig.regionName = "Miền Bắc";
        } else if (selectedItem.getIndex() == 4) {
            AppConfig.regionId = 4;
        } else if (selectedItem.getIndex() == 5) {
            AppConfig.regionId = 5;
        }
        // Provinces and orders are loaded only after the region globals have been set.
        ProvinceScreen.getInstance().loadProvinces();
        OrderScreen.getInstance().loadOrders();
        AppController.instance.getNavigator().show(MainMenu.getInstance());
    }

    // Type 3 carries the payment SMS data, type 7 the service configuration; any other type is a message to show.
    private Dialog parseResponse(MenuNode root) {
        try {
            MenuNode node;
            // The loop stops at the first null child. Any exception is printed and null is
            // returned, so showResult runs as if no message came. Settings assigned before the
            // failure are kept.
            for (int i = 0; i < root.size() && (node = root.getItem(i)) != null; i++) {
                int type = Integer.parseInt(node.getValueForKey("type"));
                MenuNode child = node.getItem(0);
                ItemList items = child;
                String s = child.getValueForKey("textstr");
                if (type == 3) {
                    // Every entry overwrites the same globals, so the last entry wins.
                    for (int j = 0; j < items.size(); j++) {
                        MenuNode entry;
                        AppConfig.number = (entry = items.getItem(j)).getValueForKey("number");
                        AppConfig.price = Integer.parseInt(entry.getValueForKey("price"));
                        AppConfig.notify = entry.getValueForKey("notify");
                        AppConfig.syntaxText = entry.getValueForKey("syntax");
                    }
                } else {
                    // The first node of any other type returns at once, and the nodes after it are
                    // not parsed.
                    if (type != 7) {
                        return UiHelper.createDialog(s, this, "", "", Strings.get("COMMON_CLOSE"), "closeinfo");
                    }
                    // A type 7 node has its children in a fixed order. Children 0 and 1 are the
                    // first service table and its ids, and 2 and 3 are the second table and its
                    // ids. Child 4 is the primary SMS, 5 is the host and support text, and 6 is
                    // the secondary SMS.
                    MenuNode firstServicesNode = items.getItem(0);
                    System.out.println(firstServicesNode.getLabel());
                    AppConfig.firstServices = parseServiceTable(firstServicesNode);
                    MenuNode firstIdsNode;
                    AppConfig.firstGroupIds = parseIdArray(firstIdsNode = items.getItem(1));
                    MenuNode secondServicesNode = items.getItem(2);
                    System.out.println(secondServicesNode.getLabel());
                    AppConfig.secondServices = parseServiceTable(secondServicesNode);
                    MenuNode secondIdsNode;
                    AppConfig.secondGroupIds = parseIdArray(secondIdsNode = items.getItem(3));
                    MenuNode primarySmsNode;
                    AppConfig.primarySms = (primarySmsNode = items.getItem(4)).getValueForKey("northsms");
                    AppConfig.primaryNum = primarySmsNode.getValueForKey("num");
                    AppConfig.primaryMess = primarySmsNode.getValueForKey("mess");
                    MenuNode socketNode;
                    AppConfig.socketHost = (socketNode = items.getItem(5)).getValueForKey("ip");
                    AppConfig.supportText = socketNode.getValueForKey("support");
                    MenuNode secondarySmsNode;
                    AppConfig.secondarySms = (secondarySmsNode = items.getItem(6)).getValueForKey("northsms");
                    AppConfig.secondaryNum = secondarySmsNode.getValueForKey("num");
                    AppConfig.secondaryMess = secondarySmsNode.getValueForKey("mess");
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each child gives one int from its "id" value. An empty group gives an empty array, and a
     * non-numeric id throws.
     */
    private static int[] parseIdArray(MenuNode group) {
        int count;
        int[] ids = new int[count = group.size()];
        for (int i = 0; i < count; i++) {
            ids[i] = Integer.parseInt(group.getItem(i).getValueForKey("id"));
        }
        return ids;
    }

    /**
     * Entries are keyed by the "id" string. When an id repeats, the later entry replaces the
     * earlier one.
     */
    private static Hashtable parseServiceTable(MenuNode group) {
        Hashtable hashtable = new Hashtable();
        int count = group.size();
        for (int i = 0; i < count; i++) {
            MenuNode entry;
            String name = (entry = group.getItem(i)).getValueForKey("nm");
            String sms = entry.getValueForKey("sms");
            hashtable.put(entry.getValueForKey("id"), new ServiceEntry(name, sms));
        }
        return hashtable;
    }
}
