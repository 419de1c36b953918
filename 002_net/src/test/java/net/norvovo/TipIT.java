package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class TipIT {
	@Before
	public void openTheTips() throws Exception {
		start();
		press(RIGHT_SOFT, DOWN, DOWN, FIRE);
		waitFor("MatchListScreen3");
	}

	// the tip list of the selected match, through its menu's "Xem tip"
	static void openItsTips() throws Exception {
		press(LEFT_SOFT, DOWN, FIRE);
		waitFor("TipListScreen");
		assertEquals("Kèo châu Á", field(field(field(screen(), "menuList"), "current"), "text").toString().trim());
	}

	@Test
	public void anUnpaidTipStaysHidden() throws Exception {
		assertEquals("Arsenal - Liverpool", field(field(field(field(screen(), "matchList"), "current"), "source"), "title"));
		openItsTips();
		press(FIRE);
		GateIT.agree("Để xem tip này, gửi tin nhắn 1000đ tới 8077");
		assertEquals("Gửi tin nhắn không thành công", StartIT.popup());
		assertEquals("TipListScreen", screen().getClass().getSimpleName());
	}

	@Test
	public void aMatchWithNoTipsSaysSoFromItsAnalysisAndThePopupCloses() throws Exception {
		press(DOWN, DOWN, DOWN, LEFT_SOFT, FIRE);
		waitFor("AnalysisScreen");
		assertEquals("Trận derby Madrid luôn căng thẳng và ít bàn thắng.", text(field(screen(), "resultText"), "lines"));
		press(LEFT_SOFT);
		waitFor("TipScreen");
		press(LEFT_SOFT);
		assertEquals("Chưa có tip nào", StartIT.popup());
		press(RIGHT_SOFT);
		assertNull(field(screen(), "popup"));
		press(RIGHT_SOFT);
		waitFor("AnalysisScreen");
	}
}
