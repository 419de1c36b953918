package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.cldc.sms.Connection;

public class StartIT {
	@Before
	public void start() throws Exception {
		Emulator.start();
	}

	// the popup on the current screen, once it shows (it takes keys once it is painted)
	static String popup() throws Exception {
		for (int i = 0; i < 50 && (field(screen(), "popup") == null || !(Boolean) field(field(screen(), "popup"), "painted")); i++)
			Thread.sleep(100);
		return text(field(screen(), "popup"), "lines");
	}

	@Test
	public void theConfigsMessageGreetsTheMainMenu() throws Exception {
		assertEquals("Banh", title());
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertEquals("Chào mừng bạn đến với Banh! Hôm nay " + today + ".", popup());
		assertEquals(today, appClass("net.norvovo.AppState").getField("dateText").get(null));
		press(RIGHT_SOFT);
		assertNull(field(screen(), "popup"));
		assertEquals(" Live Score", field(field(field(screen(), "menu"), "current"), "text"));
	}

	@Test
	public void infoShowsItsText() throws Exception {
		press(RIGHT_SOFT, DOWN, DOWN, DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("Thông tin", title());
		assertTrue(text(field(screen(), "text"), "lines").startsWith("Banh 2.0.0 Phần mềm tường thuật"));
	}

	@Test
	public void shareSendsTheLinkToTheTypedNumberAndFailsWithNone() throws Exception {
		press(RIGHT_SOFT, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor("ShareScreen");
		press(LEFT_SOFT);
		assertEquals("Gửi tin nhắn không thành công", popup());
		press(RIGHT_SOFT, FIRE);
		type("0912345678");
		press(LEFT_SOFT);
		assertEquals("Gửi tin nhắn thành công", popup());
		assertArrayEquals(new String[] { "0912345678", "Tai banh tai : http://a.app.example" },
				Connection.outbox.get(Connection.outbox.size() - 1));
	}

	@Test
	public void quitAsksThenEndsTheMidlet() throws Exception {
		Object banh = MIDletBridge.getCurrentMIDlet();
		press(RIGHT_SOFT, RIGHT_SOFT);
		assertEquals("Bạn có muốn thoát chương trình?", popup());
		press(LEFT_SOFT);
		assertNotSame(banh, MIDletBridge.getCurrentMIDlet());
		assertEquals("net.norvovo.Banh", banh.getClass().getName());
	}
}
