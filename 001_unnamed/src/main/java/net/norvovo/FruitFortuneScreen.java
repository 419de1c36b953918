package net.norvovo;

import java.io.IOException;

import unnamed.ActionItem;
import unnamed.Task;
import unnamed.MessageEvent;
import unnamed.Graphics2;
import unnamed.HttpRequest;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.Reply;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.TextBlock;
import unnamed.ImageTextItem;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

/**
 * Name entry screen. The left command sends the name, and the reply opens in ResultScreen.
 */
public final class FruitFortuneScreen extends Screen implements Task {
	
	private TextBlock nameField;
    private ScrollList form;
	private static Screen instance;
	private ImageTextItem hintText = null;

	private FruitFortuneScreen() {
		setLeftCommand(new Listener(1, "Xem"));
		setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
        
        form = new ScrollList(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
        setTitle("Bói quả");
        
        nameField = new TextBlock("Tên quả", "");
        form.add(nameField);
        form.selectFirst();
        
        form.layout();
	}
	
	public void onEnter() {
		// The null check adds the hint after the name field on the first entry only.
		if (hintText == null)
		{
			hintText = new ImageTextItem("Bạn hãy nhập tên loại quả mà mình thích");
			form.add(hintText);
			form.layout();
		}
	}
		
	public void onEvent(MessageEvent cmd) {
		if (cmd.getValue() instanceof Listener)
			switch (((Listener)cmd.getValue()).getId()) {
			case 1:
				// An empty name sends no request.
				if (!"".equals(nameField.getBody()))
				{
					try {
						// shareUrl is set first so a later share carries this name. On IOException
						// nothing loads and no error is shown.
						Settings.shareUrl = Settings.serviceUrl + "?action=boiqua&value=" + HttpRequest.urlEncode(nameField.getBody());
						showLoading("http://service.example/boiqua/" + HttpRequest.urlEncode(nameField.getBody()) , "GET", true);
					} catch (IOException e) {
					}
				}
				break;
			case 0:
				AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
				break;
			}
	}
	
	public void paintContent(Graphics2 g) {
		form.paint(g);
	}
	
	public boolean onKey(int keyCode) {
		if (super.onKey(keyCode))
			return true;
		if (keyCode == -2)
			return false;
		if (form.onKey(keyCode))
			return true;
		return false;
	}
	
	public static Screen getInstance()
	{
		if (instance == null) instance = new FruitFortuneScreen();
		return instance;
	}

	public void onAction(String action, Object[] params) {
		if (action.equals("select")) {
			if ( params[0] instanceof TextBlock)
			{
				TextBlock item = (TextBlock) params[0];
				if (item == nameField) {
					AppManager.instance.getCanvas().showTextBox("Tên quả", "share_message", 0);
				}
				
			}
				
		} else if ("onTextBox".equals(action)) {
			// Only a box opened with the "share_message" tag and closed with "Ok" fills the field.
			// params[2] is its text.
			if ("share_message".equals((String) params[0]) && "Ok".equals(params[1])) {
				nameField.setBody((String) params[2]);
				form.layout();
			}
		} else if (action.equals("download_completed")) {
			// This is read before closePopup, while popup is still the LoadingScreen started by
			// the left command.
			Reply res = ((LoadingScreen) popup).getResult();
			ResultScreen.getInstance().setParent(this);
			ResultScreen.getInstance().loadResults(res, 2);
			closePopup();
			AppManager.instance.getNavigator().show(
					ResultScreen.getInstance());
		} else if (action.equals("close") || action.equals("cancel")) {
			closePopup();
		} else if (action.equals("OK")) {
			// The popup is closed first because the share thread may install its own popup through
			// setDialog.
			closePopup();
			new FruitShareThread(this).start();
		} else if (action.equals("download_canceled")) {
			closePopup();
		}
	}

	public void tick(int ticks) {
		super.tick(ticks);
		if (form != null) form.update(ticks);
	}

	// Lets the share thread replace this screen's popup.
	static void setDialog(FruitFortuneScreen screen, ActionItem dialog) {
		screen.popup = dialog;
	}
}
