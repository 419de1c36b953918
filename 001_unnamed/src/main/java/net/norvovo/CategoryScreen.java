package net.norvovo;

import java.util.Vector;

import net.norvovo.controller.AppManager;
import unnamed.ListScreen;
import unnamed.Reply;
import unnamed.Resources;
import unnamed.ScrollingLabel;

/**
 * "Bói giấc mơ": the dream topics of the server's list; a topic shows its meaning.
 */
public final class CategoryScreen extends ListScreen {
	private static CategoryScreen instance;
	// the topics and meanings of the list, each as {topic, meaning}
	private final Vector dreams = new Vector();

	private CategoryScreen() {
		setTitle("Bói giấc mơ");
		setParent(FortuneMenu.getInstance());
	}

	public static CategoryScreen getInstance() {
		if (instance == null)
			instance = new CategoryScreen();
		return instance;
	}

	// each entry of the list: {"topic", "meaning"}
	public final void loadDreams(Reply list) {
		Vector topics = new Vector();
		dreams.removeAllElements();
		for (int i = 0; i < list.size(); i++) {
			topics.addElement(new ScrollingLabel(list.getString(i, "topic"), Resources.sleepImage, i));
			dreams.addElement(new String[] { list.getString(i, "topic"), list.getString(i, "meaning") });
		}
		setItems(topics);
	}

	public final void onAction(String action, Object[] args) {
		if (action.equals("select")) {
			String[] dream = (String[]) dreams.elementAt(((ScrollingLabel) args[0]).getIndex());
			ResultScreen.getInstance().setParent(this);
			ResultScreen.getInstance().setTitle(dream[0]);
			ResultScreen.getInstance().resultText.setBody(dream[1]);
			AppManager.instance.getNavigator().show(ResultScreen.getInstance());
		}
	}
}
