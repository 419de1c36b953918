/*
 * Builds the top-level menu and routes each selection to another screen or to a page request by
 * the item's id, not by its position in the list. Selections arrive as the "select" command in
 * onCommand(String, Object[]). Page results come back later as "download_completed" and are
 * handled by whichever item is selected at that moment. Several choices depend on
 * AppConfig.regionId: in region 2 the menu fetches data itself, otherwise it opens list or
 * province screens. The inherited dialog field tracks any open dialog, which the back command
 * dismisses before it will leave the menu.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.CommandListener;
import unnamed.Dialog;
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

public final class MainMenu extends Screen implements CommandListener {

    /**
     * One shared instance, created on the first call to getInstance; the constructor is private.
     */
    private static Screen instance;
    private ScrollList menu;

    /**
     * Paints a dark strip across the full width of the header, then draws the title over it.
     */
    public final void paintTitle(GraphicsContext g) {
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        UiHelper.drawTitle(g);
    }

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
                // Back first closes an open dialog, and only when none is open does it leave for
                // the region selection screen.
                if (dialog == null) {
                	AppController.instance.getNavigator().show(RegionSelectScreen.getInstance());
                    return;
                } else {
                    dialog = null;
                    clearDialog();
                }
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
            instance = new MainMenu();
        }
        return instance;
    }

    private MainMenu() {
        setTitle("Phang");
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        // The third argument is the id that onCommand dispatches on. The ids are 1, 2 and 4 to 8,
        // with no 3. Items are added in a different order from their ids, so selectFirst picks id
        // 6.
        TitledItem statsMenuItem = new TitledItem("Thống kê", Style.chartBarImage, 1);
        TitledItem introMenuItem = new TitledItem("Tường thuật", Style.starImage, 2);
        TitledItem presentSubMenuItem = new TitledItem("Giới thiệu", Style.informationImage, 4);
        TitledItem orderByPhoneMenuItem = new TitledItem("Gửi cho bạn bè", Style.shareImage, 5);
        TitledItem smsLuckyNumberMenuItem = new TitledItem("Số lộc", Style.coinsImage, 6);
        TitledItem listNBSH = new TitledItem("Bảng xác suất", Style.percentImage, 7);
        TitledItem numberPredictItem = new TitledItem("Dự đoán", Style.voteImage, 8); 

        menu.addItem(smsLuckyNumberMenuItem);
        menu.addItem(listNBSH);
        menu.addItem(introMenuItem);
        menu.addItem(numberPredictItem);
        menu.addItem(statsMenuItem);
        menu.addItem(presentSubMenuItem);
        menu.addItem(orderByPhoneMenuItem);
        
    
        menu.selectFirst();
        menu.layout();

        setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void onCommand(String command, Object args[]) {
        // Read once and used by every branch, including download results, so a result is matched
        // to the item that is selected when it arrives.
        TitledItem titleditem = (TitledItem) menu.selected;
        if (command.equals("select")) {
            if (titleditem.getIndex() == 2) {
                // Outside region 2 this item leads to province selection. In region 2 it sets
                // regionCode to 0xff, cancels pending updates, shows the update screen with this
                // menu as parent, and resets its progress after showing it.
                if (AppConfig.regionId != 2) {
                    AppController.instance.getNavigator().show(ProvinceScreen.getInstance());
                    return;
                }
            AppConfig.regionCode = 0xff;
            UpdateScreen.getInstance(); UpdateScreen.cancelAll();
            UpdateScreen updatescreen = UpdateScreen.getInstance();
            updatescreen.setParent(this);
            AppController.instance.getNavigator().show(updatescreen);
            UpdateScreen.getInstance().resetProgress();
            } else {
                if (titleditem.getIndex() == 4) {
                	InfoScreen.getInstance().setParent(this);
                	InfoScreen.getInstance().setTitle("Giới thiệu");
                	// The body is the app info and the support text separated by a newline;
                	// InfoScreen puts infoLabel directly in front of it.
                	InfoScreen.getInstance().showText(AppConfig.infoLabel, AppController.instance.getMidlet().getAppInfo() + "\n" + AppConfig.supportText);
                	AppController.instance.getNavigator().show(InfoScreen.getInstance() );
                    return;
                }
                
                if (titleditem.getIndex() == 7) {
                	// Region 2 fetches the page itself and handles the reply under
                	// download_completed with id 7. Other regions reuse OrderScreen in mode 2.
                	if(AppConfig.regionId == 2)
                		this.openPageSimple(AppConfig.statsUrl + "locphangmb", "GET", true);
                	else {
                		OrderScreen.mode = 2;
                		OrderScreen.getInstance().setTitle("Danh sách");
                		AppController.instance.getNavigator().show(OrderScreen.getInstance());
                	}
                    return;
                }
                
                if (titleditem.getIndex() == 5) {
                	AppController.instance.getNavigator().show(ShareScreen.getInstance());
                	
                    return;
                }

                if (titleditem.getIndex() == 1) {
                    // Region 2 has its own statistics menu. Other regions reuse OrderScreen in
                    // mode 0, the same screen that ids 6 and 7 open in modes 1 and 2.
                    if (AppConfig.regionId == 2) {
                        StatsMenu.getInstance().setParent(this);
                        AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    } else {
                        OrderScreen.mode = 0;
                        OrderScreen.getInstance().setTitle("Thống kê");
                        AppController.instance.getNavigator().show( OrderScreen.getInstance() );
                    }
                    return;
                }
                
                if (titleditem.getIndex() == 8) {
                    AppController.instance.getNavigator().show(NumberPredictMenu.getInstance());
                    return;
                }
                
                // neu la so loc
                if (titleditem.getIndex() == 6) {
                	// Region 2 requests the data and sets InfoScreen's parent now, before the
                	// reply fills InfoScreen's text in the download_completed branch.
                	if(AppConfig.regionId == 2) {
                		this.openPageSimple(AppConfig.soiLocUrl + "locphangmb", "GET", true);
                		InfoScreen.getInstance().setParent(this);                		
                	} else {
                		OrderScreen.mode = 1;
                		OrderScreen.getInstance().setTitle("Số lộc");
                		
                		AppController.instance.getNavigator().show( OrderScreen.getInstance() );
                	}
                    return;
                }          
            }
            
        } else {
            if (command.equals("OK")) {
                // "OK" is the command given to the dialog created for id 7 below: it closes that
                // dialog, makes this menu StatsScreen's parent and starts a ShareThread with this
                // screen.
                clearDialog();
                StatsScreen.getInstance().setParent(this);
                (new ShareThread(this)).start();
                return;
            }
            if (command.equals("download_completed")) {
                MenuNode res = ((DownloadDialog) dialog).getResult();
                clearDialog();

                // For id 7 the data goes to StatsScreen, and a dialog offers "OK", which leads to
                // the ShareThread branch above.
                if (titleditem.getIndex() == 7) {
                    dialog = UiHelper.createDialog(AppConfig.secondaryMess, getInstance(), "Đồng ý", "OK", Strings.get("COMMON_CLOSE"), "close");
                    StatsScreen.getInstance().setParent(this);
                    StatsScreen.getInstance().onEvent(res);
                }

                if (titleditem.getIndex() == 6 && AppConfig.regionId == 2) {
                    MenuNode response = res;
                    InfoScreen.getInstance().setTitle("Số lộc");
                    // The text is built from raw fields 1, 0, 3 and 2 in that order, then the
                    // node's text. The first two are joined directly and the rest are separated by
                    // blank lines. The dialog that follows offers "dosend", which starts a
                    // ConnectThread.
                    String text3 = response.getRaw(1) + response.getRaw(0) + "\n\n" 
                                +  response.getRaw(3) + "\n\n" +  response.getRaw(2) + "\n\n" + response.getText();
                    
                    InfoScreen.getInstance().showText(text3, "");
                    dialog = UiHelper.createDialog(AppConfig.primaryMess, this, "Đồng ý", "dosend", Strings.get("COMMON_CANCEL"), "close");
                    return;
                }

            } else {
                if (command.equals("dosend")) {
                	clearDialog();
                	new ConnectThread(this).start();
                	return;
                } else if (!command.equals("download_canceled") && !command.equals("close")) {
                    return;
                }
                clearDialog();
            }
        }
      
    }

	/**
	 * Static setter that lets other code in the package replace this screen's dialog.
	 */
	static void setDialog(MainMenu mainmenu, Dialog dialog) {
		mainmenu.dialog = dialog;
	}
}
