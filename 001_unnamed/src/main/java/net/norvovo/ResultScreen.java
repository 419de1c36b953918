package net.norvovo;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.Graphics2;
import unnamed.ImageTextItem;
import unnamed.Listener;
import unnamed.Reply;
import unnamed.MessageEvent;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Task;
import unnamed.TextBlock;

/**
 * Shows a reading. "Nhận SMS" takes the user back to the screen that asked for it and hands it "OK",
 * which sends the reading's SMS and comes back here; the share item opens the share form.
 */
public final class ResultScreen extends Screen implements Task {
	private static ResultScreen instance;
	private final ScrollList list;
	TextBlock resultText;
	private final ImageTextItem shareItem;

	public static ResultScreen getInstance() {
		if (instance == null)
			instance = new ResultScreen();
		return instance;
	}

	private ResultScreen() {
		setRightCommand(new Listener(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
		list = new ScrollList(Resources.headerHeight, Controller.screenHeight - Resources.headerAndBarHeight, this);
		resultText = new TextBlock("", "");
		shareItem = new ImageTextItem("Chia sẻ kết quả với bạn bè", Resources.nameImage, "");
		list.add(resultText);
		list.add(shareItem);
		list.selectFirst();
		list.layout();
	}

	// kind 2, a reading of the forms, can be had by SMS; kind 1, the face reading, cannot
	public final void loadResults(Reply result, int kind) {
		resultText.setBody(result.getString(0));
		setLeftCommand(kind == 2 ? new Listener(1, "Nhận SMS") : null);
	}

	public final void onEnter() {
		list.selectFirst();
		list.layout();
	}

	public final void onEvent(MessageEvent e) {
		if (e.getValue() instanceof Listener) {
			AppManager.instance.getNavigator().show(parent);
			if (((Listener) e.getValue()).getId() == 1)
				parent.onAction("OK", null);
		}
	}

	public final void onAction(String action, Object[] args) {
		if (action.equals("select") && args[0] == shareItem)
			AppManager.instance.getNavigator().show(ShareForm.getInstance());
	}

	public final void paintContent(Graphics2 g) {
		list.paint(g);
	}

	public final boolean onKey(int key) {
		return super.onKey(key) || list.onKey(key);
	}

	public final void tick(int delta) {
		super.tick(delta);
		list.update(delta);
	}
}
