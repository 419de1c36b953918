// Server stand-in, fortune part: 001's (Xem) server cannot be had, so ServerStandIn hands 001's requests here when
// -Dstandin.app=001. Each reading is chosen from the texts it ships (fortunes.txt) by its input: the same input always
// gives the same reading. Its config keeps the activation in force: a premium number that the SMS stand-in bills.
package net.norvovo.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FortuneStandIn {
	/** The premium numbers: the activation and a reading's SMS. */
	public static final String ACTIVE_NUMBER = "8977", READING_NUMBER = "8976";
	private final Map<String, List<String>> texts = new LinkedHashMap<String, List<String>>();
	/** The dream topics, each {topic, meaning}. */
	private final List<String[]> dreams = new ArrayList<String[]>();

	FortuneStandIn() throws IOException {
		org.microemu.cldc.sms.Connection.addPremiumNumber(ACTIVE_NUMBER);
		org.microemu.cldc.sms.Connection.addPremiumNumber(READING_NUMBER);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				FortuneStandIn.class.getResourceAsStream("/fortunes.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split("\t");
			if (f[0].equals("mo"))
				dreams.add(new String[] { f[1], f[2] });
			else if (!f[0].startsWith("#"))
				texts.computeIfAbsent(f[0], kind -> new ArrayList<String>()).add(f[1]);
		}
	}

	/** The JSON reply to one URL. */
	String answer(String url) throws IOException {
		if (url.startsWith("http://service.example/message2.php?version="))
			return "[{\"notice\":" + FootballStandIn.quote("Chào mừng bạn đến với Xem, phần mềm bói toán vui!")
					+ ",\"charge\":" + FootballStandIn.quote("Để sử dụng Xem, gửi tin nhắn " + FootballStandIn.PRICE
							+ "đ tới " + ACTIVE_NUMBER)
					+ ",\"message\":\"XEM KH\",\"recipient\":\"" + ACTIVE_NUMBER + "\",\"smstext\":\"XEM KQ\",\"smsnumber\":\""
					+ READING_NUMBER + "\"}]";
		if (url.equals("http://api.fortune.example/list_gmgm")) {
			StringBuilder json = new StringBuilder();
			for (String[] dream : dreams)
				json.append(json.length() > 0 ? "," : "").append("{\"topic\":").append(FootballStandIn.quote(dream[0]))
						.append(",\"meaning\":").append(FootballStandIn.quote(dream[1])).append("}");
			return "[" + json + "]";
		}
		// a URL that an HTTP request line cannot carry (a space, a letter outside ASCII) is a bad request
		if (!url.matches("[\\x21-\\x7e]*"))
			return "Bad Request";
		String path = url.replaceFirst("^http://(service|api\\.fortune)\\.example/", "");
		int slash = path.indexOf('/');
		List<String> kind = slash > 0 ? texts.get(path.substring(0, slash)) : null;
		String input = slash > 0 ? URLDecoder.decode(path.substring(slash + 1), "UTF-8") : "";
		if (kind == null || input.isEmpty())
			return "[]";
		// the letters of the names, the digits of a ticket, a date or a number, summed
		int sum = 0;
		for (int c : input.codePoints().toArray())
			sum += Character.isDigit(c) ? Character.digit(c, 10) : Character.isLetter(c) ? Character.toLowerCase(c) : 0;
		return "[" + FootballStandIn.quote(kind.get(sum % kind.size())) + "]";
	}
}
