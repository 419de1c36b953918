/*
 * Asks how many past draws to cover, sends a statistics request for that count and shows the
 * reply. Callers set mode and parent before showing it. In mode 1 it requests frequency stats for
 * the region; any other mode requests stats for the pair typed in PairScreen. Preset items carry
 * the count as their id, and id 0 opens a text box whose reply arrives as the "onTextBox" command.
 * Replies arrive as "download_completed" and go to FrequencyStatsScreen in mode 1, or to
 * InfoScreen otherwise.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.MenuNode;
import unnamed.DownloadDialog;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Style;
import unnamed.Strings;
import unnamed.TitledItem;
import unnamed.ValueHolder;

public final class PeriodMenu extends Screen implements CommandListener{

    private static PeriodMenu instance;
    private ScrollList menu;
    /**
     * Set by callers, with StatsMenu setting 1. Because the screen is shared, the value stays
     * until a caller changes it.
     */
    int mode;
  

    public final void keyEvent(int i) {
        super.keyEvent(i);
        if (menu != null) {
            menu.applyScroll();
        }
    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder resultholder) {
        if (resultholder.getValue() instanceof IdLabel) {
            if (((IdLabel) resultholder.getValue()).getId() == 0) {
                menu.handleKey(-16);
                return;
            }
            if (((IdLabel) resultholder.getValue()).getId() == 2) {
            	// Back returns to the parent set by the caller.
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

    public static PeriodMenu getInstance() {
        if (instance == null) {
            instance = new PeriodMenu();
        }
        return instance;
    }

    private PeriodMenu() {
        setTitle("Trong vòng");
        super.addListener(this);
        menu = new ScrollList( Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        // The id is the draw count sent in the request, so 7, 30 and 365 need no mapping; 0 marks
        // the item that asks the user for a count.
        TitledItem o7days = new TitledItem("7 lần Xổ Số vừa qua", Style.starImage, 7);
        TitledItem o30days = new TitledItem("30 lần", Style.starImage, 30);
        TitledItem o365days = new TitledItem("365 lần", Style.starImage, 365);
        TitledItem oEnterdays = new TitledItem("nhập số lần (1-365)", Style.starImage, 0);

        menu.addItem(o7days);
        menu.addItem(o30days);
        menu.addItem(o365days);
        menu.addItem(oEnterdays);
        menu.selectFirst();
        menu.layout();

        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }
    
    /**
     * In mode 1 the path is getlottostats/<days>/<regionCode>. Otherwise it is
     * getnumstats/<pair>/<days>/<regionCode>, with the pair read from PairScreen's input at
     * request time.
     */
    private void requestStats(int days) {
    	if(mode == 1) {
    		openPage("getlottostats/" + days + "/" + AppConfig.regionCode, "GET", null, true);
    	} else {
    		PairScreen pair = PairScreen.getInstance();
    		openPage("getnumstats/" + pair.pairInput.getText() + "/" + days + "/" + AppConfig.regionCode, "GET", null, true);
    	}
    	
    }
    
    public final void onCommand(String command, Object args[]) {
        TitledItem titleditem = (TitledItem) menu.selected;
        if (command.equals("select")) {
        	if(titleditem.getIndex() == 0) {
        		// The reply from this text box comes back tagged with the id "enterday", which is
        		// checked below.
        		AppController.instance.getCanvas().showTextBox("Nhap so ngay (1-365)", "", "enterday", 2, 3);
        		return;
        	} else {
        		requestStats(titleditem.getIndex());
        	}               
        } 
        else if("onTextBox".equals(command)) {
        	String id = (String) args[0];
			if("enterday".equals(id)) {
				// args hold the box id, the label of the pressed button and the typed text. Only
				// "Ok" is acted on; any other button is ignored.
				if("Ok".equals(args[1])) {
					String text = (String)args[2];
					int day = -1;
					try {
						// Only 1 to 365 is kept. "30" sends 30, "400" becomes -1, and text that is
						// not a number throws and leaves -1; both of the last two cases show the
						// error dialog.
						day = Integer.parseInt(text);
                                                if(day <= 0 || day > 365) day = -1;
					}
					catch(Exception e) {
						e.printStackTrace();
					}
					if(day != -1)
                                          requestStats( day);
					else
					  dialog = UiHelper.createDialog("Vui lòng nhập số ngày hợp lệ", this, "", "", Strings.get("COMMON_CLOSE"), "close");
				}
			}
		} else if (command.equals("download_completed")) {
                MenuNode response = ((DownloadDialog) dialog).getResult();
                clearDialog();
                if(mode == 1) {                    
                    (FrequencyStatsScreen.getInstance()).onEvent(response);
                    AppController.instance.getNavigator().show(FrequencyStatsScreen.getInstance());
                } else {
                	// Pair stats are shown as plain text followed by a newline, with this menu as
                	// InfoScreen's parent so back returns here.
                	InfoScreen.getInstance().setTitle("TK cặp số");
                	InfoScreen.getInstance().setParent(this);
                	InfoScreen.getInstance().showText(response.getText(), "\n");
                	AppController.instance.getNavigator().show(InfoScreen.getInstance());
                }

            } else if(command.equals("download_canceled")) {
                clearDialog();
            } else if ("close".equals(command)) {
            	clearDialog();
            }
    }    
   
}
