package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartIT {
	@Before
	public void start() throws Exception {
		Emulator.start();
	}

	static String selected(Object screen) throws Exception {
		return (String) field(field(field(screen, "menu"), "selected"), "title");
	}

	// picks the region, waits for the config download and the main menu
	static void chooseRegion(int downs) throws Exception {
		for (int i = 0; i < downs; i++)
			press(DOWN);
		press(FIRE);
		waitFor("MainMenu");
	}

	@Test
	public void splashLeadsToTheRegionChoice() throws Exception {
		assertEquals("Chọn KQXS", title());
		assertEquals("Miền Bắc", selected(screen()));
		press(DOWN, DOWN);
		assertEquals("Miền Nam", selected(screen()));
	}

	@Test
	public void aRegionFetchesTheConfigOnceAndShowsTheMainMenu() throws Exception {
		chooseRegion(0);
		assertEquals("Phang", title());
		assertEquals("Số lộc", selected(screen()));
		assertEquals("8677", appClass("net.norvovo.AppConfig").getField("primaryNum").get(null));
		assertEquals(255, appClass("net.norvovo.AppConfig").getField("regionCode").get(null));
		press(RIGHT_SOFT);
		waitFor("RegionSelectScreen");
		chooseRegion(2);
		assertEquals(5, appClass("net.norvovo.AppConfig").getField("regionId").get(null));
	}

	@Test
	public void aboutShowsTheInfoTextVersionAndSupport() throws Exception {
		chooseRegion(0);
		press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor("InfoScreen");
		assertEquals("Giới thiệu", title());
		String text = text(field(screen(), "textBox"), "lines");
		assertTrue(text, text.startsWith("Phang - thống kê xổ số ba miền"));
		assertTrue(text, text.endsWith("Phiên bản Phang 1.0.0 Hỗ trợ: support@stats.example"));
		press(RIGHT_SOFT);
		waitFor("MainMenu");
	}

	@Test
	public void quitDestroysTheMidlet() throws Exception {
		Object phang = MIDletBridge.getCurrentMIDlet();
		press(RIGHT_SOFT);
		assertNotSame(phang, MIDletBridge.getCurrentMIDlet());
		assertEquals("net.norvovo.Phang", phang.getClass().getName());
	}
}
