package unnamed;

import net.norvovo.controller.Controller;

/**
 * The base of every screen: its title bar, its soft keys (EventList), its popup, and the loading of a URL.
 */
public abstract class Screen {
	private EventList commands = new EventList();
	protected ActionItem popup;
	protected String title = "";
	protected Screen parent;

	public final void setParent(Screen screen) {
		parent = screen;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLeftCommand(Listener command) {
		commands.setLeftItem(command);
	}

	public final void setRightCommand(Listener command) {
		commands.setRightItem(command);
	}

	public final void addListener(Task task) {
		commands.addListener(task);
	}

	public void tick(int delta) {
		if (popup != null && popup.isPainted())
			popup.addProgress(delta);
	}

	public void onEnter() {
	}

	public final void closePopup() {
		popup = null;
	}

	// keys go to the popup while it shows, else to the soft keys
	public boolean onKey(int keyCode) {
		if (popup != null && popup.isPainted()) {
			popup.handleKey(keyCode);
			return true;
		}
		return commands.handleKey(keyCode);
	}

	public final void paint(Graphics2 g) {
		drawBackground(g);
		paintContent(g);
		if (title.length() > 0) {
			g.setColor(0xD2DCF0);
			g.fillRect(0, 0, Controller.screenWidth, Resources.headerHeight);
			Controller.getTitleFont().drawStringAligned(g, title, Controller.screenWidth / 2, Resources.headerHeight / 2, 1 | 2);
		}
		commands.paint(g);
		if (popup != null)
			popup.paint(g);
	}

	public void paintContent(Graphics2 g) {
	}

	public void onAction(String action, Object[] args) {
	}

	protected final void showLoading(String url, String method, boolean cancelable) {
		LoadingScreen loader = new LoadingScreen("Loading...", this);
		popup = loader;
		loader.load(url, method, cancelable);
	}

	// the pale gradient behind every screen
	public static void drawBackground(Graphics2 g) {
		Controller.drawGradient(g, 0, Controller.screenWidth, Controller.screenHeight, 0xFFFFFF, 0xDCE6F5);
	}
}
