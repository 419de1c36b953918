package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class LuckyIT {
	// the confirm dialog that follows the download of a paid page
	static void confirm(String message) throws Exception {
		for (int i = 0; i < 50 && (field(screen(), "dialog") == null || field(screen(), "dialog").getClass().getSimpleName().equals("DownloadDialog")); i++)
			Thread.sleep(100);
		assertEquals(message, text(field(screen(), "dialog"), "lines"));
		press(LEFT_SOFT);
		Thread.sleep(500);
	}

	@Test
	public void unpaidLuckyNumbersStayHidden() throws Exception {
		start();
		StartIT.chooseRegion(0);
		press(FIRE);
		confirm("Để xem số lộc, gửi tin nhắn 1000đ tới 8677");
		assertEquals("MainMenu", screen().getClass().getSimpleName());
		assertEquals("Gửi tin nhắn không thành công", text(field(screen(), "dialog"), "lines"));
		assertTrue(Connection.outbox.isEmpty());
		press(RIGHT_SOFT);
		assertEquals(null, field(screen(), "dialog"));
	}
}
