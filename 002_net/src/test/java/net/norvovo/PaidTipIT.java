package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.FootballStandIn;

public class PaidTipIT {
	@Test
	public void aPaidTipShowsItsText() throws Exception {
		start();
		Connection.markPaid(FootballStandIn.TIP_NUMBER);
		press(RIGHT_SOFT, DOWN, DOWN, FIRE);
		waitFor("MatchListScreen3");
		TipIT.openItsTips();
		press(FIRE);
		GateIT.agree("Để xem tip này, gửi tin nhắn 1000đ tới 8077");
		waitFor("InfoScreen");
		assertArrayEquals(new String[] { "8077", "BANH TIP" }, Connection.outbox.get(0));
		assertEquals("Chọn Liverpool hòa kèo", text(field(screen(), "text"), "lines"));
		press(RIGHT_SOFT);
		waitFor("TipListScreen");
	}
}
