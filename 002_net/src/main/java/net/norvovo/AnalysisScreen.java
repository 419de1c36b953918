package net.norvovo;

import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;
import unnamed.ActionListener;
import unnamed.Command;
import unnamed.EventArgs;
import unnamed.GraphicsContext;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.TextItem;

/**
 * Singleton screen showing one text block in a scrolling list. Command 0 returns to parent, and
 * command 1 opens the tip for the selected match.
 */
public final class AnalysisScreen extends Screen implements ActionListener {
	private static AnalysisScreen instance;
	private TextItem resultText;
	private ScrollList resultList;
	
	public static AnalysisScreen getInstance() {
		if (instance == null)
			instance = new AnalysisScreen();
		return instance;
	}
	
	public AnalysisScreen() {
		resultList = new ScrollList(
				Resources.headerHeight,
				DialogFactory.screenHeight
				- Resources.headerAndBarHeight, this);
			
		resultList.disableAutoFollow(false);
		resultList.setMaxStep(
			DialogFactory.getTextFont().getHeight() + Resources.smallGap);	
		
		resultText = new TextItem();
		// The text item spans the same area as the list, from below the header down to screen
		// height minus header and bar.
		resultText.setTop(Resources.headerHeight);
		resultText.setHeight(DialogFactory.screenHeight - Resources.headerAndBarHeight);
		
		setLeftCommand(new Command(1, "Phân tích"));
		setRightCommand(new Command(0, Strings.get("COMMON_BACK")));
		super.addListener(this);
	}
	
	public final void tick(int deltaTime) {
		super.tick(deltaTime);
		if (resultList != null) {
			resultList.tick(deltaTime);
		}
	}

	public final void onCommand(EventArgs e) {
		if (e.getValue() instanceof Command) {
			switch (((Command) e.getValue()).getId()) {
			case 0: {
				AppNavigator.getInstance().show(parent);
				return;
			}
			
			case 1: {
				TipScreen.getInstance().setParent(this);
				// AppState.selectedMatch must be non-null here, because its url is read without a
				// check.
				TipScreen.getInstance().setTip(AppState.selectedMatch.url);
				TipScreen.getInstance().setTitle("Phân tích");
				AppNavigator.getInstance().show(TipScreen.getInstance());
				return;
			}
			}
		}
	}
	
	public final void setResultText(String home, String away) {
		// The two parts are joined with no separator. The list is cleared, so it only ever holds
		// this one item.
		resultText.setText(home + away);
		resultList.items.clear();
		resultList.addItem(resultText);
		
		resultList.selectFirst();
		resultList.layout();
	}
	
	public final void paintContent(GraphicsContext g) {
		g.setColor(0x111111);
		g.fillRect(0, 0, DialogFactory.screenWidth, DialogFactory.screenHeight);
		resultList.paint(g);
	}

	public final boolean handleKey(int key) {
		if (super.handleKey(key)) {
			return true;
		}
		
		if (resultList.handleKey(key)) {
			return true;
		}
		return false;
	}

	public final void onEnter() {
		resultList.reset();
	}
}
