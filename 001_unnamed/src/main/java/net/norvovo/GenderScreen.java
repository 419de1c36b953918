package net.norvovo;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import unnamed.ActionItem;
import unnamed.Task;
import unnamed.ExpirationStore;
import unnamed.MessageEvent;
import unnamed.Graphics2;
import unnamed.Listener;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

/**
 * Start screen. It moves a gender marker and checks the charge status before FortuneMenu can open.
 */
public final class GenderScreen extends Screen implements Task {
	
	private Image maleImage;
	private Image femaleImage;
	private Image selectionImage;
	private boolean maleSelected;
	
	private static GenderScreen instance;
	
	/**
	 * The constructor runs once, through getInstance, so the notice dialog appears at most once.
	 */
	private GenderScreen() {
		maleSelected = true;
		setTitle("Bói toán");
		
		// Load failures are swallowed, but paintContent reads all three images' heights.
		try {
			maleImage = Image.createImage("/boy.png");
			femaleImage = Image.createImage("/girl.png");
			selectionImage = Image.createImage("/bq1.png");
		} catch (IOException ex) {
		}
		
		setLeftCommand(new Listener(0, Strings.get("COMMON_SELECT")));
		setRightCommand(new Listener(1, Strings.get("COMMON_QUIT")));
		
		super.addListener(this);
		
		if (!Settings.noticeMessage.equals("")){
			popup = Controller.createDialog(Settings.noticeMessage,
					this, "", "", Strings.get("COMMON_CANCEL"),
					"cancel");
		}
	}
	
	public static GenderScreen getInstance()
	{
		if (instance == null) instance = new GenderScreen();
		return instance;
	}
	
	public boolean onKey(int keyCode) {
		if (super.onKey(keyCode))
			return true;
		
	    switch (keyCode)
	    {
	    case -4:
	    case -8:
	      // Both codes flip the marker, which only changes what paintContent draws.
	      maleSelected = (!maleSelected);
	      break;
	    case -16:
	    case 10:
			// This is the same check as the select command in onEvent, so keep the two in step.
			// Without "ACTIVE", the dialog's "ok" starts ResultThread.
			if (Settings.chargeStatus.equals("ACTIVE"))
			{
				AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
			} else
			{
				popup = Controller.createDialog(Settings.chargeMessage,
						this, "Đồng ý", "ok", Strings.get("COMMON_CANCEL"),
						"cancel");
			}
				
	      break;
	    case -1048576:
	      break;
	    default:
	    }
	    
	    return false;
	}
	
	public void paintContent(Graphics2 g) {
		g.setRgbColor(255, 255, 255);
		g.fillRect(0, 0, Controller.screenWidth, Controller.screenHeight);
		

		Screen.drawBackground(g);
		
		g.setRgbColor(0, 0, 0);
		
		g.drawImage(Resources.titleImage, Controller.screenWidth/2, Controller.screenHeight/2 - femaleImage.getHeight()/2 - 20 - Controller.getFont().lineHeight(), 3);
		Controller.getFont().drawString(g, "Giới tính", Controller.screenWidth/2 - 28, Controller.screenHeight/2 - femaleImage.getHeight()/2 - 30 - Controller.getFont().lineHeight());
		
		
		// The images centre at a quarter and three quarters of the width, each pulled 20 inward.
		// At width 240, male x = 60 + 20 = 80 and female x = 60 + 120 - 20 = 160.
		g.drawImage(maleImage,(Controller.screenWidth/2)/2+20, Controller.screenHeight/2, 3);
		g.drawImage(femaleImage, (Controller.screenWidth/2)/2+(Controller.screenWidth/2)-20, Controller.screenHeight/2, 3);
		
		Controller.getFont().drawString(g, "Nam", (Controller.screenWidth/2)/2, Controller.screenHeight/2 - maleImage.getHeight()/2 - 20);
		Controller.getFont().drawString(g, "Nữ", (Controller.screenWidth/2)/2+(Controller.screenWidth/2)-30, Controller.screenHeight/2 - femaleImage.getHeight()/2 - 20);

		if (this.maleSelected) {
			// The marker sits half the image height plus 20 below the selected image's centre
			// line.
			g.drawImage(selectionImage, (Controller.screenWidth/2)/2+20, Controller.screenHeight/2+maleImage.getHeight()/2+20, 3);
		} else {
			g.drawImage(selectionImage, (Controller.screenWidth/2)/2+(Controller.screenWidth/2)-20, Controller.screenHeight/2+femaleImage.getHeight()/2+20, 3);
		}
	}
	
	public void onEvent(MessageEvent cmd) {
		if (cmd.getValue() instanceof Listener)
			switch (((Listener)cmd.getValue()).getId()) {
			case 0:
				if (Settings.chargeStatus.equals("ACTIVE"))
				{
					AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
				} else
				{
					popup = Controller.createDialog(Settings.chargeMessage,
							this, "Đồng ý", "ok", Strings.get("COMMON_CANCEL"),
							"cancel");
				}
				break;
			case 1:
		        popup = Controller.createDialog(Strings.get("EXIT_CONFIRM"),
		          this, Strings.get("COMMON_AGREE"),
		          "exit", Strings.get("COMMON_CANCEL"),
		          "cancel");
				break;
			}
	}
	
	public void onAction(String action, Object[] params) {
		System.out.println(action);
		if (action.equals("exit")) {
			AppManager.instance.exit();
		} else if (action.equals("cancel")) {
			closePopup();
		} else if (action.equals("ok")) {
			ResultThread resultThread = new ResultThread(this);
			resultThread.start();
		} else if(action.equals("success")) {
			try {
				ExpirationStore.getInstance();
				RecordStore recordstore = null;
				try{
					try {
						// The old store is deleted first so the new one holds a single record. A
						// missing store on first use is expected.
						RecordStore.deleteRecordStore("dore_charge");
			        }
			        catch (RecordStoreNotFoundException recordstorenotfoundexception)
			        {
			          System.out.println("----------- Save charge. Not foud rms:dore_charge");
			        }
			        catch (Exception ex){
			        	ex.printStackTrace();
			        }
			        
			        // The value written is the same "ACTIVE" literal the charge checks compare
			        // against.
			        recordstore = RecordStore.openRecordStore("dore_charge", true);
			        byte[] bytequery = "ACTIVE".getBytes();
			        recordstore.addRecord(bytequery, 0, bytequery.length);
				} catch (Exception ex){
					ex.printStackTrace();
				} finally {
					// The store is closed in finally so a failed write still releases it.
					if (recordstore != null) {
						try {
							recordstore.closeRecordStore();
						} catch (RecordStoreNotOpenException e) {
							e.printStackTrace();
						} catch (RecordStoreException e) {
							e.printStackTrace();
						}
						
					}
				}
				
				ExpirationStore.getInstance();
				ExpirationStore.loadExpirationDate();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The popup closes whether or not saving worked. Failures are only printed.
			closePopup();
		}
	}

	// Lets the charge thread replace this screen's popup.
	static void setDialog(GenderScreen screen, ActionItem dialog) {
		screen.popup = dialog;
	}
}
