package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaidLiveIT {
	@Test
	public void theLiveReportAsksForItsPayment() throws Exception {
		PaidIT.payTheGate();
		press(UP, FIRE);
		waitFor("UpdateScreen");
		for (int i = 0; i < 50 && field(screen(), "dialog") == null; i++)
			Thread.sleep(100);
		assertEquals("Để xem tường thuật trực tiếp, gửi tin nhắn 1000đ tới 8777", text(field(screen(), "dialog"), "lines"));
	}
}
