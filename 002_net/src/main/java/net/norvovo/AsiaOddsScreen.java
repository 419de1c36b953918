/*
 * Shows one download result as three stacked odds sections, each a title item, a grey header row
 * and one value row, in a scroll list. InfoScreen2 fills the list through onEvent and then shows
 * the screen. Download callbacks that reach onCommand feed the loading dialog's result into the
 * same onEvent. onExit empties the list, so the screen has content only between an onEvent call
 * and leaving it. The back command always returns to InfoScreen2.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.DataNode;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.OddsRow;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Tokenizer;

public final class AsiaOddsScreen extends Screen implements ActionListener {

    private ScrollList menu;

    private static AsiaOddsScreen instance;

    /**
     * Instantiates a new asia odds screen.
     */
    private AsiaOddsScreen() {
        super.addListener(this);
        // The list starts at the top of the screen with no header area reserved, and its height
        // leaves room only for the command bar.
        menu = new ScrollList(0, DialogFactory.screenHeight
                - Resources.barHeight, this);
        menu.layout();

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
        menu.reset();
    }

    @Override
	public void onExit() {
        menu.items.clear();
    }

    @Override
	public void onCommand(EventArgs event) {

        if (event.getValue() instanceof Command) {
            if (((Command) event.getValue()).getId() == 2) {
                AppNavigator.getInstance().show(InfoScreen2.getInstance());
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

    public static AsiaOddsScreen getInstance() {
        if (instance == null) {
            instance = new AsiaOddsScreen();
        }

        return instance;
    }

    @Override
	public void onCommand(String code, Object[] args) {
        if (code.equals("download_completed")) {
            // Assumes popup currently holds the LoadingDialog that raised this callback; otherwise
            // the cast throws.
            onEvent(((LoadingDialog) popup).getResult());
        } else if (code.equals("download_canceled")) {
            closePopup();
        } else if ("download_error".equals(code)) {
            // On error the popup field is cleared directly, without calling closePopup.
            popup = null;
        }
    }

    public void onEvent(unnamed.Event event) {

        try {
            // Clearing first makes a repeated result replace the previous sections instead of
            // adding to them.
            menu.items.clear();

            ListItem item = new ListItem("Tỷ lệ châu Á", null, "");
            item.highlightColor = 0x444444;
            menu.addItem(item);

            OddsRow header = new OddsRow("Chủ", "Tỷ Lệ", "Khách");
            header.textColor = 0x777777;
            menu.addItem(header);

            DataNode root = event.getNode(0);

            DataNode value = root.getNode("value");

            // betAB holds nine values separated by '|', three per section in display order; for
            // "a|b|c|d|e|f|g|h|i" the rows become (a,b,c), (d,e,f) and (g,h,i).
            String line1 = value.getString("betAB");

            Tokenizer st3 = new Tokenizer(line1, "|");

            String part1_1 = st3.nextToken();
            String part1_2 = st3.nextToken();
            String part1_3 = st3.nextToken();
            String part2_1 = st3.nextToken();
            String part2_2 = st3.nextToken();
            String part2_3 = st3.nextToken();
            String part3_1 = st3.nextToken();
            String part3_2 = st3.nextToken();
            String part3_3 = st3.nextToken();

            // All nine tokens are read before any value row is added, so a short or missing string
            // that throws leaves only the first title and header in the list.
            OddsRow row = new OddsRow(part1_1, part1_2,
                    part1_3);
            menu.addItem(row);

            item = new ListItem("Số bàn thắng", null, "");
            item.highlightColor = 0x444444;
            header = new OddsRow("Số bàn", "Trên", "Dưới");
            header.textColor = 0x777777;

            menu.addItem(item);
            menu.addItem(header);

            row = new OddsRow(part2_1, part2_2, part2_3);
            menu.addItem(row);

            item = new ListItem("Tỷ lệ châu Âu", null, "");
            item.highlightColor = 0x444444;
            header = new OddsRow("Thắng", "Hòa", "Thua");
            header.textColor = 0x777777;
            menu.addItem(item);
            menu.addItem(header);

            row = new OddsRow(part3_1, part3_2, part3_3);
            menu.addItem(row);
        } catch (Exception err) {
            err.printStackTrace();
        }

        menu.reset();
        menu.layout();
    }
}
