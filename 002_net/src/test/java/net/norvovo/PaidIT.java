package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import net.norvovo.stubs.FootballStandIn;

public class PaidIT {
	@Before
	public void activate() throws Exception {
		start();
		Connection.markPaid(FootballStandIn.ACTIVE_NUMBER);
		press(RIGHT_SOFT, FIRE);
		GateIT.agree("Để kích hoạt chương trình, gửi tin nhắn 1000đ tới 8477");
		assertEquals("Thành công", StartIT.popup());
		press(RIGHT_SOFT);
		assertEquals("ACTIVE", appClass("net.norvovo.AppState").getField("status").get(null));
	}

	static String row(Object list, int index) throws Exception {
		Object item = field(field(list, "items"), "head");
		for (int i = 0; i < index; i++)
			item = field(item, "next");
		return text(item, "lines");
	}

	@Test
	public void liveScoresListTheMatchInPlayWhoseEventsAndOddsReload() throws Exception {
		press(FIRE);
		waitFor("MatchListScreen4");
		Object match = field(field(screen(), "menuList"), "current");
		assertEquals("15' - Man City - Arsenal", field(match, "title"));
		assertEquals("0 - 0", field(match, "score"));
		press(FIRE);
		waitFor("InfoScreen2");
		press(FIRE);
		waitFor("LiveScreen");
		assertEquals("8' Kick-off", row(field(screen(), "menu"), 0));
		press(LEFT_SOFT);
		waitFor("OddsScreen");
		Thread.sleep(1000);
		Object odds = field(field(field(field(screen(), "menu"), "items"), "head"), "next");
		assertEquals("0.92 0.5 0.96", String.join(" ", (String[]) field(field(odds, "next"), "cells")));
		// back to the events: they reload from where they stopped, and the clock has run on
		press(LEFT_SOFT);
		waitFor("LiveScreen");
		Thread.sleep(1000);
		assertEquals("17' Foden (Man City)", row(field(screen(), "menu"), 1));
		assertEquals("33' Rice (Arsenal)", row(field(screen(), "menu"), 2));
	}

	@Test
	public void aLeaguesStandingsComeFromItsResults() throws Exception {
		press(DOWN, FIRE);
		waitFor("SuccessScreen");
		press(FIRE);
		waitFor("MatchListScreen");
		assertEquals("Ngoại hạng Anh", title());
		press(DOWN, FIRE);
		waitFor("StandingsScreen");
		Object table = field(screen(), "menu");
		Object row = field(field(field(table, "items"), "head"), "next");
		StringBuilder rows = new StringBuilder();
		for (; row != null; row = field(row, "next"))
			rows.append(field(row, "team")).append(' ').append(field(row, "points")).append(';');
		assertEquals("Liverpool 4;Arsenal 3;Man City 1;Chelsea 0;", rows.toString());
	}

	@Test
	public void aFinishedMatchShowsItsHistoryAndAsianOdds() throws Exception {
		press(DOWN, FIRE);
		waitFor("SuccessScreen");
		press(FIRE);
		waitFor("MatchListScreen");
		press(FIRE);
		waitFor("MatchListScreen4");
		assertEquals("Arsenal - Chelsea", field(field(field(screen(), "menuList"), "current"), "title"));
		press(FIRE);
		waitFor("InfoScreen2");
		press(FIRE);
		waitFor("HistoryScreen");
		assertEquals("80' Odegaard (Arsenal)", row(field(screen(), "menu"), 3));
		press(RIGHT_SOFT);
		waitFor("InfoScreen2");
		press(DOWN, FIRE);
		waitFor("AsiaOddsScreen");
		Object row = field(field(field(screen(), "menu"), "items"), "head");
		StringBuilder odds = new StringBuilder();
		for (; row != null; row = field(row, "next"))
			if (row.getClass().getSimpleName().equals("OddsRow"))
				odds.append(String.join(" ", (String[]) field(row, "cells"))).append(';');
		assertEquals("Chủ Tỷ Lệ Khách;0.90 0.5 0.95;Số bàn Trên Dưới;2.5 0.85 0.95;Thắng Hòa Thua;1.80 3.50 4.20;",
				odds.toString());
	}
}
