/*
 * Statistics submenu, opened from MainMenu in region 2, that sends each choice to its own screen
 * or, for result lookup, asks for a date and fetches the result. Ids 2, 4 and 5 open PeriodMenu in
 * mode 1, PairScreen and RecentDaysScreen. Id 6 opens the date picker, and the picked date is
 * handled as the "okdate" command. That date is kept in selectedDate, sent in a getresult request,
 * and reused when "download_completed" arrives to title the text shown on ResultScreen.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.ItemList;
import unnamed.DownloadDialog;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Style;
import unnamed.Strings;
import unnamed.TitledItem;
import unnamed.ValueHolder;

//Menu thong ke
public final class StatsMenu extends Screen implements CommandListener{

    private static Screen instance;
    private ScrollList menu;


    /**
     * Assigned only in the okdate branch, the one place this class opens a page, and read when the
     * download completes. The substring calls need it to be at least 10 characters long.
     */
    private String selectedDate;

    public final void keyEvent(int i) {
        super.keyEvent(i);
        if (menu != null) {
            menu.applyScroll();
        }
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder valueholder) {
        if (valueholder.getValue() instanceof IdLabel) {
            if (((IdLabel) valueholder.getValue()).getId() == 0) {
                // Select is not handled here; it forwards key code -16 to the list.
                menu.handleKey(-16);
                return;
            }
            if (((IdLabel) valueholder.getValue()).getId() == 2) {
            	AppController.instance.getNavigator().show(parent);
                return;
            }
        }
    }

    public final void paintContent(GraphicsContext graphicscontext) {
        menu.paint(graphicscontext);
    }

    public final boolean handleKey(int i) {
        if (super.handleKey(i)) {
            return true;
        }
        if (menu.handleKey(i)) {
            return true;
        }
        return false;
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new StatsMenu();
        }
        return instance;
    }

    private StatsMenu() {
        setTitle("Thống kê");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        
        TitledItem find = new TitledItem("Tra kết quả", Style.findImage, 6);
        TitledItem probability = new TitledItem("Tần suất xuất hiện", Style.chartBarImage, 2);
        TitledItem pairRate = new TitledItem("Cặp số bất kỳ", Style.chartBarImage, 4);
        TitledItem recentDraw = new TitledItem("Cặp số chưa về", Style.chartBarImage, 5);
               
        menu.addItem(find);
        menu.addItem(probability);
        menu.addItem(pairRate);
        menu.addItem(recentDraw);
        menu.selectFirst();
        menu.layout();

        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void onCommand(String command, Object args[]) {
        TitledItem titleditem = (TitledItem) menu.selected;
        if (command.equals("select")) {
            if (titleditem.getIndex() == 2) {
                // Mode 1 makes PeriodMenu request frequency stats instead of pair stats, and the
                // parent makes its back command return here.
                PeriodMenu.getInstance().setParent(this);
                PeriodMenu.getInstance().mode = 1;
                AppController.instance.getNavigator().show(PeriodMenu.getInstance());
                return;
            }
            if (titleditem.getIndex() == 4) {
            	AppController.instance.getNavigator().show(PairScreen.getInstance());
                return;
            }

            if (titleditem.getIndex() == 5) {
            	AppController.instance.getNavigator().show(RecentDaysScreen.getInstance());
                return;
            }
            
            if (titleditem.getIndex() == 6) {
                // The okdate branch below reads the chosen date string from args[0].
                DatePickerForm.getInstance().show(this);
                return;
            }
            

        } else {
           
            if (command.equals("download_completed")) {
                ItemList res = ((DownloadDialog) dialog).getResult();
                clearDialog();
                StringBuffer buff = new StringBuffer();
            	buff.append("KQXS ").append(AppConfig.regionName).append(" ngày ");
            	// Characters 5–6 are taken as the month and 8–9 as the day, so a yyyy-MM-dd string
            	// gives "dd/MM" after "ngày". The result text is appended with no separator.
            	String month = selectedDate.substring(5, 7);
            	String day = selectedDate.substring(8, 10);
            	buff.append(day + "/" + month);
            	buff.append(res.getText());
            	ResultScreen.getInstance().setResultText(buff.toString());
            	AppController.instance.getNavigator().show(ResultScreen.getInstance());
               
            } else if (command.equals("okdate")) {
                selectedDate = (String) args[0];
                openPage("getresult/" + selectedDate + "/" + AppConfig.regionCode, "GET", null, true);
                // Writes the date and region code to standard output.
                System.out.println(selectedDate + "/"+AppConfig.regionCode);
            } else if (command.equals("download_canceled")) {
                // Cancelling only clears the dialog and leaves selectedDate as it was; the next
                // okdate overwrites it.
                clearDialog();
                return;
            }   
           
        }

    }

}
