package net.norvovo;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.Event;
import unnamed.DayDate;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.ScrollingItem;
import unnamed.MessageView;
import unnamed.Resources;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Prefs;
import unnamed.Strings;

/**
 * Main menu. The number given to each ScrollingItem is the level that onCommand("select") branches
 * on. The same number is passed as the loading dialog type, which routes the result in
 * "download_completed".
 */
public final class MainMenuScreen extends Screen implements ActionListener {
	private ScrollList menu;
	private boolean showOnEntry = true;
	String message = "";
		
	private MainMenuScreen(){
		new Vector();
	
		setTitle(Strings.get("MMENU_TITLE"));
		setTitle("Sut");
		setTitle("Banh");
		menu = new ScrollList(Resources.headerHeight, DialogFactory.screenHeight - 
			Resources.headerAndBarHeight, this);
		
		// The third argument must match a level branch in onCommand. The items here use 3, 12, 13,
		// 5 and 4.
		ScrollingItem resultItem = new ScrollingItem("Live Score", Resources.tvIcon, 3);	
		String title = "Gi\u1EA3i \u0111\u1EA5u";
	    ScrollingItem homeItem = new ScrollingItem(title, Resources.ballIcon, 12);
	    
	    ScrollingItem chargeItem = new ScrollingItem("Tip", Resources.coinsIcon, 13);
		ScrollingItem infoItem = new ScrollingItem(Strings.get("MMENU_INFO"), Resources.infoIcon, 5);
		Strings.get("MMENU_SHARE_VMG");
		String share = Strings.get("MMENU_SHARE");
		ScrollingItem shareItem = new ScrollingItem(share, Resources.shareIcon, 4);
		menu.addItem(resultItem);
		menu.addItem(homeItem);
		menu.addItem(chargeItem);		
		menu.addItem(infoItem);
		menu.addItem(shareItem);
		menu.selectFirst();		
		menu.layout();		
		
		setLeftCommand(new Command(0, Strings.get("COMMON_SELECT")));
		setRightCommand(new Command(1, Strings.get("COMMON_QUIT")));	
		super.addListener(this);
	}	   
	
	/**
	 * True only when daysBetween is in 0..30 inclusive. For example, 31 or -1 gives false. Any
	 * exception, such as a date that fails to parse, also counts as false.
	 */
	private static boolean checkExpiry(){	
		try {
			DayDate Date1 = new DayDate(AppState.expiryDate);
			DayDate Date2 = new DayDate(AppState.dateText);
			System.out.println(Date1.daysBetween(Date2));
			if(Date1.daysBetween(Date2) > 30 || (Date1.daysBetween(Date2) < 0) ){			
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}		
		
	}	
	
	static private MainMenuScreen instance;   
    
    static public MainMenuScreen getInstance() {
        return (instance == null) ? 
            instance = new MainMenuScreen() : instance;
    }
    
    
    
    /**
     * The message dialog appears only on the first entry, and only when message is not empty.
     * Later entries skip it.
     */
    public void onEnter() {
    	((Banh) AppNavigator.instance.getMidlet()).startScreen = null;
    	
    	if(this.showOnEntry) {
            if(!"".equals(this.message)) {
                this.popup = DialogFactory.createDialog(this.message, this, 
                    "", null, "Đóng", "close");
            }
            this.showOnEntry = false;
        }    	
    }
	
	public void paintContent(GraphicsContext g) {
		menu.paint(g);		
	}
	
	public void onCommand(EventArgs event) {
    	if(event.getValue() instanceof Command){
    		int code = ((Command)event.getValue()).getId();
    		switch (code) {
    		case 0:
    			menu.handleKey(-16);
    			break;
    		case 1:	
    			popup = DialogFactory.createDialog(Strings.get("EXIT_CONFIRM"),
     		             this, Strings.get("COMMON_AGREE"), "exit",
     		             Strings.get("COMMON_CANCEL"), "cancel");
    		     
    			break;
    		}    		
    	}
    }	
	
	/**
	 * The screen gets the key first, then the menu. The two special key codes below still return
	 * false after they are handled.
	 */
	public boolean handleKey(int key) {
        if (super.handleKey(key))
            return true;
        if (menu.handleKey(key))
            return true;
        if (key == -1048576) {
        	// stores the user name and password in the record store
        	Prefs.open();
        	RecordStore store = null;
        	try {
        		// The old store is deleted first so the fresh store gets the user name as record 1
        		// and the password as record 2, the ids the load branch reads. A missing store is
        		// only logged.
        		try {
        			RecordStore.deleteRecordStore("dore_user");
        		} catch (RecordStoreNotFoundException e) {
        			System.out.println("----------- Save user. Not foud rms:dore_user");
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		store = RecordStore.openRecordStore("dore_user", true);
        		byte[] user = AppState.username.getBytes();
        		byte[] pass = AppState.password.getBytes();
        		store.addRecord(user, 0, user.length);
        		store.addRecord(pass, 0, pass.length);
        	} catch (Exception e) {
        		e.printStackTrace();
        	} finally {
        		if (store != null) {
        			try {
        				store.closeRecordStore();
        			} catch (RecordStoreNotOpenException e) {
        				e.printStackTrace();
        			} catch (RecordStoreException e) {
        				e.printStackTrace();
        			}
        		}
        	}
        } else if (key == -2097152) {
        	// loads the user name and password from the record store
        	Prefs.open();
        	RecordStore store = null;
        	try {
        		// Passing false means a missing store is not created. AppState credentials then
        		// stay unchanged.
        		store = RecordStore.openRecordStore("dore_user", false);
        		String user = new String(store.getRecord(1));
        		String pass = new String(store.getRecord(2));
        		AppState.username = user;
        		AppState.password = pass;
        		System.out.println("USER " + user);
        	} catch (RecordStoreNotFoundException e) {
        		System.out.println("--- Load user. Not found rms:dore_user");
        	} catch (Exception e) {
        		e.printStackTrace();
        	} finally {
        		if (store != null) {
        			try {
        				store.closeRecordStore();
        			} catch (RecordStoreNotOpenException e) {
        				e.printStackTrace();
        			} catch (RecordStoreException e) {
        				e.printStackTrace();
        			}
        		}
        	}
        }
		return false;
    }	  
	
	/**
	 * Level 3 is allowed at once when statusThree and statusFour are both "false". When statusFour
	 * is "true", status must be "ACTIVE" or a "doactive" prompt opens. When statusThree is "true",
	 * the expiry check decides or a "docharge" prompt opens.
	 */
	public void onCommand(String command, Object[] args) {
		if(command.equals("select")){	
			ScrollingItem item = (ScrollingItem)args[0];
			if(item.getLevel() == 3){
				boolean valid = false;
				boolean prompted = false;
				if (AppState.statusThree.equals("false") && AppState.statusFour.equals("false")){
					valid = true;
				}
				System.out.println(AppState.statusThree);
				System.out.println(AppState.statusFour);
					if(AppState.statusFour.equals("true")){
						Prefs.open();
						Prefs.close();
							if(AppState.status.equals("ACTIVE")){
								valid = true;
							}
							else {
								popup = DialogFactory.createDialog(AppState.popupFour,
										 this, "\u0110\u1ed3ng \u00FD", "doactive",
				            		             Strings.get("COMMON_CANCEL"), "close");
								prompted = true;
							}
					}
					// The expiry check is skipped once a prompt is open, so the second dialog
					// never replaces the first in popup.
					if(AppState.statusThree.equals("true") && prompted == false){
						if(checkExpiry())
							valid = true;
						else {
							popup = DialogFactory.createDialog(AppState.popupThree,
									 this, "\u0110\u1ed3ng \u00FD", "docharge",
		             		             Strings.get("COMMON_CANCEL"), "close");
							prompted = true;
						}
					}
					
				// The request goes out only when access was granted and no prompt is showing.
				if(valid && !prompted)
					showLoadingDialog("_design/k2/_view/liveall", "GET", null, false, 3);
			} else if(item.getLevel() == 12){
				showLoadingDialog("main", "GET", null, false, 12);				
			}else if(item.getLevel() == 1){		
				
				showLoadingDialogFull("http://m.footballapp.example/tip.php", "GET", null, false, true, true, 1);
			}
			else if(item.getLevel() == 2){		
				
				showLoadingDialogFull("http://m.footballapp.example/vua.php", "GET", null, false, true, true, 2);
				AppNavigator.getInstance().show(PrizeScreen.getInstance());
			}
			else if(item.getLevel() == 5){
				InfoScreen.getInstance().setParent(this);
				InfoScreen.getInstance().setText(Strings.get("TEXT_INFO_VMG"),"");
				InfoScreen.getInstance().setText(
						"Banh 2.0.0"+"\n\n"+
						"Ph\u1EA7n m\u1EC1m t\u01B0\u1EDDng thu\u1EADt tr\u1EF1c ti\u1EBFp th\u00F4ng tin b\u00F3ng \u0111\u00E1" + "\n\n"+						
						"Ph\u00E1t tri\u1EC3n b\u1EDFi Example Studio"+"\n\n", "");
				InfoScreen.getInstance().setText(Strings.get("TEXT_INFO"), "");
				
				InfoScreen.getInstance().setTitle(Strings.get("MMENU_INFO"));		
				AppNavigator.getInstance().show(InfoScreen.getInstance());
			}else if(item.getLevel() == 4){
				AppNavigator.getInstance().show(ShareScreen.getInstance());
			}else if(item.getLevel() == 13){
					showLoadingDialogFull("http://cms.matchdata.example/list_matches_json", "GET", null, false, true, true, 13);
			} else if(item.getLevel() == 14){
				popup = DialogFactory.createDialog("Th\u1EDDi h\u1EA1n s\u1EED d\u1EE5ng ch\u01B0\u01A1ng tr\u00ECnh \u0111\u1EBFn h\u1EBFt "+AppState.expiryDate, 
						getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close");
			}
		}
		else if(command.equals("download_completed")){
			// popup must still hold the LoadingDialog here. Its result and type are read before
			// closePopup drops it.
			LoadingDialog ldialog = (LoadingDialog) popup;
			Event event = ldialog.getResult();
			closePopup();
			if(ldialog.getType() == 3){
				AppState.isLive = true;			
				MatchListScreen4 screen = (MatchListScreen4) MatchListScreen4.getInstance();
				screen.onEvent(event);
				screen.update();
				screen.setParent(this);
			    AppNavigator.getInstance().show(MatchListScreen4.getInstance());			
			}else if(ldialog.getType() == 12){
			    SuccessScreen screen = SuccessScreen.getInstance();
			    screen.onEvent(event);
			    screen.update();
				AppNavigator.getInstance().show(SuccessScreen.getInstance());
			
			}
			else if(ldialog.getType() == 1){
				AdviceScreen screen = AdviceScreen.getInstance();
				screen.onEvent(event);
				screen.update();
			
				AppNavigator.getInstance().show(AdviceScreen.getInstance());
			}else if(ldialog.getType() == 2){
				PrizeScreen screen =  PrizeScreen.getInstance();
				screen.onEvent(event);
				screen.update();
				AppNavigator.getInstance().show(PrizeScreen.getInstance());
			}
			else if(ldialog.getType() == 13){
				// An empty result shows popupOne instead of opening an empty list.
				if(event.size() == 0){
					popup = DialogFactory.createDialog(AppState.popupOne, 
							getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close");
				}
				else {
					MatchListScreen3 screen = MatchListScreen3.getInstance();
				    screen.onEvent(event);
				    screen.update();
					AppNavigator.getInstance().show(MatchListScreen3.getInstance());
				}
			}
		} 
		else if (command.equals("download_canceled")  || command.equals("cancel")){
            closePopup();
        } else if (command.equals("close")) {
			closePopup();
		} else if (command.equals("exit")) {
			AppNavigator.instance.exitApp();
			
		} else if (command.equals("verify")) {
			closePopup();
			new PurchaseThread(this).start();
		} else if (command.equals("Reg")) {
			new SuccessThread(this).start();
			System.out.println("Nạp thêm");
		}  else if (command.equals("doactive")) {
			closePopup();
			new ExtendThread(this).start();
		}  else if (command.equals("docharge")) {
			closePopup();
			new ChargeThread(this).start();
		}
		else if (command.equals("download_canceled")) {
			closePopup();
		} else if (command.equals("close")) {
			closePopup();
		} else if (command.equals("active") ) {
			try {
				Prefs.open();
				Prefs.clear();
				Prefs.open();
				Prefs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			closePopup();
		} else if (command.equals("charge") ) {
			try {
				// adds the charged days to today, assuming 30-day months
				DayDate today = new DayDate(AppState.dateText);
				// Example: day 25 plus dayFour 10 gives 35, which is more than 30, so the result
				// is day 5 of the next month. From month 12 it rolls to month 1 of the next year.
				// If dayFour is not a number, the expiry is not written, but the popup still
				// closes.
				if(today.day + Integer.parseInt(AppState.dayFour) > 30){
					if(today.month + 1 > 12){
						today = new DayDate(today.day + Integer.parseInt(AppState.dayFour) - 30, 1, today.year + 1);
					}
					else{
						today = new DayDate(today.day + Integer.parseInt(AppState.dayFour) - 30, today.month + 1, today.year);
					}					
				}
				else {
					today = new DayDate(today.day + Integer.parseInt(AppState.dayFour), today.month, today.year);
				}	
				Prefs.open();
				Prefs.setExpiry(today);	
				Prefs.open();
				Prefs.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			closePopup();
		}
	}
	
	public void tick(int delta) {
		
		super.tick(delta);
		if(menu != null)
		menu.tick(delta);
		
	}
	
	/**
	 * Lets code outside the instance set which dialog this screen shows.
	 */
	static void setDialog(MainMenuScreen screen, MessageView dialog) {
		screen.popup = dialog;
	}
	
	}
