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
	}
}
