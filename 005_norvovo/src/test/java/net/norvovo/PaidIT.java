package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.ServerStandIn;

public class PaidIT {
	// pays the activation, then the charge, from the menu's "Thống kê"
	@Before
	public void payTheGate() throws Exception {
		start();
		Connection.markPaid(ServerStandIn.ACTIVE_NUMBER);
		Connection.markPaid(ServerStandIn.CHARGE_NUMBER);
		StartIT.chooseRegion(0);
		press(DOWN, FIRE, LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Thành công", text(field(screen(), "dialog"), "lines"));
		press(RIGHT_SOFT);
		assertEquals("ACTIVE", appClass("net.norvovo.AppConfig").getField("activeState").get(null));
		press(FIRE);
		assertEquals("Để gia hạn 30 ngày, gửi tin nhắn 1000đ tới 8877", text(field(screen(), "dialog"), "lines"));
		press(LEFT_SOFT);
		Thread.sleep(500);
		press(RIGHT_SOFT);
		assertArrayEquals(new String[] { "8277", "PHANG ON" }, Connection.outbox.get(Connection.outbox.size() - 2));
		assertArrayEquals(new String[] { "8877", "PHANG GH" }, Connection.outbox.get(Connection.outbox.size() - 1));
	}

	@Test
	public void theFrequencyStatisticRunsThroughThePeriodMenu() throws Exception {
		press(FIRE);
		waitFor("StatsMenu");
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(FIRE);
		waitFor("FrequencyStatsScreen");
	}

	@Test
	public void theDaysNotDrawnRefuseALoneMinus() throws Exception {
		press(FIRE);
		waitFor("StatsMenu");
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor("RecentDaysScreen");
		press(FIRE);
		type("-");
		press(DOWN, FIRE);
		assertEquals("Vui lòng nhập số ngày hợp lệ (từ 0 đến 30)", text(field(screen(), "dialog"), "lines"));
		press(RIGHT_SOFT, UP, FIRE);
		type("5");
		press(DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("Cặp số chưa về", title());
	}

	@Test
	public void theLiveReportAsksForItsPaymentThenShowsTheWholeDraw() throws Exception {
		press(UP, FIRE);
		waitFor("UpdateScreen");
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || !(Boolean) field(field(screen(), "dialog"), "painted")); i++)
			Thread.sleep(100);
		assertEquals("Để xem tường thuật trực tiếp, gửi tin nhắn 1000đ tới 8777", text(field(screen(), "dialog"), "lines"));
		// paid, the draw shows; its last poll comes without the live marker, and its text, the seventh prize, still shows
		Connection.markPaid(ServerStandIn.PREMIUM_NUMBER);
		press(LEFT_SOFT);
		Thread.sleep(500);
		String text = text(field(screen(), "textPanel"), "lines");
		for (int i = 0; i < 12 && !text.contains("Giải sáu"); i++)
			text = nextPoll();
		text = nextPoll();
		assertTrue(text, text.contains("Giải bảy"));
	}

	// the live screen's next poll, now rather than in 15 seconds: the text it leaves
	static String nextPoll() throws Exception {
		screen().getClass().getMethod("resetProgress").invoke(screen());
		Thread.sleep(700);
		return text(field(screen(), "textPanel"), "lines");
	}
}
