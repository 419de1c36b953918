/*
 * Shows the logo and an animated progress bar while it fetches startup data. It moves to
 * MainMenuScreen only once 2.5 s have passed and the data has arrived. onEnter starts a
 * non-cancelable load whose URL carries the app version from the MIDlet-Version property, falling
 * back to a built-in default. On download_completed, the result's string 0 becomes the main menu
 * message and nodes 1, 2, 4 and 5 fill AppState fields; preferences are then committed and an
 * expiry reminder may be stored.
 */
package net.norvovo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import teldetec.microedition.lcdui.MIDhack;

import net.norvovo.controller.AppNavigator;
import net.norvovo.controller.DialogFactory;

import unnamed.BallSelector;
import unnamed.DayDate;
import unnamed.DataException;
import unnamed.DataNode;
import unnamed.Event;
import unnamed.GraphicsContext;
import unnamed.LoadingDialog;
import unnamed.Prefs;
import unnamed.Screen;
import unnamed.Strings;

public final class SplashScreen extends Screen {

	private Image logo;

	private boolean ready;

	/**
	 * -1 means the timer has not started; the first paint sets it to 0, so the 2.5 s count begins
	 * only once the logo is shown.
	 */
	private long elapsed = -1;

	private BallSelector progressBar;

	private LoadingDialog loader;
	private boolean dataReady = false;

	public SplashScreen() {
		try {
			// A missing logo is ignored, and logo then stays null.
			logo = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
        progressBar = new BallSelector(DialogFactory.screenWidth, DialogFactory.screenHeight, "");
		// Set here, so tick takes the timer branch rather than the base tick.
		ready = true;
	}

	public void tick(int timePassed) {
		if (!ready) {
			super.tick(timePassed);
		} else {
			if (elapsed != -1) {
				elapsed += timePassed;
				progressBar.advance(timePassed);

				// Both conditions are needed: after 2.5 s the screen still waits for the data, and
				// data that arrives early still waits out the splash.
				if (elapsed > 2500 && dataReady) {
					AppNavigator.instance.getScreenManager().navigate(MainMenuScreen.getInstance());
				}
			}
		}
	}
	
	public void onEnter() {
		loader = new LoadingDialog("Loading...", this);
		// The user cannot dismiss this loader, so the splash cannot be left before the load
		// finishes or fails.
		loader.setCancelable(false);
		loader.setVisible(true);
		String compileVersion = "1.0.0";
		String path = "http://m.app.example";
		MIDhack midlet = (MIDhack) AppNavigator.instance.getMidlet();
		String version = midlet.getAppProperty("MIDlet-Version");
		// Without the property, the built-in default version is sent.
		if(version!=null){
			compileVersion = version;
		}
        loader.load(path+"/message2.php?version="+compileVersion+"&appid="+"APP_ID_PLACEHOLDER", "GET", "", true, true, null, false);
	}

	public void paintContent(GraphicsContext g) {
		// Background
		g.setShadowColor(0x11, 0x11, 0x11);
		g.fillRect(0, 0, DialogFactory.screenWidth, DialogFactory.screenHeight);
		if (ready) {
			if (elapsed == -1) elapsed = 0;
			g.drawImage(logo, DialogFactory.screenWidth/2, DialogFactory.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			progressBar.paint(g);
		}
	}
	
	public boolean handleKey(int keyCode) {
		if(super.handleKey(keyCode)){
			return true;
		}
		return false;
	}
	
	public void onExit() {
		logo = null;
	}
	
	public void onCommand(String command, Object[] params) {
		if (command.equals("download_completed")) {
			Event ev;
			ev = loader.getResult();
			closePopup();
				try {
					MainMenuScreen.getInstance().message = ev.getString(0);
					DataNode item;
					item = ev.getNode(1); //item1
					AppState.msgOne = item.getString("msg");
					AppState.syntaxOne  = item.getString("syntax");
					AppState.numOne = item.getString("num");
					AppState.popupOne = item.getString("popup");
					
					item = ev.getNode(2);
					AppState.msgTwo = item.getString("msg");
					AppState.syntaxTwo  = item.getString("syntax");
					AppState.numTwo = item.getString("num");
					
					// Read but not stored
					item = ev.getNode(3);
					item.getString("msg");
					item.getString("syntax");
					item.getString("num");
					
					item = ev.getNode(4);
					AppState.dateText = item.getString("msg");
					AppState.numThree  = item.getString("num");
					AppState.syntaxThree = item.getString("syntax");
					AppState.popupThree = item.getString("popup");
					AppState.statusThree = item.getString("status");
					AppState.dayThree = item.getString("day");
					
					item = ev.getNode(5);
					AppState.numFour= item.getString("num");
					AppState.syntaxFour = item.getString("syntax");
					AppState.popupFour = item.getString("popup");
					AppState.statusFour = item.getString("status");
					AppState.dayFour = item.getString("day");
					
					Prefs.open();
					Prefs.commit();
					
					if(AppState.statusFour.equals("true")){
						Prefs.open();
						Prefs.close();
					}
					
					//set reminder
					if(AppState.statusThree.equals("true")){
						// A reminder is added only when statusThree is "true" and
						// AppState.expiryDate is still empty.
						if(AppState.expiryDate.equals("")){
							try{
								//add auto reminder
								DayDate today = new DayDate(AppState.dateText);
								DayDate reminder;
								// Adds dayThree days on a 30-day month. For example, day 25 with
								// dayThree 10 gives 35, so the reminder falls on day 5 of the next
								// month, and in December on day 5 of January of the next year. Day
								// 10 with 10 gives day 20 of the same month.
								if((today.day+Integer.parseInt(AppState.dayThree))>30){
									if((today.month+1)>12){
										reminder = new DayDate(today.day+Integer.parseInt(AppState.dayThree)-30,1,today.year+1);
									}else{
										reminder = new DayDate(today.day+Integer.parseInt(AppState.dayThree)-30,today.month+1,today.year);
									}
								}else{
									reminder = new DayDate(today.day+Integer.parseInt(AppState.dayThree),today.month,today.year);
								}
								// Any failure above, such as a non-numeric dayThree or an
								// unparsable date, skips these steps through the empty catch.
								Prefs.open();
								Prefs.setExpiry(reminder);
								Prefs.open();
								Prefs.commit();
							}catch(Exception e){// not set if not have right date
							}
						}
					}
					
				} catch (DataException e) {
					e.printStackTrace();
				}
				// Set even when parsing threw, so the splash still moves on with whatever fields
				// were filled.
				dataReady = true;
		} else if ("download_error".equals(command)) {
			// Reusing the loader as the popup keeps its error visible, and the quit footer sends
			// exit back to this method.
			popup = loader;
			popup.setFooter(Strings.get("COMMON_QUIT"), "exit", null);
		} else if (command.equals("exit")) {
			AppNavigator.instance.exitApp();
		}
	}

}
