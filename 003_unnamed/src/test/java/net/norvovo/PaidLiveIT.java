package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.ServerStandIn;

public class PaidLiveIT {
	@Test
	public void aPaidPremiumSmsUnlocksAProvincesDraw() throws Exception {
		start();
		Connection.markPaid(ServerStandIn.PREMIUM_NUMBER);
		StartIT.chooseRegion(2);
		press(DOWN, DOWN, FIRE);
		waitFor("ProvinceScreen");
		press(FIRE);
		LiveIT.waitForThePaywall();
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertArrayEquals(new String[] { "8777", "PHANG vmg_j2me_x_1.0.0" }, Connection.outbox.get(0));
		assertEquals(0, appClass("net.norvovo.AppConfig").getField("price").get(null));
		assertNull(field(screen(), "dialog"));
		String text = text(field(screen(), "logText"), "lines");
		assertTrue(text, text.startsWith("Kết quả xổ số TP. Hồ Chí Minh ngày 2026-12-07 Giải tám: 85"));
		// the draw's last poll comes without the live marker: its text, with the special prize, still shows
		for (int i = 0; i < 12 && !text.contains("Giải nhất"); i++)
			text = nextPoll();
		text = nextPoll();
		assertTrue(text, text.contains("Đặc biệt"));
	}

	// the live screen's next poll, now rather than in 15 seconds: the text it leaves
	static String nextPoll() throws Exception {
		screen().getClass().getMethod("resetProgress").invoke(screen());
		Thread.sleep(700);
		return text(field(screen(), "logText"), "lines");
	}
}
