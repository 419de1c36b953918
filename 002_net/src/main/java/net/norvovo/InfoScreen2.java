/*
 * Lists the entries of a downloaded menu and opens the screen each entry points to. onEvent turns
 * every element of the result's value array into a list item whose hint is its url and whose type
 * records the target: 1 for events, 2 for bets, 3 for anything else, and -1 for the placeholder
 * shown when nothing was added. Selecting an item starts a GET of its url. When the download
 * completes, onCommand routes the result by that type and by AppState.isLive to OddsScreen,
 * AsiaOddsScreen, LiveScreen, HistoryScreen or InfoScreen. In live mode onEvent also stores the
 * events and bets urls in AppState for other screens.
 */
package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.DataNode;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

public final class InfoScreen2 extends Screen implements ActionListener {

    private ScrollList menu;

    private static Screen instance;

    /**
     * Instantiates a new info screen2.
     */
    private InfoScreen2() {
        setTitle("Thông tin");
        super.addListener(this);

        // This list starts below the header, and its height subtracts both the header and the
        // command bar.
        menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight
                - Resources.headerAndBarHeight, this);
        menu.layout();

        setLeftCommand(new Command(0, "Chọn"));
        setRightCommand(new Command(2, "Trở lại"));
    }

    @Override
	public void update() {
        menu.reset();
    }

    @Override
	public void tick(int delta) {
        super.tick(delta);

        if (menu != null) {
            menu.tick(delta);
        }
    }

    @Override
	public void onEnter() {
        // Entering in live mode clears the odds screen's list and timer and resets the live
        // screen, so neither keeps content from an earlier entry.
        if (AppState.isLive) {
            OddsScreen.getInstance().resetState();
            LiveScreen.getInstance().reset();
        }
    }

    @Override
	public void onCommand(EventArgs event) {

        if (event.getValue() instanceof Command) {
            if (((Command) event.getValue()).getId() == 2) {
                // parent is inherited from Screen; back shows whatever screen it currently holds.
                AppNavigator.getInstance().show(parent);
            } else {
                // Any other command, here the left one, is forwarded to the list as key code -16.
                menu.handleKey(-16);
            }
        }
    }

    @Override
	public void paintContent(GraphicsContext g) {
        menu.paint(g);
    }

    @Override
	public boolean handleKey(int key) {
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
            instance = new InfoScreen2();
        }

        return instance;
    }

    @Override
	public void onCommand(String code, Object[] args) {
        ListItem item = (ListItem) menu.current;

        // placeholder item shown when there is no data
        if (item.type == -1) {
            return;
        }

        String url = item.getHint();

        if (code.equals("select")) {
            loadData(url, "GET", null);
        } else if (code.equals("download_completed")) {
            // The route depends on the item that is selected when the download finishes, read from
            // menu.current above.
            if (item.type == 2) {
                Event event = ((LoadingDialog) popup).getResult();
                closePopup();

                if (AppState.isLive) {
                    //#debug debug
                    System.out.println("------------LIVE-----------------");
                    OddsScreen.getInstance().onEvent(event);
                    // Stored so the odds screen's timed reload can append its paging parameters to
                    // this address.
                    OddsScreen.getInstance().url = url;
                    OddsScreen.getInstance().update();
                    AppNavigator.getInstance().show(
                            OddsScreen.getInstance());
                } else {
                    // In non-live mode bets go to the Asian odds screen, and the odds screen's
                    // list is still reset by update.
                    AsiaOddsScreen.getInstance().onEvent(event);
                    OddsScreen.getInstance().update();
                    AppNavigator.getInstance().show(
                            AsiaOddsScreen.getInstance());
                }
            } else if (item.type == 1) {
                Event event = ((LoadingDialog) popup).getResult();
                closePopup();

                if (AppState.isLive) {
                    //#debug debug
                    System.out.println("------------LIVE-----------------");
                    LiveScreen.getInstance().onEvent(event);
                    LiveScreen.getInstance().baseUrl = url;
                    AppNavigator.getInstance().show(
                            LiveScreen.getInstance());
                } else {
                    HistoryScreen.getInstance().onEvent(event);
                    AppNavigator.getInstance().show(
                            HistoryScreen.getInstance());
                }
            } else if (item.type == 3) {
                Event event = ((LoadingDialog) popup).getResult();
                closePopup();

                // Starts empty so InfoScreen still receives text when the result has no readable
                // value.
                String text = "";

                try {
                    DataNode root = event.getNode(0);
                    text = root.getString("value");
                } catch (Exception err) {
                    err.printStackTrace();
                }

                // show on screen
                InfoScreen.getInstance().setParent(this);
                InfoScreen.getInstance().setText(text, "");
                InfoScreen.getInstance().setTitle(getTitle());

                AppNavigator.getInstance().show(InfoScreen.getInstance());
            }
        } else if (code.equals("download_canceled")) {
            closePopup();
        }
    }

    public void onEvent(unnamed.Event event) {
        menu.items.clear();

        // i is declared outside the try so its value survives the catch and tells how many entries
        // were added.
        int i = 0;

        try {
            DataNode root = event.getNode(0);
            Event value = root.getArray("value");

            int size = value.size();

            for (i = 0; i < size; i++) {
                DataNode obj = value.getNode(i);
                String label = obj.getString("label");
                String url = obj.getString("url");
                String screen = obj.getString("screen");

                //#debug info
                System.out.println("---------------------" + screen);

                // create the item
                ListItem item2;
                int flag;
                Image icon;

                if (screen.equals("events")) {
                    flag = 1;
                    icon = Resources.tvIcon;

                    if (AppState.isLive) {
                        // url pointing to events
                        AppState.eventsUrl = url;
                    }
                } else if (screen.equals("bets")) {
                    if (AppState.isLive) {
                        // url pointing to bets
                        AppState.betsUrl = url;
                    }

                    flag = 2;
                    icon = Resources.lightIcon;
                } else {
                    flag = 3;
                    icon = Resources.chartIcon;
                }

                item2 = new ListItem(label, icon, url);

                item2.type = flag;
                menu.addItem(item2);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        // no data
        if (i == 0) {
            ListItem item2 = new ListItem(Strings.get("NO_ITEM"),
                    Resources.alertIcon, "");
            item2.type = -1;
            menu.addItem(item2);
        }

        // update the screen
        menu.reset();
        menu.layout();
    }
}
