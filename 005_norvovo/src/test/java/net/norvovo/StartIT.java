package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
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

	static String selected(Object screen) throws Exception {
		return (String) field(field(field(screen, "menu"), "selected"), "title");
	}

	// picks the region and waits for 005's four-item menu
	static void chooseRegion(int downs) throws Exception {
		for (int i = 0; i < downs; i++)
			press(DOWN);
		press(FIRE);
		waitFor("MainMenu");
	}

	@Test
	public void theSplashsConfigThenTheRegionChoiceLeadToTheFourItemMenuAndBackToQuit() throws Exception {
		assertEquals("true", appClass("net.norvovo.AppConfig").getField("activeFlag").get(null));
		chooseRegion(0);
		assertEquals("Phang", title());
		assertEquals("Tường thuật", selected(screen()));
		press(DOWN, DOWN, DOWN);
		assertEquals("Gửi cho bạn bè", selected(screen()));
		press(RIGHT_SOFT);
		waitFor("RegionSelectScreen");
		Object phang = MIDletBridge.getCurrentMIDlet();
		press(RIGHT_SOFT);
		assertNotSame(phang, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void aboutShowsTheInfoTextVersionAndSupport() throws Exception {
		chooseRegion(0);
		press(DOWN, DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("Giới thiệu", title());
		String text = text(field(screen(), "textBlock"), "lines");
		assertTrue(text, text.startsWith("Phang - thống kê xổ số ba miền"));
		assertTrue(text, text.endsWith("1.0.0 Hỗ trợ: support@stats.example"));
		press(RIGHT_SOFT);
		waitFor("MainMenu");
	}

	@Test
	public void shareDeliversTheTypedMessageToTheTypedNumber() throws Exception {
		chooseRegion(0);
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor("ShareScreen");
		press(FIRE);
		type("0912345678");
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("0912345678", Connection.outbox.get(Connection.outbox.size() - 1)[0]);
		assertEquals("Gửi tin nhắn thành công", text(field(screen(), "dialog"), "lines"));
	}
}
