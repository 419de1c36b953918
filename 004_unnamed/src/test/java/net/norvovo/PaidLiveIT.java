package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.ServerStandIn;

public class PaidLiveIT {
	@Test
	public void aPaidPremiumSmsUnlocksTheDaysDraw() throws Exception {
		start();
		Connection.markPaid(ServerStandIn.PREMIUM_NUMBER);
		press(FIRE);
		waitFor("UpdateScreen");
		// the pay dialog takes keys once it is painted
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || !(Boolean) field(field(screen(), "dialog"), "painted")); i++)
			Thread.sleep(100);
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertArrayEquals(new String[] { "8777", "PHANG global_j2me_x_1.0.0" }, Connection.outbox.get(0));
		assertEquals(0, appClass("net.norvovo.SmsState").getField("price").get(null));
		assertNull(field(screen(), "dialog"));
		assertEquals("Kết quả xổ số miền Bắc ngày 2026-12-09 Đặc biệt: 25250", text(field(screen(), "text"), "lines"));
	}
}
