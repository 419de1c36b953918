package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class LiveIT {
	@Before
	public void openTheLiveReport() throws Exception {
		start();
		press(FIRE);
		waitFor("UpdateScreen");
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || !(Boolean) field(field(screen(), "dialog"), "painted")); i++)
			Thread.sleep(100);
		assertEquals("Để xem tường thuật trực tiếp, gửi tin nhắn 1000đ tới 8777", text(field(screen(), "dialog"), "text"));
	}

	@Test
	public void anUnpaidPremiumSmsKeepsTheReportLocked() throws Exception {
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Gửi tin nhắn không thành công", text(field(screen(), "dialog"), "text"));
		assertEquals(1000, appClass("net.norvovo.SmsState").getField("price").get(null));
		assertEquals(true, field(screen(), "active"));
		assertTrue(Connection.outbox.isEmpty());
		press(RIGHT_SOFT);
		waitFor("MainMenu");
	}
}
