package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.ServerStandIn;

public class PaidIT {
	@Before
	public void payForBoth() throws Exception {
		start();
		Connection.markPaid(ServerStandIn.LUCKY_NUMBER);
		Connection.markPaid(ServerStandIn.TABLE_NUMBER);
	}

	@Test
	public void paidLuckyNumbersShowTheirText() throws Exception {
		StartIT.chooseRegion(0);
		press(FIRE);
		LuckyIT.confirm("Để xem số lộc, gửi tin nhắn 1000đ tới 8677");
		waitFor("InfoScreen");
		assertArrayEquals(new String[] { "8677", "PHANG LOC MB" }, Connection.outbox.get(Connection.outbox.size() - 1));
		String text = text(field(screen(), "textBox"), "lines");
		assertTrue(text, text.matches("Số lộc miền Bắc: (\\d\\d) Bộ ba: \\1 - \\d\\d - \\d\\d Song thủ: \\1 - \\d\\d Tính từ 30 lần quay.*"));
	}

	@Test
	public void aPaidProbabilityTableOfAProvinceShowsEachEndingsShare() throws Exception {
		StartIT.chooseRegion(1);
		press(DOWN, FIRE);
		waitFor("OrderScreen");
		press(FIRE);
		LuckyIT.confirm("Để xem bảng xác suất, gửi tin nhắn 1000đ tới 8577");
		waitFor("StatsScreen");
		assertArrayEquals(new String[] { "8577", "PHANG XS MB" }, Connection.outbox.get(Connection.outbox.size() - 1));
		Object[] rows = (Object[]) field(field(screen(), "statsPanel"), "pages");
		assertEquals(100, rows.length);
		double sum = 0;
		for (int i = 0; i < rows.length; i++) {
			double percent = Double.parseDouble((String) field(rows[i], "percent"));
			assertTrue(i == 0 || percent <= Double.parseDouble((String) field(rows[i - 1], "percent")));
			sum += percent;
		}
		// each share is rounded to a tenth
		assertEquals(100, sum, 1.5);
	}
}
