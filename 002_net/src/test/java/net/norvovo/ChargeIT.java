package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.FootballStandIn;
import net.norvovo.stubs.ServerStandIn;

public class ChargeIT {
	@Test
	public void aPaidChargeStoresTheNextExpiryAndOpensTheGate() throws Exception {
		standIn = new ServerStandIn(0);
		standIn.useAsProxy();
		standIn.football.activation = false;
		start();
		Connection.markPaid(FootballStandIn.CHARGE_NUMBER);
		// the first run's expiry is already past: the charge popup
		press(RIGHT_SOFT, FIRE);
		GateIT.agree("Để gia hạn sử dụng 30 ngày, gửi tin nhắn 1000đ tới 8377");
		assertEquals("Thành công", StartIT.popup());
		press(RIGHT_SOFT);
		// the server date plus 30 days, in the code's 30-day months: the same day of the next month
		LocalDate today = LocalDate.now();
		int month = today.getMonthValue();
		String expiry = String.format("%02d/%02d/%d", today.getDayOfMonth(), month == 12 ? 1 : month + 1,
				month == 12 ? today.getYear() + 1 : today.getYear());
		assertEquals(expiry, appClass("net.norvovo.AppState").getField("expiryDate").get(null));
		// 30 days ahead is inside the rule
		press(FIRE);
		waitFor("MatchListScreen4");
	}
}
