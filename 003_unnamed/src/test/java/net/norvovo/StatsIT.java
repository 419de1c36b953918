package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;

import org.junit.Before;
import org.junit.Test;

public class StatsIT {
	@Before
	public void openTheNorthernStatistics() throws Exception {
		start();
		StartIT.chooseRegion(0);
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor("StatsMenu");
	}

	// the rows of the frequency chart: {ending, times}
	static int[][] chart() throws Exception {
		waitFor("FrequencyStatsScreen");
		return (int[][]) field(field(screen(), "chart"), "rows");
	}

	static int total(int[][] rows) {
		int sum = 0;
		for (int[] row : rows)
			sum += row[1];
		return sum;
	}

	// the text of the dialog on the current screen, once it shows
	static String dialog() throws Exception {
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || !(Boolean) field(field(screen(), "dialog"), "painted")); i++)
			Thread.sleep(100);
		return text(field(screen(), "dialog"), "lines");
	}

	static void pickDate(int year, int month, int day) throws Exception {
		javax.microedition.lcdui.Displayable form = display().getCurrent();
		Calendar date = Calendar.getInstance();
		date.set(year, month - 1, day);
		((DateField) field(form, "dateField")).setDate(date.getTime());
		display().commandAction((Command) field(form, "viewCommand"), form);
	}

	@Test
	public void resultOfADate() throws Exception {
		press(FIRE);
		pickDate(2026, 12, 9);
		waitFor("ResultScreen");
		String text = text(field(screen(), "resultText"), "lines");
		assertTrue(text, text.startsWith("KQXS Miền Bắc ngày 09/12 Đặc biệt: 25250 Giải nhất: 78767"));
	}

	@Test
	public void aDateWithNoDrawGetsTheServersMessage() throws Exception {
		press(FIRE);
		pickDate(2025, 11, 30);
		Thread.sleep(1000);
		assertEquals("Không có kết quả xổ số ngày 2025-11-30", text(field(screen(), "dialog"), "lines"));
		press(RIGHT_SOFT);
		assertEquals(null, field(screen(), "dialog"));
	}

	@Test
	public void frequencyOverAWeekSortedBothWaysAndOverTypedDays() throws Exception {
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(FIRE);
		int[][] rows = chart();
		assertEquals(100, rows.length);
		assertEquals(27 * 7, total(rows));
		press(LEFT_SOFT, DOWN, FIRE);
		for (int i = 1; i < rows.length; i++)
			assertTrue(rows[i - 1][1] <= rows[i][1]);
		press(LEFT_SOFT, FIRE);
		for (int i = 0; i < rows.length; i++)
			assertEquals(i, rows[i][0]);
		press(RIGHT_SOFT);
		waitFor("PeriodMenu");
		press(DOWN, DOWN, DOWN, FIRE);
		type("100");
		assertEquals(27 * 100, total(chart()));
	}

	@Test
	public void aTypedPairOverAWeek() throws Exception {
		press(DOWN, DOWN, FIRE);
		waitFor("PairScreen");
		press(FIRE);
		type("27");
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(FIRE);
		waitFor("InfoScreen");
		String text = text(field(screen(), "textBox"), "lines");
		assertTrue(text, text.startsWith("Cặp số 27 về 2 lần trong 7 ngày qua:"));
	}

	@Test
	public void pairsNotDrawnOverTypedDays() throws Exception {
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor("RecentDaysScreen");
		press(FIRE);
		type("5");
		press(DOWN, FIRE);
		waitFor("InfoScreen");
		String text = text(field(screen(), "textBox"), "lines");
		assertTrue(text, text.startsWith("Các cặp số chưa về trong 5 ngày qua: 10, 11, 21, 25, 30,"));
	}

	@Test
	public void inputsOutsideTheirRangesAreRefused() throws Exception {
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(DOWN, DOWN, DOWN, FIRE);
		type("400");
		assertEquals("Vui lòng nhập số ngày hợp lệ", dialog());
		press(RIGHT_SOFT, RIGHT_SOFT);
		waitFor("StatsMenu");
		press(DOWN, FIRE);
		waitFor("PairScreen");
		press(FIRE);
		type("5");
		press(DOWN, FIRE);
		assertEquals("Vui lòng nhập cặp số hợp lệ", dialog());
		press(RIGHT_SOFT, RIGHT_SOFT);
		waitFor("StatsMenu");
		press(DOWN, FIRE);
		waitFor("RecentDaysScreen");
		press(FIRE);
		type("-");
		press(DOWN, FIRE);
		assertEquals("Vui lòng nhập số ngày hợp lệ (từ 0 đến 30)", dialog());
	}
}
