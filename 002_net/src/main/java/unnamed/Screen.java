/*
 * Base class for full-screen views, holding a title, a softkey command bar and at most one popup
 * on top. paint draws the background, content, title and command bar, then draws the popup last so
 * it covers them. Once the popup has been painted it takes every key and receives tick time;
 * otherwise keys go to the command bar. Subclasses override paintContent, onCommand and the
 * lifecycle hooks. They start network loads with loadData or the showLoadingDialog methods, which
 * install a LoadingDialog as the popup.
 */
package unnamed;

import java.util.Hashtable;

import net.norvovo.controller.DialogFactory;

public abstract class Screen
{
	private PopupMenu menu = null;
	private PopupMenu commands = new PopupMenu();;
	protected MessageView popup;
	protected String title = "";
	private String subtitle = "";
	protected Screen parent;

	private int stage = 1;
	
	
	public final void setParent(Screen screen)
	{
		parent = screen;
	}

   public final void setMenu(Menu menu)
	{
		commands.setMenu(menu);
	}

	public final void addListener(ActionListener listener)
	{
		commands.addListener(listener);
	}

	public void tick(int timeDelta)
	{
		// Waiting for isPainted means a popup's time limit starts counting only after the popup
		// first appears on screen.
		if(popup != null && popup.isPainted() )
		{
			popup.addProgress(timeDelta);

		}
	}

   public void onExit()
   {

   }
   public void onEnter()
	{

	}
	/**
	 * Only drops the reference, so the next paint simply leaves the popup out.
	 */
	public final void closePopup()
	{
		popup = null;
	}

	/**
	 * Returns true when the key was consumed, either by a painted popup, which swallows every key,
	 * or by the command bar. Returning false lets the caller handle the key.
	 */
	public boolean handleKey(int keyCode)
	{
		if ( (popup != null) && popup.isPainted())
		{
			popup.handleKey(keyCode);
			return true;
		}
		else if (commands.handleKey(keyCode))
	   {
			return true;
	   }
		else
	   {
			   return false;
	      }
        }
	
	public final void paint(GraphicsContext gc, boolean forceFullRepaint) {
		gc.setColor(0x111111);
		gc.fillRect(0, 0, DialogFactory.screenWidth, DialogFactory.screenHeight);
		paintContent(gc);
		paintTitle(gc);
		commands.paint(gc);

		// The subtitle is drawn only when stage differs from 1, at half the screen width and
		// subtitleOffset pixels above the bottom edge.
		if(stage != 1)
		{
			DialogFactory.getTitleFont().drawAligned(gc, subtitle,  DialogFactory.screenWidth / 2, DialogFactory.screenHeight  - Resources.subtitleOffset, 3);
		}
		
		if((popup != null) )
            popup.paint(gc);
	}

	public void paintContent(GraphicsContext g)
	{

	}
	
	
	public void update () {
		
	}
	public void paintTitle(GraphicsContext g) {

		// With an empty title, the header strip is not repainted, so paintContent's drawing stays
		// visible there.
		if ("".equals(title)) {
			return;
		}
		g.setColor(0x111111);
			g.fillRect(0, 0, DialogFactory.screenWidth, Resources.headerHeight);
			g.setColor(0xFFFFFF);

			DialogFactory.getTitleFont().drawAligned(g, title, DialogFactory.screenWidth / 2, Resources.headerHeight / 2 - 1, 3);
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setLeftCommand(Command command) {
		this.commands.setLeftCommand(command);
	}

	public final void setRightCommand(Command command) {
		this.commands.setRightCommand(command);
	}
	public void onCommand(String action, Object[] args)
	{

	}

	public final String getTitle() {

		return title;
	}

	protected final void loadData(String url, String method, Hashtable headers) {
		
			showLoadingDialog(url, method, headers, false, 0);
	}

	/**
	 * The LoadingDialog replaces any current popup. The cookie sent is always empty here, and
	 * readMode is applied before the load starts.
	 */
	protected final void showLoadingDialog( String url, String method, Hashtable headers, boolean cancelable, int readMode) {
				LoadingDialog dialog = new LoadingDialog("Loading...", this);
				dialog.setReadMode(readMode);
				popup = dialog;

				String cookie="";
				System.out.println("COOKIE " + cookie);
				dialog.load(url,method, cookie, false, true, headers, cancelable);
	}

	/**
	 * Works like showLoadingDialog, but the dialog is disabled and the caller chooses its
	 * visibility. autoClose is passed for both flags that showLoadingDialog sets to false and
	 * true, and readMode is applied after load has been called.
	 */
	protected final void showLoadingDialogFull(String url, String method, Hashtable headers, boolean cancel, boolean visible, boolean autoClose, int readMode) {
				LoadingDialog dialog = new LoadingDialog("Loading...", this);
				popup = dialog;
				String cookie="";
				System.out.println("COOKIE " + cookie);
				dialog.setEnabled(false);
				dialog.setVisible(visible);
				dialog.load(url, method, cookie, autoClose, autoClose, headers, cancel);
				dialog.setReadMode(readMode);
	}

	public void onEvent(Event e)
	{

	}
}
