package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProvinceStatsIT {
	@Test
	public void aCentralProvincesFrequencyOverAWeek() throws Exception {
		start();
		StartIT.chooseRegion(1);
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor("OrderScreen");
		assertEquals("Thống kê", title());
		press(FIRE);
		waitFor("StatsMenu");
		int code = (Integer) appClass("net.norvovo.AppConfig").getField("regionCode").get(null);
		assertTrue(code >= 11 && code <= 13);
		press(DOWN, FIRE);
		waitFor("PeriodMenu");
		press(FIRE);
		// a province draws once a week: the 18 prizes of one draw
		assertEquals(18, StatsIT.total(StatsIT.chart()));
	}
}
