/*
 * Shows a league table: onEvent reads each node of the result as a position, team and points
 * triple and lists the triples under a grey header row. The list fills the screen above the
 * command bar. Selecting an item does nothing because the string callback is empty, and the back
 * command always goes to the match list.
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
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.StandingRow;
import unnamed.Strings;

public final class StandingsScreen extends Screen implements ActionListener {

    private ScrollList menu;

    private static StandingsScreen instance;

    /**
     * Instantiates a new standings screen.
     */
    private StandingsScreen() {
        super.addListener(this);

        menu = new ScrollList(0, DialogFactory.screenHeight - Resources.barHeight, this);
        // Runs on an empty list, since rows arrive only through onEvent.
        menu.selectFirst();

        menu.layout();
        setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
    }

    @Override
	public void update() {
        menu.reset();
    }

    @Override
	public void onCommand(EventArgs event) {

        if (event.getValue() instanceof Command) {
            if (((Command) event.getValue()).getId() == 2) {
                AppNavigator.getInstance().show(MatchListScreen.getInstance());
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

    public static StandingsScreen getInstance() {
        if (instance == null) {
            instance = new StandingsScreen();
        }

        return instance;
    }

    @Override
	public void tick(int delta) {
        super.tick(delta);

        if (menu != null) {
            menu.tick(delta);
        }
    }

    @Override
	public void onCommand(String code, Object[] args) {
    }

    public void onEvent(unnamed.Event event) {
        // Declared outside the try so the count of added rows survives an exception.
        int i = 0;

        try {
            menu.items.clear();

            int size = event.size();
            StandingRow header;
            header = new StandingRow("#", "Team", "Pts");
            header.textColor = 0x777777;
            // The header is added before any row, so an empty or failed result shows the header
            // followed by the placeholder.
            menu.addItem(header);

            for (i = 0; i < size; i++) {

                DataNode member = event.getNode(i);

                String position = member.getString("position");
                String team = member.getString("team");
                String point = member.getString("point");

                StandingRow row; 
                row = new StandingRow(position, team, point);
                menu.addItem(row);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        // i is 0 for an empty result or when the first row fails; a result of five teams ends with
        // i at 5 and no placeholder.
        if (i == 0) {
            ListItem item = new ListItem(Strings.get("NO_ITEM"), Resources.alertIcon, "");
            menu.addItem(item);
        }

        // update the screen
        menu.reset();
        menu.layout();
    }
}
