package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.cldc.sms.Connection;

public class StartIT {
	@Before
	public void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void theConfigsNoticeGreetsTheGenderChoiceWhichToggles() throws Exception {
		assertEquals("Bói toán", title());
		assertEquals("Chào mừng bạn đến với Xem, phần mềm bói toán vui!", popup());
		assertEquals("8977", appClass("net.norvovo.Settings").getField("recipient").get(null));
		press(RIGHT_SOFT);
		assertNull(field(screen(), "popup"));
		assertEquals(true, field(screen(), "maleSelected"));
		press(-4);
		assertEquals(false, field(screen(), "maleSelected"));
	}

	@Test
	public void anUnpaidActivationKeepsTheFortunesShut() throws Exception {
		press(RIGHT_SOFT, LEFT_SOFT);
		assertEquals("Để sử dụng Xem, gửi tin nhắn 1000đ tới 8977", popup());
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Gửi tin nhắn không thành công", popup());
		press(RIGHT_SOFT, LEFT_SOFT);
		assertEquals("GenderScreen", screen().getClass().getSimpleName());
		assertEquals("", appClass("net.norvovo.Settings").getField("chargeStatus").get(null));
		assertTrue(Connection.outbox.isEmpty());
	}

	@Test
	public void quitAsksThenEndsTheMidlet() throws Exception {
		Object xem = MIDletBridge.getCurrentMIDlet();
		press(RIGHT_SOFT, RIGHT_SOFT);
		assertEquals("Bạn có muốn thoát chương trình?", popup());
		press(LEFT_SOFT);
		assertNotSame(xem, MIDletBridge.getCurrentMIDlet());
		assertEquals("net.norvovo.boitoan", xem.getClass().getName());
	}
}
