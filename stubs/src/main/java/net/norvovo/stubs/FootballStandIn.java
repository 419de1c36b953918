// Server stand-in, football part: 002's (Banh) server cannot be had, so ServerStandIn hands 002's requests
// here when -Dstandin.app=002. It answers each URL with a JSON array computed from the football data it
// ships (football.txt) and from today's date; none is fixed. Its config keeps the licence in force: the
// activation and charge flags on, a premium number for each paid item, and no free trial.
package net.norvovo.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FootballStandIn {
	/** The premium numbers: a tip, the prediction game, the charge and the activation. */
	public static final String TIP_NUMBER = "8077", GAME_NUMBER = "8177", CHARGE_NUMBER = "8377",
			ACTIVE_NUMBER = "8477";
	static final int PRICE = 1000;
	/** Off: the config asks for no activation, so the charge gate alone guards the content (a test's switch). */
	public volatile boolean activation = true;
	private final Map<String, String> leagues = new LinkedHashMap<String, String>();
	/** The matches: id, league, day from today, kick-off, home, away, state, events, odds. */
	private final List<String[]> matches = new ArrayList<String[]>();
	private final Map<String, String> analyses = new HashMap<String, String>();
	/** The tips: match, title, tip. */
	private final List<String[]> tips = new ArrayList<String[]>();
	/** How often the events of the match in play were asked for: its clock advances with each. */
	private int livePolls;

	FootballStandIn() throws IOException {
		for (String number : new String[] { TIP_NUMBER, GAME_NUMBER, CHARGE_NUMBER, ACTIVE_NUMBER })
			org.microemu.cldc.sms.Connection.addPremiumNumber(number);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				FootballStandIn.class.getResourceAsStream("/football.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split("\t", -1);
			if (f[0].equals("L"))
				leagues.put(f[1], f[2]);
			else if (f[0].equals("M"))
				matches.add(java.util.Arrays.copyOfRange(f, 1, f.length));
			else if (f[0].equals("A"))
				analyses.put(f[1], f[2]);
			else if (f[0].equals("T"))
				tips.add(new String[] { f[1], f[2], f[3] });
		}
	}

	/** The JSON reply to one URL. */
	synchronized String answer(String url) {
		if (url.startsWith("http://m.app.example/message2.php?version="))
			return config();
		if (url.equals("_design/k2/_view/liveall"))
			return rows(null, "LIVE", true);
		if (url.equals("main")) {
			StringBuilder json = new StringBuilder();
			for (Map.Entry<String, String> league : leagues.entrySet())
				json.append(",{\"label\":").append(quote(league.getValue())).append(",\"url\":\"league?id=")
						.append(league.getKey()).append("\"}");
			return array(json);
		}
		if (url.equals("http://cms.matchdata.example/list_matches_json")) {
			StringBuilder json = new StringBuilder();
			for (String[] m : matches)
				if (analyses.containsKey(m[0]))
					json.append(",{\"node\":{\"title\":").append(quote(m[4] + " - " + m[5])).append(",\"desc\":")
							.append(quote(analyses.get(m[0]))).append(",\"id\":\"").append(m[0]).append("\"}}");
			return array(json);
		}
		if (url.startsWith("http://api.matchtips.example/tip_json/") || url.startsWith("http://cms.tips.example/tip_json/")) {
			StringBuilder json = new StringBuilder();
			for (String[] tip : tips)
				if (tip[0].equals(url.substring(url.lastIndexOf('/') + 1)))
					json.append(",{\"node\":{\"title\":").append(quote(tip[1])).append(",\"tip\":").append(quote(tip[2]))
							.append("}}");
			return array(json);
		}
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : url.substring(url.indexOf('?') + 1).split("&"))
			query.put(pair.substring(0, pair.indexOf('=') + 1), pair.substring(pair.indexOf('=') + 1));
		String page = url.substring(0, Math.max(0, url.indexOf('?')));
		String league = query.get("league=");
		if (page.equals("league"))
			return array(new StringBuilder(",{\"label\":\"Kết quả vòng gần nhất\",\"url\":\"recent?league=" + query.get("id=")
					+ "\"},{\"label\":\"Bảng xếp hạng\",\"url\":\"standings?league=" + query.get("id=")
					+ "\"},{\"label\":\"Đang diễn ra\",\"url\":\"live?league=" + query.get("id=")
					+ "\"},{\"label\":\"Lịch thi đấu\",\"url\":\"fixtures?league=" + query.get("id=") + "\"}"));
		if (page.equals("recent"))
			return rows(league, "FT", true);
		if (page.equals("live"))
			return rows(league, "LIVE", true);
		if (page.equals("fixtures"))
			return rows(league, "-", false);
		if (page.equals("standings"))
			return standings(league);
		String[] m = match(query.get("id="));
		if (m == null)
			return "[]";
		if (page.equals("match"))
			return "[{\"value\":[{\"label\":\"Diễn biến\",\"url\":\"events?id=" + m[0] + "\",\"screen\":\"events\"},"
					+ "{\"label\":\"Tỷ lệ\",\"url\":\"bets?id=" + m[0] + "\",\"screen\":\"bets\"},"
					+ "{\"label\":\"Thông tin trận đấu\",\"url\":\"info?id=" + m[0] + "\",\"screen\":\"info\"}]}]";
		if (page.equals("events"))
			return events(m, query.containsKey("skip=") ? Integer.parseInt(query.get("skip=")) : 0);
		if (page.equals("bets")) {
			String[] o = m[8].split(" ");
			if (m[6].equals("LIVE"))
				return "[{\"value\":{\"betCATT\":[\"\",\"" + o[0] + "|" + o[1] + "|" + o[2] + "|" + o[3] + "|" + o[4] + "|" + o[5]
						+ "\"]}}]";
			return "[{\"value\":{\"betAB\":\"" + String.join("|", o) + "\"}}]";
		}
		if (page.equals("info"))
			return "[{\"value\":" + quote(m[4] + (m[6].equals("-") ? " - " : " " + score(m) + " ") + m[5] + "\n"
					+ leagues.get(m[1]) + ", " + date(m).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " " + m[3]) + "}]";
		return "[]";
	}

	private String[] match(String id) {
		for (String[] m : matches)
			if (m[0].equals(id))
				return m;
		return null;
	}

	private static LocalDate date(String[] m) {
		return LocalDate.now().plusDays(Integer.parseInt(m[2]));
	}

	/** The clock of the match in play: it advances 20 minutes with each poll of its events. */
	private int minute(String[] m) {
		return m[6].equals("LIVE") ? Math.min(90, 15 + 20 * livePolls) : 90;
	}

	/** The events that have happened: minute, code, player, side (H, A or -). */
	private List<String[]> happened(String[] m) {
		List<String[]> events = new ArrayList<String[]>();
		if (!m[7].isEmpty())
			for (String event : m[7].split(";"))
				if (Integer.parseInt(event.split(",")[0]) <= minute(m))
					events.add(event.split(","));
		return events;
	}

	private int[] goals(String[] m) {
		int[] goals = new int[2];
		for (String[] e : happened(m))
			if (e[1].equals("(G)"))
				goals[e[3].equals("H") ? 0 : 1]++;
		return goals;
	}

	private String score(String[] m) {
		int[] goals = goals(m);
		return goals[0] + " - " + goals[1];
	}

	/** A match list: the matches of a league (or of all) in a state, with their scores or not. */
	private String rows(String league, String state, boolean withScore) {
		StringBuilder json = new StringBuilder();
		for (String[] m : matches)
			if ((league == null || m[1].equals(league)) && m[6].equals(state))
				json.append(",{\"value\":{\"time\":").append(quote(state.equals("LIVE") ? minute(m) + "'"
						: date(m).format(DateTimeFormatter.ofPattern("dd/MM")) + " " + m[3]))
						.append(",\"team1\":").append(quote(m[4])).append(",\"team2\":").append(quote(m[5]))
						.append(withScore ? ",\"score\":" + quote(score(m)) : "").append(",\"url\":\"match?id=").append(m[0])
						.append("\"}}");
		return array(json);
	}

	/** The events after skip, each with its team. */
	private String events(String[] m, int skip) {
		List<String[]> events = happened(m);
		StringBuilder json = new StringBuilder();
		for (String[] e : events.subList(Math.min(skip, events.size()), events.size()))
			json.append(",{\"value\":{\"minute\":\"").append(e[0]).append("'\",\"info1\":\"").append(e[1])
					.append("\",\"info2\":").append(quote(e[2])).append(",\"info3\":")
					.append(quote(e[3].equals("-") ? "" : "(" + (e[3].equals("H") ? m[4] : m[5]) + ")")).append("}}");
		if (m[6].equals("LIVE"))
			livePolls++;
		return array(json);
	}

	/** The table of a league from its finished matches: 3 points a win, 1 a draw; then goal difference. */
	private String standings(String league) {
		Map<String, int[]> table = new LinkedHashMap<String, int[]>();
		for (String[] m : matches)
			if (m[1].equals(league))
				for (int side = 0; side < 2; side++) {
					int[] row = table.computeIfAbsent(m[4 + side], team -> new int[2]);
					if (m[6].equals("FT")) {
						int[] goals = goals(m);
						int diff = goals[side] - goals[1 - side];
						row[0] += diff > 0 ? 3 : diff == 0 ? 1 : 0;
						row[1] += diff;
					}
				}
		List<Map.Entry<String, int[]>> rows = new ArrayList<Map.Entry<String, int[]>>(table.entrySet());
		rows.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? b.getValue()[0] - a.getValue()[0]
				: b.getValue()[1] - a.getValue()[1]);
		StringBuilder json = new StringBuilder();
		for (int i = 0; i < rows.size(); i++)
			json.append(",{\"position\":\"").append(i + 1).append("\",\"team\":").append(quote(rows.get(i).getKey()))
					.append(",\"point\":\"").append(rows.get(i).getValue()[0]).append("\"}");
		return array(json);
	}

	private static String array(StringBuilder items) {
		return "[" + (items.length() > 0 ? items.substring(1) : "") + "]";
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
				+ quote(charge("kích hoạt chương trình", ACTIVE_NUMBER)) + ",\"status\":\"" + activation + "\",\"day\":\"30\"}]";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
