/*
 * Drives the soft-key bar and a cascading popup menu. While hidden, paint shows the left and right
 * labels, and the left soft key either opens a non-empty menu or fires the left command, while the
 * right soft key fires the right command. While visible, each open level is drawn upward from just
 * above the bar. An open level is reached through a selected item that has a submenu and is
 * checked, and findSelectedItem follows that chain to the deepest level. Choosing an item without
 * a submenu clears the checked flags along the chain, passes the item to every listener and hides
 * the popup.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.DialogFactory;

public class PopupMenu {

	private Menu menu;
	private Command leftCommand;
	private Command rightCommand;
	private Vector listeners = new Vector();
	private boolean visible = false;
	/**
	 * setMenu and setLeftCommand keep this label in step: it is "Menu" when the menu has items,
	 * otherwise the left command's label, otherwise empty.
	 */
	private String leftLabel = "";
	private String rightLabel = "";
	/**
	 * Set to true when the left soft key opens the menu. The soft-key labels and the roles of -32
	 * and -64 depend on it.
	 */
	private boolean menuMode;
	private String selectText;
	private String cancelText;

	public PopupMenu()
	{
		selectText = Strings.get("COMMON_SELECT");
		cancelText = Strings.get("COMMON_CANCEL");
	}

	public final void paint(GraphicsContext gc)
	{
		if ( visible )
		{
			// draw current menu
			if ( menuMode )
			{
				DialogFactory.drawSoftKeys(gc, selectText,cancelText);
				// y starts just above the soft-key bar, and each level's box extends h pixels
				// upward from it.
				int x = 0, y = DialogFactory.screenHeight - Resources.barHeight - 2;
				Menu level = menu;
				// Row pitch is the font height plus 2, and h adds 6 px of padding. For example, 3
				// items in a 14 px font give 3 * 16 + 6 = 54.
				int lineHeight = DialogFactory.getPrimaryFont().getHeight() + 2;
				int h = level.getItems().size() * lineHeight + 6;
				while ( level != null )
				{
					// draw a menu
					gc.setColor( 0x000000 );
					gc.fillRect( x, y - h, level.getWidth(), h );
					gc.setColor( 0x5592ef );
					gc.drawRect( x, y - h, level.getWidth(), h );
					gc.setColor( 0xa8a8a8 );
					gc.drawLine( x + level.getWidth() + 1, y, x + level.getWidth() + 1, y - h + 2 );
					gc.drawLine( x + 2, y + 1, x + level.getWidth() + 1, y + 1 );
					gc.setColor( 0x5592ef );
					// Row i sits (size - i) row pitches above y. With 3 items and index 0
					// selected, the bar starts 3 * lineHeight + 3 px above y.
					gc.fillRect( x + 2, y - ((level.getItems().size() - level.getSelectedIndex()) * lineHeight) - 3, level.getWidth() - 3, DialogFactory.getPrimaryFont().getHeight() + 2 );

					for ( int i = 0; i < level.getItems().size(); i++ )
					{
						if ( level.getSelectedIndex() == i )
						{
							gc.setColor( 0xFFFFFF );
							// Anchor 6 combines the lcdui VCENTER (2) and LEFT (4) flags, so the y
							// passed in is the middle of the row.
							DialogFactory.getPrimaryFont().drawAligned( gc, level.getItems().elementAt( i ).toString(), x + 3 + 3, y - ((level.getItems().size() - i) * lineHeight) - 2 - 3 + lineHeight / 2, 6 );
						}
						else
						{
							gc.setColor( 0x000000 );
							DialogFactory.getSecondaryFont().drawAligned( gc, level.getItems().elementAt( i ).toString(), x + 3 + 3, y - ((level.getItems().size() - i) * lineHeight) - 2 - 3 + lineHeight / 2, 6 );
						}

						// draw ">"
						if ( ((MenuItem)level.getItems().elementAt( i )).getSubMenu() != null )
							DialogFactory.getPrimaryFont().drawAligned( gc, ">", x + level.getWidth() - 3, y - ((level.getItems().size() - i) * lineHeight) - 2 - 3 + lineHeight / 2, 10 );
					}

					// The drawing descends only while the selected item has a submenu and is
					// checked. x moves to the parent's right edge, limited so the submenu fits on
					// screen and stays at least 5 px from the left.
					if ( level.getSelectedItem().getSubMenu() != null && level.getSelectedItem().isChecked() )
					{
						x = Math.max( 5, Math.min( x + level.getWidth() - 2, DialogFactory.screenWidth - level.getSelectedItem().getSubMenu().getWidth() ) );
						// The submenu's top row lines up with the parent's selected row, and y is
						// capped at the top of the bar.
						y = Math.min( y - ((level.getItems().size() - level.getSelectedIndex() - level.getSelectedItem().getSubMenu().getItems().size()) * lineHeight) - 2, DialogFactory.screenHeight - Resources.barHeight );
						level = level.getSelectedItem().getSubMenu();
					}
					else
						break;
				}
			}
			else
			{
				DialogFactory.drawSoftKeys(gc, "Hủy","Chọn");
			}
		}
		else
		{
			DialogFactory.drawSoftKeys(gc, leftLabel, rightLabel);
		}
	}

	/**
	 * Returns true when the key is consumed. While the popup is hidden, only -32 and -64 are
	 * consumed, so callers can pass other keys on.
	 */
	public final boolean handleKey( int k )
	{
		if ( !visible )
		{
			switch ( k )
			{
				case -32:
					// left soft key
					if ( menu != null && menu.getItems().size() > 0 )
					{
						// Opening always selects the root's first item.
						visible = menuMode = true;
						menu.setSelectedIndex( 0 );
					}
					else if ( leftCommand != null )
						notifyListeners( leftCommand );
					return true;

				case -64:
					// right soft key
					if ( rightCommand != null )
						notifyListeners( rightCommand );
					return true;
			}
			return false;
		}
		else
		{
			switch ( k )
			{
				case -1:
					// lùi 1 item
					{
						// Moves the selection within the deepest open menu and wraps from the
						// first item to the last.
						Menu parent = findSelectedItem().getParentMenu();
						if ( parent.getSelectedIndex() > 0 )
							parent.setSelectedIndex( parent.getSelectedIndex() - 1 );
						else
							parent.setSelectedIndex( parent.getItems().size() - 1);
					}
					return true;

				case -2:
					// tiến 1 item
					{
						Menu parent = findSelectedItem().getParentMenu();
						// Moves the selection within the deepest open menu and wraps from the last
						// item back to the first.
						if ( parent.getSelectedIndex() < parent.getItems().size() - 1 )
							parent.setSelectedIndex( parent.getSelectedIndex() + 1 );
						else
							parent.setSelectedIndex( 0 );
					}
					return true;

				case -4:
					// left: only looks up the parent menu of the item
					{
						MenuItem i = findSelectedItem();
						i.getParentMenu();
					}
					return true;

				case -8:
					// sang phải, hiển thị menu con của item (nếu đang ở 1 item có menu con)
					{
						MenuItem i = findSelectedItem();
						if ( i.getSubMenu() != null )
						{
							i.getSubMenu().setSelectedIndex( 0 );
							// Checking the item opens its submenu, because paint and
							// findSelectedItem follow checked items that have submenus.
							i.setChecked( true );
						}
					}
					return true;

				case -16:
					// ok
					{
						// On an item with a submenu this opens the submenu; on any other item it
						// closes every open level, notifies the listeners and hides the popup.
						MenuItem i = findSelectedItem();
						if ( i.getSubMenu() != null )
						{
							i.getSubMenu().setSelectedIndex( 0 );
							i.setChecked( true );
						}
						else
						{
							Menu root = menu;
							if ( !menuMode )
								root = null;

							// reset trạng thái check của a
							for ( i = root.getSelectedItem(); i.getSubMenu() != null && i.isChecked(); i = i.getSubMenu().getSelectedItem() )
								i.setChecked( false );

							// The clearing loop stops on the same item findSelectedItem returned,
							// so listeners receive the chosen entry.
							notifyListeners( i );
							visible = false;
						}
					}
					return true;

				// -32 and -64 swap roles depending on menuMode: in menu mode the left key selects
				// and the right key closes.
				case -32:
					// select
					if ( menuMode )
						executeCommand();
					else
						visible = false;
					return true;

				case -64:
					// cancel
					if ( !menuMode )
						executeCommand();
					else
						visible = false;
					return true;
			}
			return false;
		}
	}

	/**
	 * Applies the same open-or-choose logic as the OK key, for the soft keys.
	 */
	private void executeCommand()
	{
		MenuItem i = findSelectedItem();
		if ( i.getSubMenu() != null )
		{
			i.getSubMenu().setSelectedIndex( 0 );
			i.setChecked( true );
		}
		else
		{
			Menu root = menu;
			if ( !menuMode )
				root = null;

			// reset trạng thái check của a
			for ( i = root.getSelectedItem(); i.getSubMenu() != null && i.isChecked(); i = i.getSubMenu().getSelectedItem() )
				i.setChecked( false );

			notifyListeners( i );
			visible = false;
		}
	}

	private void notifyListeners( Object val )
	{
		// One EventArgs is built and handed to every listener, in the order the listeners were
		// added.
		EventArgs args = new EventArgs( val );
		for ( int i = 0; i < listeners.size(); i++ )
		{
			((ActionListener)listeners.elementAt( i )).onCommand( args );
		}
	}

	/**
	 * Starts at the root's selected item and follows checked submenu links down to the selection
	 * in the deepest open menu.
	 */
	private MenuItem findSelectedItem()
	{
		if ( menuMode )
		{
			MenuItem i;
			for ( i = menu.getSelectedItem(); i.getSubMenu() != null && i.isChecked(); i = i.getSubMenu().getSelectedItem() )
			{
			}
			return i;
		}
		else
		{
			MenuItem i;
			for ( i = ((Menu)null).getSelectedItem(); i.getSubMenu() != null && i.isChecked(); i = i.getSubMenu().getSelectedItem() )
			{
			}
			return i;
		}
	}

	public final void addListener( ActionListener listener )
	{
		listeners.addElement( listener );
	}

	public final void setMenu( Menu menu )
	{
		this.menu = menu;
		// A non-empty menu takes priority over the left command for the left label.
		if ( this.menu != null && this.menu.getItems().size() > 0 )
			this.leftLabel = "Menu";
		else if ( this.leftCommand != null )
			this.leftLabel = this.leftCommand.getLabel();
		else
			this.leftLabel = "";
	}

	public final void setLeftCommand(Command command)
	{
		leftCommand = command;
        if (command == null)
            leftLabel = "";
		
		//if leftCommand && ( menu is empty || menu == null ) then leftLabel = leftCommand.getLabel
		//if menu && menu is not empty then leftLabel = "Menu"
		// else leftLabel = "";

		if ( leftCommand != null && (menu == null || (menu != null && menu.getItems().size() == 0)) )
			leftLabel = command.getLabel();
		else if ( menu != null && menu.getItems().size() > 0 )
			leftLabel = "Menu";
	}

	public final void setRightCommand(Command command)
	{
		rightCommand = command;
		// A null command clears the right label so paint shows nothing for that key.
		if ( rightCommand != null )
			rightLabel = command.getLabel();
		else
			rightLabel = "";
	}
}
