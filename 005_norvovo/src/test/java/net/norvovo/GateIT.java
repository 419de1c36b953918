package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class GateIT {
	@Before
	public void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void unpaidTheActivationFailsAndTheStatisticsStayShut() throws Exception {
		StartIT.chooseRegion(0);
		press(DOWN, FIRE);
		assertEquals("Để kích hoạt dịch vụ, gửi tin nhắn 1000đ tới 8277", text(field(screen(), "dialog"), "lines"));
		press(LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Gửi tin nhắn không thành công", text(field(screen(), "dialog"), "lines"));
		assertTrue(Connection.outbox.isEmpty());
		assertEquals("", appClass("net.norvovo.AppConfig").getField("activeState").get(null));
		press(RIGHT_SOFT, FIRE);
		assertEquals("MainMenu", screen().getClass().getSimpleName());
		assertEquals("Để kích hoạt dịch vụ, gửi tin nhắn 1000đ tới 8277", text(field(screen(), "dialog"), "lines"));
	}

	// the charge date opens the gate from the server's date to 30 days after it
	@Test
	public void theChargeWindowRunsFromTheServerDateToThirtyDaysAfter() throws Exception {
		Class<?> config = appClass("net.norvovo.AppConfig");
		Method window = appClass("net.norvovo.MainMenu").getDeclaredMethod("isWithinChargeWindow");
		window.setAccessible(true);
		config.getField("serverDate").set(null, "11/12/2026");
		String[] dates = { "11/12/2026", "11/01/2027", "12/01/2027", "10/12/2026", "" };
		boolean[] open = { true, true, false, false, false };
		for (int i = 0; i < dates.length; i++) {
			config.getField("chargeDate").set(null, dates[i]);
			assertEquals(dates[i], open[i], window.invoke(null));
		}
	}
}
