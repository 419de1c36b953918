package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.BarChart;
import unnamed.Item;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.CommandListener;
import unnamed.MenuNode;
import unnamed.ItemList;
import unnamed.Menu;
import unnamed.Screen;
import unnamed.Strings;
import unnamed.Style;
import unnamed.ValueHolder;

/**
 * Singleton screen with a two-column chart of numbers and their counts. The menu items switch the
 * chart between mode 0 and mode 1.
 */
public final class FrequencyStatsScreen extends Screen implements CommandListener {
    private BarChart chart;
    private static Screen instance;

    public final void paintTitle(GraphicsContext graphics) {
        graphics.setColor(2236962);
        graphics.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        // Both headings are centred at half the header height, inside the band filled just above.
        UiHelper.getFont().drawStringAligned(graphics, "Số", BarChart.firstColumnX, Style.headerHeight / 2, 3);
        UiHelper.getFont().drawStringAligned(graphics, "Tần suất", BarChart.secondColumnX, Style.headerHeight / 2, 3);
        graphics.setColor(16777215);
        // The divider runs the full screen height, so it crosses both the header and the chart
        // area.
        graphics.drawLine(UiHelper.dividerX, 0, UiHelper.dividerX, UiHelper.screenHeight);
    }

    private FrequencyStatsScreen() {
        super.addListener(this);
        // The chart starts below the header, and its height leaves room for the header and the
        // bar.
        chart = new BarChart(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight);
        Menu menu;
        (menu = new Menu()).addItem(new Item(0, "Xếp theo số"));
        menu.addItem(new Item(1, "Xếp theo tần suất"));
        addMenu(menu);
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder event) {
        if (event.getValue() instanceof IdLabel) {
            if (((IdLabel) event.getValue()).getId() == 0) {
                // Command id 0 reaches the chart as key code -16. Ids other than 0 and 2 are
                // ignored.
                chart.handleKey(-16);
                return;
            }
            if (((IdLabel) event.getValue()).getId() == 2) {
                AppController.instance.getNavigator().show(PeriodMenu.getInstance());
                return;
            }
        } else if (event.getValue() instanceof Item) {
            int id;
            // Item id 0 selects mode 0, and every other item id selects mode 1.
            if ((id = ((Item) event.getValue()).getId()) == 0) {
                chart.setMode(0);
                return;
            }
            chart.setMode(1);
        }
    }

    public final void paintContent(GraphicsContext graphics) {
        chart.paint(graphics);
    }

    public final boolean handleKey(int key) {
        if (super.handleKey(key)) {
            return true;
        }
        if (chart.handleKey(key)) {
            return true;
        }
        return false;
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new FrequencyStatsScreen();
        }
        return instance;
    }

    public final void onCommand(String command, Object[] args) {
        // Only "download_canceled" clears the dialog. All other commands are ignored.
        if (!command.equals("download_completed") && command.equals("download_canceled")) {
            clearDialog();
        }
    }

    public final void onEvent(MenuNode node) {
        int count = node.size();
        System.out.println(new StringBuffer("so ket qua ").append(node.getText()).toString());
        // Each child must hold "so" and "cnt" entries, and becomes the row {so, cnt}. For example,
        // so "7" with cnt "12" gives {7, 12}. Non-numeric text throws NumberFormatException. A
        // null child ends the loop early, and the rows after it stay {0, 0}.
        int[][] data = new int[count][2];
        ItemList item;
        for (int i = 0; i < count && (item = node.getItem(i)) != null; i++) {
            ItemList soNode = item.findItem("so");
            ItemList cntNode = item.findItem("cnt");
            data[i][0] = Integer.parseInt(soNode.getText());
            data[i][1] = Integer.parseInt(cntNode.getText());
        }
        chart.setData(data);
    }
}
