package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.FortuneStandIn;

public class ActivationIT {
	// a paid activation: its SMS, "Thành công", then "ACTIVE" stored in dore_charge and read back from it
	static void activate() throws Exception {
		start();
		Connection.markPaid(FortuneStandIn.ACTIVE_NUMBER);
		press(RIGHT_SOFT, LEFT_SOFT, LEFT_SOFT);
		Thread.sleep(500);
		assertEquals("Thành công", popup());
		press(RIGHT_SOFT);
		assertEquals("ACTIVE", appClass("net.norvovo.Settings").getField("chargeStatus").get(null));
		press(LEFT_SOFT);
		waitFor("FortuneMenu");
	}

	@Test
	public void aPaidActivationIsStoredAndOpensTheFortuneMenu() throws Exception {
		activate();
		assertArrayEquals(new String[] { "8977", "XEM KH" }, Connection.outbox.get(0));
		assertEquals("Các kiểu bói", title());
		Object list = field(screen(), "listPanel");
		int items = 0;
		for (Object item = field(field(list, "items"), "head"); item != null; item = field(item, "next"))
			items++;
		assertEquals(11, items);
		press(RIGHT_SOFT);
		waitFor("GenderScreen");
	}
}
