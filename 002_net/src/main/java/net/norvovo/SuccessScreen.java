package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.DayDate;
import unnamed.Event;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.MessageView;
import unnamed.DataNode;
import unnamed.Prefs;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;

/**
 * League list. Selecting a row gates the request on the status flags and may show an activation or
 * charge dialog instead.
 */
public final class SuccessScreen extends Screen implements ActionListener {
	private ScrollList menuList;
	private static SuccessScreen instance;

	private SuccessScreen() {
		this.setTitle(Strings.get("LEAGUE"));
		super.addListener(this);
		menuList = new ScrollList(
				Resources.headerHeight,
				DialogFactory.screenHeight
						- Resources.headerAndBarHeight,this);
		menuList.selectFirst();
		menuList.layout();
		setLeftCommand(new Command(0, Strings.get("COMMON_SELECT")));
		setRightCommand(new Command(2, Strings.get("COMMON_BACK")));
	}

	public final void update() {

		menuList.reset();
	}

	public final void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			if (((Command) e.getValue()).getId() == 0) {
				menuList.handleKey(-16);
			}
			else if (((Command) e.getValue()).getId() == 2) {
				AppNavigator.getInstance().show(MainMenuScreen.getInstance());
				return;
			}
		}
	}

	public final void paintContent(GraphicsContext g) {
		menuList.paint(g);
	}

	public final boolean handleKey(int key) {
		if (super.handleKey(key)) {
			return true;
		}
		if (menuList.handleKey(key)) {
			return true;
		}
		return false;
	}
	
	public static SuccessScreen getInstance() {
		if (instance == null)
			instance = new SuccessScreen();
		return instance;
	}

	/**
	 * True only when daysBetween from expiryDate to dateText is 0 to 30 inclusive. Any parse or
	 * date error gives false.
	 */
	private static boolean isWithinThirtyDays() {
		try {
			DayDate previousChargeDate = new DayDate(AppState.expiryDate);
			DayDate expiredDate = new DayDate(AppState.dateText);
			if (previousChargeDate.daysBetween(expiredDate) > 30 ||
					previousChargeDate.daysBetween(expiredDate) < 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	public final void onCommand(String action, Object[] params) {
		System.out.println(action);
		// This runs for every action, so the current entry must be a ListItem. Its hint is the
		// request url.
		ListItem currentItem = (ListItem) menuList.current;
			String url = currentItem.getHint();
			if (action.equals("select")) {
				boolean canBuy = false;
				boolean canOpen = false;
				
				// When both flags are "false", the request goes ahead with no dialog.
				if (AppState.statusThree.equals("false")
						&& AppState.statusFour.equals("false")) {
					canBuy = true;
				}
				
				System.out.println(AppState.statusThree);
				System.out.println(AppState.statusFour);
				
				if (AppState.statusFour.equals("true")) {
					Prefs.open();
					Prefs.close();
					if (AppState.status.equals("ACTIVE")) {
						canBuy = true;
					} else {
						popup = DialogFactory.createDialog(
								AppState.popupFour, 
								this, "Đồng ý", "doactive",
								Strings.get("COMMON_CANCEL"), "close");
						// canOpen marks that a dialog was set, which skips the statusThree check
						// and blocks the request.
						canOpen = true;
					}
				}
				// Still checked after an ACTIVE status, so statusThree can add a charge dialog
				// that blocks the request.
				if (AppState.statusThree.equals("true")
						&& canOpen == false) {

					if (isWithinThirtyDays()) {
						canBuy = true;
					} else {
						popup = DialogFactory.createDialog(
								AppState.popupThree, 
								this, "Đồng ý", "docharge",
								Strings.get("COMMON_CANCEL"), "close");
						canOpen = true;
					}
				}
				if (canBuy == true && canOpen == false) {
					showLoadingDialog(url, "GET", null, false, 0);
				}
			} else if (action.equals("download_completed")) {
				LoadingDialog d = ((LoadingDialog) popup);
				Event event = d.getResult();
				closePopup();
				MatchListScreen m = MatchListScreen.getInstance();
				m.onEvent(event);	
				m.update();
				m.setTitle(currentItem.getText());
				AppNavigator.getInstance().show(MatchListScreen.getInstance());
				return;
			} else if (action.equals("download_canceled") || action.equals("close")) {
				closePopup();
			} else if(action.equals("Reg")) {
				
				new ResultThread(this).start();
				System.out.println("Nạp thêm");
			} else if(action.equals("doactive")){
				closePopup();
				new ActivationThread(this).start();
			} else if(action.equals("docharge")) {
				closePopup();
				new ChargeThread2(this).start();
			} else if (action.equals("download_canceled") || action.equals("close")) {
				closePopup();
			} else if (action.equals("active")) {
				try {
					Prefs.open();
					Prefs.clear();
					Prefs.open();
					Prefs.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				closePopup();
			} else if (action.equals("charge")) {
				try {
					DayDate chargeDate;
					DayDate expiredDate = new DayDate(AppState.dateText);
					
					// Months are taken as 30 days. Day 25 plus dayFour 10 gives 35, so day 5 of
					// the next month; from December it moves to January of the next year.
					if ((expiredDate.day + Integer.parseInt(AppState.dayFour)) > 30) {
						// roll over into the next month
						if (expiredDate.month + 1 > 12) {
							chargeDate = new DayDate(expiredDate.day
									+ Integer.parseInt(AppState.dayFour) - 30, 1, expiredDate.year + 1);
						} else {
							chargeDate = new DayDate(expiredDate.day
									+ Integer.parseInt(AppState.dayFour) - 30, expiredDate.month + 1, expiredDate.year);
						}
					} else {
						chargeDate = new DayDate(expiredDate.day
								+ Integer.parseInt(AppState.dayFour), expiredDate.month, expiredDate.year);
					}
					// store the new expiry date
					Prefs.open();
					Prefs.setExpiry(chargeDate);
					Prefs.open();
					Prefs.commit();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Reached on success or failure. A failed parse or Prefs call stores nothing.
				closePopup();
			}
	}
	
	public final void onEvent(Event e) {
		try {
			menuList.items.clear();
			int n = e.size();
			for (int i = 0; i < n; i++) {
				DataNode item_data = e.getNode(i);
				String title = item_data.getString("label");	
				String url = item_data.getString("url");	
				ListItem item = new ListItem(title, Resources.starIcon, url);
				menuList.addItem(item);
			}
			// Inside the try, so a bad row leaves a partial list without reset or layout.
			menuList.reset();
			menuList.layout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	static void setDialog(SuccessScreen screen, MessageView dialog) {
		screen.popup = dialog;
	}
}
