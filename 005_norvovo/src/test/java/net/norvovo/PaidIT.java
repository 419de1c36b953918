package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.ServerStandIn;

public class PaidIT {
	// pays the activation, then the charge, from the menu's "Thống kê"
	static void payTheGate() throws Exception {
		start();
		Connection.markPaid(ServerStandIn.ACTIVE_NUMBER);
		Connection.markPaid(ServerStandIn.CHARGE_NUMBER);
		StartIT.chooseRegion(0);
		press(DOWN, FIRE, LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Thành công", text(field(screen(), "dialog"), "lines"));
		press(RIGHT_SOFT);
		assertEquals("ACTIVE", appClass("net.norvovo.AppConfig").getField("activeState").get(null));
		press(FIRE);
		assertEquals("Để gia hạn 30 ngày, gửi tin nhắn 1000đ tới 8877", text(field(screen(), "dialog"), "lines"));
		press(LEFT_SOFT);
		Thread.sleep(500);
		press(RIGHT_SOFT);
		assertArrayEquals(new String[] { "8277", "PHANG ON" }, Connection.outbox.get(Connection.outbox.size() - 2));
		assertArrayEquals(new String[] { "8877", "PHANG GH" }, Connection.outbox.get(Connection.outbox.size() - 1));
	}

	@Test
	public void theFrequencyStatisticRunsThroughThePeriodMenu() throws Exception {
		payTheGate();
		press(FIRE);
		waitFor("StatsMenu");
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(FIRE);
		waitFor("FrequencyStatsScreen");
	}
}
