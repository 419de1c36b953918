package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class GateIT {
	// answers the popup's left key once it shows
	static void agree(String popup) throws Exception {
		assertEquals(popup, StartIT.popup());
		press(LEFT_SOFT);
		for (int i = 0; i < 50 && (field(screen(), "popup") == null || !(Boolean) field(field(screen(), "popup"), "painted")); i++)
			Thread.sleep(100);
	}

	@Test
	public void anUnpaidActivationKeepsLiveScoresAndLeaguesShut() throws Exception {
		start();
		press(RIGHT_SOFT, FIRE);
		agree("Để kích hoạt chương trình, gửi tin nhắn 1000đ tới 8477");
		assertEquals("Gửi tin nhắn không thành công", StartIT.popup());
		press(RIGHT_SOFT);
		assertEquals("MainMenuScreen", screen().getClass().getSimpleName());
		press(DOWN, FIRE);
		waitFor("SuccessScreen");
		press(FIRE);
		agree("Để kích hoạt chương trình, gửi tin nhắn 1000đ tới 8477");
		assertEquals("Gửi tin nhắn không thành công", StartIT.popup());
		assertEquals("", appClass("net.norvovo.AppState").getField("status").get(null));
		assertTrue(Connection.outbox.isEmpty());
	}
}
