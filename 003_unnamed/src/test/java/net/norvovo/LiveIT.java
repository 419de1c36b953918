package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class LiveIT {
	// waits for the live screen's first poll and its paywall dialog
	static void waitForThePaywall() throws Exception {
		waitFor("UpdateScreen");
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || !(Boolean) field(field(screen(), "dialog"), "painted")); i++)
			Thread.sleep(100);
		assertEquals("Để xem tường thuật trực tiếp, gửi tin nhắn 1000đ tới 8777", text(field(screen(), "dialog"), "lines"));
	}

	@Test
	public void anUnpaidPremiumSmsKeepsTheNorthernDrawLocked() throws Exception {
		start();
		StartIT.chooseRegion(0);
		press(DOWN, DOWN, FIRE);
		waitForThePaywall();
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Gửi tin nhắn không thành công", text(field(screen(), "dialog"), "lines"));
		assertEquals(1000, appClass("net.norvovo.AppConfig").getField("price").get(null));
		assertEquals(true, field(screen(), "active"));
		assertTrue(Connection.outbox.isEmpty());
		press(RIGHT_SOFT);
		waitFor("MainMenu");
	}
}
