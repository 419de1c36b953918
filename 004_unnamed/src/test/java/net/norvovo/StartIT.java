package net.norvovo;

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

	@Test
	public void splashLeadsToTheMainMenuWhoseSelectionMoves() throws Exception {
		assertEquals("Phang", Emulator.title());
		Object menu = Emulator.field(Emulator.screen(), "menu");
		assertEquals("Tường thuật", Emulator.field(Emulator.field(menu, "selected"), "label"));
		Emulator.press(Emulator.DOWN);
		assertEquals("Thống kê", Emulator.field(Emulator.field(menu, "selected"), "label"));
	}

	@Test
	public void aboutShowsTheInfoTextAndVersionThenBackReturns() throws Exception {
		Emulator.press(Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		Emulator.waitFor("InfoScreen");
		assertEquals("Giới thiệu", Emulator.title());
		String text = Emulator.text(Emulator.field(Emulator.screen(), "infoView"), "lines");
		assertTrue(text, text.startsWith("Phang - thống kê xổ số") && text.endsWith("Phiên bản 1.0.0"));
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("MainMenu");
	}

	@Test
	public void quitDestroysTheMidlet() throws Exception {
		Object phang = MIDletBridge.getCurrentMIDlet();
		Emulator.press(Emulator.RIGHT_SOFT);
		assertNotSame(phang, MIDletBridge.getCurrentMIDlet());
		assertEquals("net.norvovo.Phang", phang.getClass().getName());
	}
}
