package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class ShareIT {
	@Before
	public void openShare() throws Exception {
		start();
		StartIT.chooseRegion(0);
		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor("ShareScreen");
	}

	@Test
	public void theTypedMessageReachesTheTypedNumber() throws Exception {
		press(FIRE);
		type("0912345678");
		press(DOWN, FIRE);
		type("Xin chào");
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertArrayEquals(new String[] { "0912345678", "Xin chào" }, Connection.outbox.get(Connection.outbox.size() - 1));
		assertEquals("Gửi tin nhắn thành công", text(field(screen(), "dialog"), "lines"));
	}

	@Test
	public void withNoNumberTheSendFails() throws Exception {
		int sent = Connection.outbox.size();
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Gửi tin nhắn không thành công", text(field(screen(), "dialog"), "lines"));
		assertEquals(sent, Connection.outbox.size());
		press(RIGHT_SOFT);
		assertTrue(field(screen(), "dialog") == null);
	}
}
