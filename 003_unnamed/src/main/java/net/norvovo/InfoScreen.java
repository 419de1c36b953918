/*
 * Shows a block of text in a scrollable list on one shared screen, then returns to whichever
 * screen was stored as its parent. Callers set the parent and title, call showText to replace the
 * text and move the list back to its top, and then ask the navigator to show this screen. Key
 * presses go first to the base screen and then to the list, and every key event is followed by a
 * scroll update.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.CommandListener;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.ScrollList;
import unnamed.Screen;
import unnamed.Style;
import unnamed.Strings;
import unnamed.TextItem;
import unnamed.ValueHolder;

public final class InfoScreen extends Screen implements CommandListener {
	
	
	/**
	 * The list fills the space between the header and the bottom bar, so its height is the screen
	 * height minus both.
	 */
	private ScrollList menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
	private TextItem textBox;
	private static InfoScreen instance;
	
	public static InfoScreen getInstance() {
		if(instance == null) {
			instance = new InfoScreen();
		}
		return instance;
	}
	
	public InfoScreen() {
		menu.disableAutoScroll(false);
		// Each scroll step moves one text line: font height plus line spacing.
		menu.setPageStep(UiHelper.getFont().getHeight() + Style.lineSpacing);
		textBox = new TextItem();
		textBox.setY(Style.headerHeight);
		textBox.setHeight(UiHelper.screenHeight - Style.headerAndBarHeight);
		menu.addItem(textBox);
		setRightCommand(new IdLabel(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
	}

	@Override
	public final void keyEvent(int keyCode) {
		super.keyEvent(keyCode);
		if (menu != null) {
			menu.applyScroll();
		}	
	}

	@Override
	public final void onCommand(ValueHolder value) {
		if (value.getValue() instanceof IdLabel) {
            switch (((IdLabel) value.getValue()).getId()) {
                case 0:
                    // Goes back to the parent set by the caller; MainMenu and PeriodMenu set it
                    // before showing this screen.
                    AppController.instance.getNavigator().show(this.parent);
                    break;
            }
            return;
        }
	}
	
	public final void showText(String title, String body) {
		// Title and body are joined with no separator, so callers add their own line breaks;
		// PeriodMenu passes "\n" as the body.
		textBox.setText(title + body);
		menu.selectFirst();
		menu.layout();
	}
	
	@Override
	public final void paintContent(GraphicsContext graphicscontext) {
		menu.paint(graphicscontext);
	}

	@Override
	public final boolean handleKey(int i) {
		if (super.handleKey(i)) {
            return true;
        }
        if (menu.handleKey(i)) {
            return true;
        }
        return false;
	}

}
