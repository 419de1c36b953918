// Server stand-in, football part: 002's (Banh) server cannot be had, so ServerStandIn hands 002's requests
// here when -Dstandin.app=002. It answers each URL with a JSON array computed from the football data it
// ships (football.txt) and from today's date; none is fixed. Its config keeps the licence in force: the
// activation and charge flags on, a premium number for each paid item, and no free trial.
package net.norvovo.stubs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class FootballStandIn {
	/** The premium numbers: a tip, the prediction game, the charge and the activation. */
	public static final String TIP_NUMBER = "8077", GAME_NUMBER = "8177", CHARGE_NUMBER = "8377",
			ACTIVE_NUMBER = "8477";
	static final int PRICE = 1000;

	FootballStandIn() {
		for (String number : new String[] { TIP_NUMBER, GAME_NUMBER, CHARGE_NUMBER, ACTIVE_NUMBER })
			org.microemu.cldc.sms.Connection.addPremiumNumber(number);
	}

	/** The JSON reply to one URL. */
	String answer(String url) {
		if (url.startsWith("http://m.app.example/message2.php?version="))
			return config();
		return "[]";
	}

	private static String charge(String what, String number) {
		return "Để " + what + ", gửi tin nhắn " + PRICE + "đ tới " + number;
	}

	/** The menu message, the tip SMS, the game SMS, the charge (server date, no trial days) and the activation. */
	private String config() {
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		return "[" + quote("Chào mừng bạn đến với Banh! Hôm nay " + today + ".") + ","
				+ "{\"msg\":" + quote(charge("xem tip này", TIP_NUMBER)) + ",\"syntax\":\"BANH TIP\",\"num\":\"" + TIP_NUMBER
				+ "\",\"popup\":\"Chưa có tip nào\"},"
				+ "{\"msg\":" + quote(charge("dự đoán", GAME_NUMBER)) + ",\"syntax\":\"BANH VUA\",\"num\":\"" + GAME_NUMBER + "\"},"
				+ "{\"msg\":\"\",\"syntax\":\"\",\"num\":\"\"},"
				+ "{\"msg\":\"" + today + "\",\"num\":\"" + CHARGE_NUMBER + "\",\"syntax\":\"BANH GH\",\"popup\":"
				+ quote(charge("gia hạn sử dụng 30 ngày", CHARGE_NUMBER)) + ",\"status\":\"true\",\"day\":\"-1\"},"
				+ "{\"num\":\"" + ACTIVE_NUMBER + "\",\"syntax\":\"BANH KH\",\"popup\":"
				+ quote(charge("kích hoạt chương trình", ACTIVE_NUMBER)) + ",\"status\":\"true\",\"day\":\"30\"}]";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
