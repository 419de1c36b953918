/*
 * Shows live full-match handicap rows and goals rows parsed from the betCATT array, and refetches
 * them on a timer. InfoScreen2 fills the list first through onEvent and sets url. After that, tick
 * adds up elapsed time and, past 15000, starts a LoadingDialog whose completion comes back through
 * onCommand into onEvent. The two header rows are built once and reused on every rebuild, so
 * handleKey can remember one of them and onEvent can restore it as the selection. resetState
 * clears the list and timer, and triggerReload forces a fetch on the next tick.
 */
package net.norvovo;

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
import unnamed.OddsRow;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.UiItem;

public final class OddsScreen extends Screen implements ActionListener {

    private ScrollList menu;

    /**
     * Sum of the delta values passed to tick since the last reload or reset.
     */
    private int elapsedTicks;

    private ListItem oddsHeaderItem;

    private OddsRow headerRow;

    private OddsRow handicapRow;

    private static OddsScreen instance;

    /**
     * Base address of the odds request, set by InfoScreen2 before the screen is shown.
     */
    public String url;

    /**
     * Dialog of the latest timed reload; onCommand reads its result.
     */
    private LoadingDialog download;

    /**
     * Holds headerRow, handicapRow or null, and is kept across rebuilds to restore the selection.
     */
    private UiItem lastSelected = null;

    /**
     * Instantiates a new odds screen.
     */
    private OddsScreen() {
        setTitle("Live!");
        super.addListener(this);
        menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight
                - Resources.headerAndBarHeight, this);
        oddsHeaderItem = new ListItem("Tỷ lệ cả trận", null, "");
        oddsHeaderItem.highlightColor = 0x444444;

        headerRow = new OddsRow("Chủ", "Tỷ Lệ", "Khách");
        headerRow.textColor = 0x777777;
        handicapRow = new OddsRow("Số bàn", "Trên", "Dưới");
        handicapRow.textColor = 0x777777;
        menu.layout();

        setLeftCommand(new Command(1, "Tường thuật"));
        setRightCommand(new Command(2, "Thoát"));
    }

    private int tickCount = 0;

    @Override
	public void paintTitle(GraphicsContext g) {
        // Fills a full-width band of header height with a gradient, then draws the title in white,
        // centred horizontally at half the header height.
        DialogFactory.fillGradient(g, 0, DialogFactory.screenWidth,
                Resources.headerHeight, 0x72A2EB, 0x5592EF);

        g.setColor(0xFFFFFF);
        DialogFactory.getTextFont().drawAligned(g, title,
                DialogFactory.screenWidth / 2, Resources.headerHeight / 2 - 1, 3);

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

        elapsedTicks += delta;

        // reload the odds about every 15 seconds
        if (elapsedTicks > 15000) {
            // Parameters are appended with '&', so url must already contain a query part.
            String url2 = url + "&limit=1&skip=0";

            download = new LoadingDialog("Loading...", this);
            ((LoadingDialog) download).setCancelable(true);

            ((LoadingDialog) download).load(url2,
                    "GET", "", false, false, null, false);

            elapsedTicks = 0;
        }
    }

    public void triggerReload() {
        // One over the threshold, so the next tick starts a reload.
        elapsedTicks = 15001;
    }

    public void resetState() {
        menu.reset();
        menu.items.clear();

        tickCount = 0;
        elapsedTicks = 0;
    }

    @Override
	public void onCommand(EventArgs event) {

        if (event.getValue() instanceof Command) {
            if (((Command) event.getValue()).getId() == 2) {
                AppNavigator.getInstance().show(InfoScreen2.getInstance());
            } else {
                // Any command other than back opens the live screen on the events url that
                // InfoScreen2 stored, and asks it to load.
                LiveScreen.getInstance().baseUrl = AppState.eventsUrl;
                LiveScreen.getInstance().triggerLoad();
                AppNavigator.getInstance().show(LiveScreen.getInstance());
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
            // Applies only to key codes -1 and -2 that the list handled, and only when the new
            // selection is one of the two reused headers. Value rows are new objects on each
            // reload, so they could not be found again after a rebuild.
            if ((key == -1) || (key == -2)) {
                if (menu.current == headerRow) {
                    lastSelected = headerRow;
                } else if (menu.current == handicapRow) {
                    lastSelected = handicapRow;
                }
            }

            return true;
        }

        return false;
    }

    public static OddsScreen getInstance() {
        if (instance == null) {
            instance = new OddsScreen();
        }

        return instance;
    }

    @Override
	public void onCommand(String code, Object[] args) {

        if (code.equals("download_completed")) {
            onEvent(download.getResult());
        } else if (code.equals("download_canceled")) {
            closePopup();
        } else if ("download_error".equals(code)) {
            // On error the reload dialog becomes the screen's popup.
            popup = download;
        }
    }

    public void onEvent(Event event) {
        if (event == null) {
            return;
        }

        try {
            menu.items.clear();

            menu.addItem(oddsHeaderItem);
            menu.addItem(headerRow);

            DataNode root = event.getNode(0);
            DataNode value = root.getNode("value");
            Event value2 = value.getArray("betCATT");

            // Entry 0 is skipped, so an array of three entries gives two rows per section. An
            // empty array makes the length -1, which throws and is caught, leaving only the first
            // two items.
            OddsRow[] bottomRows = new OddsRow[value2.size() - 1];

            // each entry holds the values of two rows, separated by '|'
            for (int i = 1; i < value2.size(); i++) {
                String data = value2.getString(i);
                unnamed.Tokenizer st = new unnamed.Tokenizer(data, "|");
                String homeValue = st.nextToken();
                String oddsValue = st.nextToken();
                String awayValue = st.nextToken();
                String goalsValue = st.nextToken();
                String overValue = st.nextToken();
                String underValue = st.nextToken();

                OddsRow topRow = new OddsRow(homeValue, oddsValue, awayValue);
                menu.addItem(topRow);
                // Goal rows are held back and added after handicapRow, so each section's rows stay
                // together.
                bottomRows[i - 1] = new OddsRow(goalsValue, overValue, underValue);
            }

            menu.addItem(handicapRow);

            for (int i = 0; i < bottomRows.length; i++) {
                menu.addItem(bottomRows[i]);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        if (lastSelected == null) {
            menu.reset();
        } else {
            menu.current = lastSelected;
        }

        menu.layout();
    }
}
