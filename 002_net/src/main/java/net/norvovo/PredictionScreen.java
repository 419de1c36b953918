/*
 * Lets the user pick a win, draw or lose outcome for a match, set a count value, and confirm the
 * choice in two dialogs before a ShareThread3 is started. setMatch fills in the title and
 * prediction text. Selecting an outcome item lights its icon and makes it selectedItem, and
 * selecting the entry item opens a text box whose "Ok" result becomes the entry's text. The left
 * command shows the first dialog, "agree" replaces it with a second one built from
 * AppState.msgTwo, and "send" starts the thread; package-level static accessors expose the fields
 * to other classes.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EntryItem;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.MessageView;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

public final class PredictionScreen extends Screen implements ActionListener {

    private ScrollList menu;

    private EntryItem commonAnswerItem;

    /**
     * Holds winItem, drawItem or loseItem. It starts as winItem and, because the screen is a
     * singleton, carries over from one match to the next.
     */
    private ListItem selectedItem;

    private ListItem winItem;

    private ListItem drawItem;

    private ListItem loseItem;

    private ListItem matchTitleItem;

    private ListItem predictionItem;

    private static PredictionScreen instance;

    private String predictedTeam;

    /**
     * Holds the matchId passed to setMatch.
     */
    private String matchDetail;

    private PredictionScreen() {
        setLeftCommand(new Command(1, "Dự đoán"));
        setRightCommand(new Command(0, Strings.get("COMMON_BACK")));
        super.addListener(this);

        menu = new ScrollList(0, DialogFactory.screenHeight -  Resources.barHeight, this);
        matchTitleItem = new ListItem("");
        predictionItem = new ListItem("");
        // The third argument is each outcome's hint, "1", "2" or "3"; only winItem starts with the
        // lit icon, matching selectedItem below.
        winItem = new ListItem("thắng", Resources.lightIcon, "1");
        winItem.highlightColor = 0x444444;
        drawItem = new ListItem("hòa", Resources.lightOffIcon, "2");
        drawItem.highlightColor = 0x444444;
        loseItem = new ListItem("thua", Resources.lightOffIcon, "3");
        loseItem.highlightColor = 0x444444;

        selectedItem = winItem;

        commonAnswerItem = new EntryItem("Số người có cùng câu trả lời với bạn", "0");

        menu.addItem(matchTitleItem);
        menu.addItem(predictionItem);
        menu.addItem(winItem);
        menu.addItem(drawItem);
        menu.addItem(loseItem);
        menu.addItem(commonAnswerItem);

        menu.selectFirst();
        menu.layout();
    }

    @Override
	public void onCommand(EventArgs event) {

        if (event.getValue() instanceof Command) {
            switch (((Command) event.getValue()).getId()) {
                case 0:
                    AppNavigator.getInstance().show(PrizeScreen.getInstance());
                    break;
                case 1:
                    // pop-up
                    popup = DialogFactory.createDialog("Bạn đoán " +
                            predictedTeam + " " + selectedItem.getText()
                                    + " và có " + commonAnswerItem.getText() + " người dự đoán giống bạn",
                            this, Strings.get("COMMON_AGREE"), "agree", Strings.get("COMMON_CANCEL"), "close");
                    break;
                    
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

    public static PredictionScreen getInstance() {
        if (instance == null) {
            instance = new PredictionScreen();
        }

        return instance;
    }

    @Override
	public void onCommand(String code, Object[] args) {
        if (code.equals("select")) {
            // args[0] is the item the list selected; the entry item is tested by type first, the
            // outcome items by identity.
            if (args[0] instanceof EntryItem) {
                EntryItem item = (EntryItem) args[0];
                if (item == commonAnswerItem) {
                    AppNavigator.getInstance().getTextBox().open("So dien thoai", "share_phone", 2);
                }
            } else if (args[0] == winItem) {
                // Each branch sets all three icons with exactly one lit, so the icons always match
                // selectedItem.
                winItem.setIcon(Resources.lightIcon);
                drawItem.setIcon(Resources.lightOffIcon);
                loseItem.setIcon(Resources.lightOffIcon);

                selectedItem = winItem;
            } else if (args[0] == drawItem) {
                winItem.setIcon(Resources.lightOffIcon);
                drawItem.setIcon(Resources.lightIcon);
                loseItem.setIcon(Resources.lightOffIcon);

                selectedItem = drawItem;
            } else if (args[0] == loseItem) {
                winItem.setIcon(Resources.lightOffIcon);
                drawItem.setIcon(Resources.lightOffIcon);
                loseItem.setIcon(Resources.lightIcon);

                selectedItem = loseItem;
            }
        } else if ("onTextBox".equals(code)) {
            // args holds the text box tag, its result and the entered text, in that order; any
            // other tag or result leaves the entry unchanged.
            if ("share_phone".equals((String) (args[0]))
                    && "Ok".equals(args[1])) {
                commonAnswerItem.setText((String) (args[2]));
                menu.layout();
            }
        } else if (code.equals("agree")) {
            // The first dialog is closed before the second is assigned, so only one popup is held
            // at a time.
            closePopup();
            popup = DialogFactory.createDialog(AppState.msgTwo,
                    this, Strings.get("COMMON_AGREE"), "send", Strings.get("COMMON_CANCEL"), "close");
        } else if (code.equals("send")) {
            // The thread is started, so onCommand returns without waiting for it.
            new ShareThread3(this).start();
        } else if (code.equals("close")) {
            closePopup();
        }
    }

    @Override
	public void tick(int key) {
        super.tick(key);

        if (menu != null) {
            menu.tick(key);
        }
    }

    /**
     * Sets the match.
     */
    public void setMatch(String title, String predictedTeam, String matchId) {
        this.predictedTeam = predictedTeam;
        this.matchDetail = matchId;

        matchTitleItem.setText("Trận đấu: " + title);
        predictionItem.setText("Bạn dự đoán " + predictedTeam);

        // Reselects the first item for each new match; the chosen outcome and the entry text stay
        // as they were.
        menu.selectFirst();
        menu.layout();

    }

    static EntryItem getCommonAnswerItem(PredictionScreen screen) {
        return screen.commonAnswerItem;
    }

    static String getMatchDetail(PredictionScreen screen) {
        return screen.matchDetail;
    }

    static ListItem getSelectedItem(PredictionScreen screen) {
        return screen.selectedItem;
    }

    /**
     * Lets package code replace this screen's popup.
     */
    static void setPopup(PredictionScreen screen, MessageView popup) {
        screen.popup = popup;
    }
}
