package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StatsIT {
	@Before
	public void openStatsMenu() throws Exception {
		start();
		press(DOWN, FIRE);
		waitFor("StatsMenu");
	}

	@Test
	public void frequencyOfAWeekListsEveryEndingAndSortsByFrequency() throws Exception {
		press(FIRE);
		waitFor("DaySelectScreen");
		press(FIRE);
		waitFor("SortScreen");
		int[][] rows = (int[][]) field(field(screen(), "chart"), "rows");
		assertEquals(100, rows.length);
		int prizes = 0;
		for (int n = 0; n < 100; n++) {
			assertEquals(n, rows[n][0]);
			prizes += rows[n][1];
		}
		assertEquals(7 * 27, prizes);
		press(LEFT_SOFT, DOWN, FIRE);
		for (int n = 1; n < 100; n++)
			assertTrue(rows[n - 1][1] <= rows[n][1]);
	}

	@Test
	public void anyPairShowsHowOftenItCame() throws Exception {
		press(DOWN, FIRE);
		waitFor("PairPickScreen");
		press(FIRE);
		type("27");
		press(DOWN, FIRE);
		waitFor("DaySelectScreen");
		press(DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("TK cặp số", title());
		String text = text(field(screen(), "infoView"), "lines");
		assertTrue(text, text.matches("Cặp số 27 về \\d+ lần trong 30 ngày qua.*"));
	}

	@Test
	public void pairsNotDrawnListsTheMissingEndings() throws Exception {
		press(DOWN, DOWN, FIRE);
		waitFor("LottoStatsScreen");
		press(FIRE);
		type("5");
		press(DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("Cặp số chưa về", title());
		String text = text(field(screen(), "infoView"), "lines");
		assertTrue(text, text.matches("Các cặp số chưa về trong 5 ngày qua: \\d\\d(, \\d\\d)*"));
	}

	@Test
	public void daysOutsideOneToThirtyAreRefused() throws Exception {
		press(DOWN, DOWN, FIRE);
		waitFor("LottoStatsScreen");
		press(FIRE);
		type("31");
		press(DOWN, FIRE);
		Object dialog = field(screen(), "dialog");
		assertTrue(text(dialog, "text").startsWith("Vui lòng nhập số ngày hợp lệ"));
		press(RIGHT_SOFT);
		assertEquals(null, field(screen(), "dialog"));
		assertEquals("LottoStatsScreen", screen().getClass().getSimpleName());
	}

	@Test
	public void aStatusTheServerRefusesShowsItsMessageUntilCancelled() throws Exception {
		press(DOWN, FIRE);
		waitFor("PairPickScreen");
		press(FIRE);
		type("-1");
		press(DOWN, FIRE);
		waitFor("DaySelectScreen");
		press(FIRE);
		Thread.sleep(1000);
		Object dialog = field(screen(), "dialog");
		assertEquals("DownloadScreen", dialog.getClass().getSimpleName());
		assertEquals("Yêu cầu không hợp lệ", text(dialog, "text"));
		press(RIGHT_SOFT);
		assertEquals(null, field(screen(), "dialog"));
	}
}
