// Server stand-in: the apps' real servers cannot be had, so this small server replaces them on 127.0.0.1.
// The emulator's JVM reaches it as a SOCKS5 proxy (-DsocksProxyHost/-DsocksProxyPort), so the addresses
// written in the apps are kept and never dialled. After the SOCKS5 handshake it serves the apps' frames:
//   service 1: an HTTP request carried as "url:..\nmethod:..\nreq:..\npar:..\n", answered with XML
//              (gzipped when par asks for it);
//   service 4: the live-draw poll, answered with the day's draw as it stands.
// Every answer is computed from the lottery draws it ships (draws.txt for the north, provinces.txt for the
// central and southern provinces); none is fixed. The setting -Dstandin.app=003 serves 003's Phang (three
// regions, its config and "@STATS1"), -Dstandin.app=002 serves 002's Banh (FootballStandIn), -Dstandin.app=001
// serves 001's Xem (FortuneStandIn), -Dstandin.app=005 serves 005's Phang (003's server with 005's config and
// "@PHANG1"); else it serves 004's.
package net.norvovo.stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class ServerStandIn {
	/** The premium short code that the live report charges through; the SMS stand-in bills it. */
	public static final String PREMIUM_NUMBER = "8777";
	static final int PRICE = 1000;
	private static final String DATA_URL = "http://data.example/service1/data/";
	private static final String[] GROUPS = { "Đặc biệt", "Giải nhất", "Giải nhì", "Giải ba", "Giải tư", "Giải năm",
			"Giải sáu", "Giải bảy" };
	private static final int[] GROUP_SIZES = { 1, 1, 2, 6, 4, 6, 3, 4 };
	// a central or southern draw, from the eighth prize up to the special one
	private static final String[] PROVINCE_GROUPS = { "Giải tám", "Giải bảy", "Giải sáu", "Giải năm", "Giải tư",
			"Giải ba", "Giải nhì", "Giải nhất", "Đặc biệt" };
	private static final int[] PROVINCE_SIZES = { 1, 1, 3, 1, 7, 2, 1, 1, 1 };
	/** The premium numbers of 003's lucky numbers and probability table. */
	public static final String LUCKY_NUMBER = "8677", TABLE_NUMBER = "8577";
	/** The premium numbers of 005's activation (S1) and charge (S2). */
	public static final String ACTIVE_NUMBER = "8277", CHARGE_NUMBER = "8877";
	static final int NORTH = 255;

	/** The draws of each region code (255 the north, else a province id), oldest first: the date, then the prizes. */
	private final Map<Integer, List<String[]>> regions = new HashMap<Integer, List<String[]>>();
	private final List<String[]> draws = new ArrayList<String[]>();
	/** The central and southern provinces: region, id, SMS code, name. */
	private final List<String[]> provinces = new ArrayList<String[]>();
	/** 005's Phang: 003's server, with 005's own config and the live marker "@PHANG1". */
	private final boolean phang5 = "005".equals(System.getProperty("standin.app"));
	private final boolean stats3 = phang5 || "003".equals(System.getProperty("standin.app"));
	/** 002's football server, when -Dstandin.app=002. */
	public final FootballStandIn football = "002".equals(System.getProperty("standin.app")) ? new FootballStandIn() : null;
	/** 001's fortune server, when -Dstandin.app=001. */
	public final FortuneStandIn fortune = "001".equals(System.getProperty("standin.app")) ? new FortuneStandIn() : null;
	private static final String STATS_URL = "http://stats.example/ThongKeXacSuat/";
	/** The numbers voted for through 003's Vote.php, in order. */
	public final List<String> votes = new ArrayList<String>();
	private final ServerSocket server;

	public ServerStandIn(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ServerStandIn.class.getResourceAsStream("/draws.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!line.startsWith("#"))
				draws.add(line.split(" "));
		regions.put(NORTH, draws);
		in = new BufferedReader(new InputStreamReader(ServerStandIn.class.getResourceAsStream("/provinces.txt"),
				StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split(" ", 5);
			if (f[0].equals("P")) {
				provinces.add(new String[] { f[1], f[2], f[3], f[4] });
				regions.put(Integer.valueOf(f[2]), new ArrayList<String[]>());
			} else if (f[0].equals("D"))
				regions.get(Integer.valueOf(f[1])).add(line.substring(f[0].length() + f[1].length() + 2).split(" "));
		}
		org.microemu.cldc.sms.Connection.addPremiumNumber(PREMIUM_NUMBER);
		org.microemu.cldc.sms.Connection.addPremiumNumber(LUCKY_NUMBER);
		org.microemu.cldc.sms.Connection.addPremiumNumber(TABLE_NUMBER);
		org.microemu.cldc.sms.Connection.addPremiumNumber(ACTIVE_NUMBER);
		org.microemu.cldc.sms.Connection.addPremiumNumber(CHARGE_NUMBER);
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket client = server.accept();
					new Thread(() -> serve(client)).start();
				}
			} catch (IOException closed) {
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	/** Points this JVM's sockets at the stand-in. */
	public void useAsProxy() {
		System.setProperty("socksProxyHost", "127.0.0.1");
		System.setProperty("socksProxyPort", String.valueOf(getPort()));
	}

	private void serve(Socket client) {
		try (Socket socket = client) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			// SOCKS5: greeting, then CONNECT to an IPv4 address or a domain name
			in.readUnsignedByte();
			in.readFully(new byte[in.readUnsignedByte()]);
			out.write(new byte[] { 5, 0 });
			byte[] request = new byte[4];
			in.readFully(request);
			in.readFully(new byte[request[3] == 1 ? 4 : request[3] == 4 ? 16 : in.readUnsignedByte()]);
			in.readUnsignedShort();
			out.write(new byte[] { 5, 0, 0, 1, 0, 0, 0, 0, 0, 0 });
			int polls = 0;
			while (true) {
				byte[] header = new byte[6];
				in.readFully(header);
				byte[] body = new byte[(header[2] & 0xFF) << 24 | (header[3] & 0xFF) << 16 | (header[4] & 0xFF) << 8 | header[5] & 0xFF];
				in.readFully(body);
				byte[] reply;
				if (header[1] == 4)
					reply = liveDraw(++polls, body[0] & 0xFF).getBytes(StandardCharsets.UTF_8);
				else
					reply = answerRequest(new String(body, StandardCharsets.UTF_8));
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				frame.write(new byte[] { 16, header[1], (byte) (reply.length >>> 24), (byte) (reply.length >> 16),
						(byte) (reply.length >> 8), (byte) reply.length });
				frame.write(reply);
				// the header reaches the app in two pieces, as a network may deliver it
				out.write(frame.toByteArray(), 0, 2);
				out.flush();
				Thread.sleep(30);
				out.write(frame.toByteArray(), 2, frame.size() - 2);
				out.flush();
			}
		} catch (IOException | InterruptedException endOfConnection) {
		}
	}

	private byte[] answerRequest(String request) throws IOException {
		String url = "", method = "", params = "";
		boolean gzip = false;
		for (String line : request.split("\n")) {
			if (line.startsWith("url:"))
				url = line.substring(4);
			else if (line.startsWith("method:"))
				method = line.substring(7);
			else if (line.startsWith("req:"))
				params = line.substring(4);
			else if (line.equals("par:Accept-Encoding:gzip"))
				gzip = true;
		}
		System.out.println("stand-in: " + method + " " + url + (params.isEmpty() ? "" : " " + params));
		byte[] xml = (football != null ? football.answer(url) : fortune != null ? fortune.answer(url) : answer(url, method, params))
				.getBytes(StandardCharsets.UTF_8);
		if (!gzip)
			return xml;
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(zipped)) {
			z.write(xml);
		}
		return zipped.toByteArray();
	}

	/** The XML reply to one request: root, status, then the data element. */
	String answer(String url, String method, String params) {
		String[] key = url.startsWith(DATA_URL) ? url.substring(DATA_URL.length()).split("/") : new String[] { "" };
		try {
			if (phang5 && key[0].startsWith("getconfig?"))
				return phangConfig();
			if (stats3 && url.startsWith(STATS_URL))
				return statsPage(url.substring(STATS_URL.length()));
			if (key[0].equals("getmessage") && method.equals("POST") && params.startsWith("version="))
				return reply("<msg type=\"3\"><t textstr=\"\"><sms number=\"" + PREMIUM_NUMBER + "\" price=\"" + PRICE
						+ "\" notify=\"" + escape("Để xem tường thuật trực tiếp, gửi tin nhắn " + PRICE + "đ tới "
								+ PREMIUM_NUMBER)
						+ "\" syntax=\"PHANG " + params.substring(8) + "\"/></t></msg>" + (stats3 ? config() : ""));
			// 003 names the region in a last part: 255 the north, else a province id
			int code = stats3 ? Integer.parseInt(key[key.length - 1]) : NORTH;
			int parts = stats3 ? 1 : 0;
			if (key[0].equals("getresult") && key.length == 3 && stats3)
				return result(key[1], code);
			if (key[0].equals("getlottostats") && key.length == 2 + parts)
				return reply(frequencies(period(key[1], code)));
			if (key[0].equals("getnumstats") && key.length == 3 + parts && key[1].matches("\\d\\d"))
				return reply(escape(pairStats(key[1], period(key[2], code), key[2])));
			if (key[0].equals("getlottogan") && key.length == 2 + parts)
				return reply(escape(notDrawn(period(key[1], code), key[1])));
		} catch (NumberFormatException | NullPointerException e) {
		} catch (IllegalArgumentException e) {
			return failure(e.getMessage());
		}
		return failure("Yêu cầu không hợp lệ");
	}

	private static String failure(String message) {
		return "<response><status code=\"1\" message=\"" + escape(message) + "\"/><data></data></response>";
	}

	/** The draws of the region in the last days, counted back from its latest draw; a period past the data is refused. */
	private List<String[]> period(String text, int code) {
		int days = Integer.parseInt(text);
		List<String[]> all = regions.get(code);
		LocalDate last = LocalDate.parse(all.get(all.size() - 1)[0]);
		LocalDate from = last.minusDays(days - 1);
		if (days < 1 || from.isBefore(LocalDate.parse(all.get(0)[0])))
			throw new IllegalArgumentException("Không có đủ dữ liệu cho " + days + " ngày");
		List<String[]> in = new ArrayList<String[]>();
		for (String[] draw : all)
			if (!LocalDate.parse(draw[0]).isBefore(from))
				in.add(draw);
		return in;
	}

	/** 003's paid pages (lucky numbers, probability table, by the north's or a province's SMS code) and its vote. */
	private String statsPage(String page) {
		if (page.startsWith("Vote.php")) {
			String number = page.startsWith("Vote.php?so=") ? page.substring(12) : "";
			synchronized (votes) {
				votes.add(number);
			}
			System.out.println("stand-in: vote for " + number);
			return reply("");
		}
		String id = page.substring(page.indexOf("?id=") + 4);
		int code = NORTH;
		for (String[] p : provinces)
			if (p[2].equals(id))
				code = Integer.parseInt(p[1]);
		if (code == NORTH && !id.equals("locphangmb"))
			throw new NumberFormatException(id);
		List<String[]> month = period("30", code);
		int[] counts = count(month);
		Integer[] order = new Integer[100];
		for (int n = 0; n < 100; n++)
			order[n] = n;
		// the endings, most frequent first
		java.util.Arrays.sort(order, (a, b) -> counts[b] - counts[a]);
		if (page.startsWith("thongke.php?id=")) {
			// each ending's share of the prizes, least likely first: the app lists them from the last
			StringBuilder rows = new StringBuilder();
			for (int i = 99; i >= 0; i--)
				rows.append("<r so=\"" + order[i] + "\">"
						+ String.format(java.util.Locale.ROOT, "%.1f", counts[order[i]] * 100.0 / (month.size() * (month.get(0).length - 1)))
						+ "</r>");
			return reply(rows.toString());
		}
		if (!page.startsWith("soiloc.php?id="))
			throw new NumberFormatException(page);
		StringBuilder text = new StringBuilder("Tính từ " + month.size() + " lần quay trong 30 ngày qua:");
		for (int i = 0; i < 5; i++)
			text.append(" ").append(two(order[i])).append(" về ").append(counts[order[i]]).append(" lần").append(i < 4 ? "," : ".");
		// on the data element: the app shows its attributes by their position in a Hashtable: tieude so, bo3, song
		return "<response><status code=\"0\" message=\"\"/><data tieude=\"" + escape("Số lộc " + regionName(code) + ": ")
				+ "\" so=\"" + two(order[0]) + "\" bo3=\"Bộ ba: " + two(order[0]) + " - " + two(order[1]) + " - " + two(order[2])
				+ "\" song=\"Song thủ: " + two(order[0]) + " - " + two(order[0] % 10 * 10 + order[0] / 10) + "\">"
				+ escape(text.toString()) + "</data></response>";
	}

	private static String two(int n) {
		return (n < 10 ? "0" : "") + n;
	}

	/** 003's config: the provinces of the south and the centre, the SMS charges, the socket host and support. */
	private String config() {
		StringBuilder xml = new StringBuilder("<msg type=\"7\"><t textstr=\"\">");
		for (String region : new String[] { "5", "4" }) {
			StringBuilder ids = new StringBuilder("<g>");
			xml.append("<g>");
			for (String[] p : provinces)
				if (p[0].equals(region)) {
					xml.append("<p id=\"" + p[1] + "\" nm=\"" + escape(p[3]) + "\" sms=\"" + p[2] + "\"/>");
					ids.append("<p id=\"" + p[1] + "\"/>");
				}
			xml.append("</g>").append(ids).append("</g>");
		}
		xml.append(charge("PHANG LOC MB", LUCKY_NUMBER, "xem số lộc"));
		xml.append("<s ip=\"socket.stats.example\" support=\"Hỗ trợ: support@stats.example\"/>");
		xml.append(charge("PHANG XS MB", TABLE_NUMBER, "xem bảng xác suất"));
		return xml.append("</t></msg>").toString();
	}

	/**
	 * 005's config: activation and charge window on, each charged through a premium number, today as the server
	 * date, a 30-day charge period, and a first-run trial that ended yesterday: no run opens without a paid SMS.
	 */
	private static String phangConfig() {
		String today = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		return "<response><status code=\"0\" message=\"\"/><data S1=\"true\" S2=\"true\" date=\"" + today
				+ "\" day=\"30\" zday=\"-1\" ActiveNumber=\"" + ACTIVE_NUMBER + "\" ActiveSyntax=\"PHANG ON\" ActivePopup=\""
				+ escape("Để kích hoạt dịch vụ, gửi tin nhắn " + PRICE + "đ tới " + ACTIVE_NUMBER) + "\" ChargeNumber=\""
				+ CHARGE_NUMBER + "\" ChargeSyntax=\"PHANG GH\" ChargePopup=\""
				+ escape("Để gia hạn 30 ngày, gửi tin nhắn " + PRICE + "đ tới " + CHARGE_NUMBER) + "\"/></response>";
	}

	private static String charge(String text, String number, String what) {
		return "<s northsms=\"" + text + "\" num=\"" + number + "\" mess=\""
				+ escape("Để " + what + ", gửi tin nhắn " + PRICE + "đ tới " + number) + "\"/>";
	}

	/** The draw of a date in a region as text; a date with no draw is refused. */
	private String result(String date, int code) {
		for (String[] draw : regions.get(code))
			if (draw[0].equals(date))
				return reply(escape(prizes(draw, code == NORTH, code == NORTH ? GROUPS.length : PROVINCE_GROUPS.length)));
		throw new IllegalArgumentException("Không có kết quả xổ số ngày " + date);
	}

	private static String reply(String data) {
		return "<response><status code=\"0\" message=\"\"/><data>" + data + "</data></response>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** How often each ending 00-99 came in the prizes of the draws. */
	int[] count(List<String[]> period) {
		int[] counts = new int[100];
		for (String[] draw : period)
			for (int i = 1; i < draw.length; i++)
				counts[ending(draw[i])]++;
		return counts;
	}

	private static int ending(String prize) {
		return Integer.parseInt(prize.substring(prize.length() - 2));
	}

	private String frequencies(List<String[]> period) {
		StringBuilder rows = new StringBuilder();
		int[] counts = count(period);
		for (int n = 0; n < 100; n++)
			rows.append("<r><so>").append(n).append("</so><cnt>").append(counts[n]).append("</cnt></r>");
		return rows.toString();
	}

	private String pairStats(String pair, List<String[]> period, String days) {
		StringBuilder text = new StringBuilder();
		int total = 0;
		for (String[] draw : period) {
			int times = 0;
			for (int i = 1; i < draw.length; i++)
				if (draw[i].endsWith(pair))
					times++;
			if (times > 0)
				text.append("\n").append(draw[0]).append(": ").append(times).append(" lần");
			total += times;
		}
		return "Cặp số " + pair + " về " + total + " lần trong " + days + " ngày qua" + (total > 0 ? ":" : ".") + text;
	}

	private String notDrawn(List<String[]> period, String days) {
		StringBuilder text = new StringBuilder();
		int[] counts = count(period);
		for (int n = 0; n < 100; n++)
			if (counts[n] == 0)
				text.append(text.length() > 0 ? ", " : "").append(n < 10 ? "0" : "").append(n);
		return "Các cặp số chưa về trong " + days + " ngày qua:\n" + (text.length() > 0 ? text : "không có");
	}

	/** The first groups of a draw as text, one group a line. */
	private static String prizes(String[] draw, boolean north, int groups) {
		String[] names = north ? GROUPS : PROVINCE_GROUPS;
		int[] sizes = north ? GROUP_SIZES : PROVINCE_SIZES;
		StringBuilder text = new StringBuilder();
		for (int g = 0, prize = 1; g < groups; g++) {
			text.append("\n").append(names[g]).append(":");
			for (int i = 0; i < sizes[g]; i++)
				text.append(" ").append(draw[prize++]);
		}
		return text.toString();
	}

	/** The day's draw as it stands at this poll: one more prize group each poll, "@PHANG1" while live. */
	String liveDraw(int poll, int code) {
		List<String[]> all = regions.get(code);
		String[] draw = all.get(all.size() - 1);
		int groups = code == NORTH ? GROUPS.length : PROVINCE_GROUPS.length;
		int shown = Math.min(poll, groups);
		String marker = stats3 && !phang5 ? "@STATS" : "@PHANG";
		return marker + (shown < groups ? "1" : "0") + "Kết quả xổ số " + regionName(code) + " ngày " + draw[0]
				+ prizes(draw, code == NORTH, shown);
	}

	private String regionName(int code) {
		for (String[] p : provinces)
			if (Integer.parseInt(p[1]) == code)
				return p[3];
		return "miền Bắc";
	}

	/** Starts the stand-in (port: -Dstandin.port, else any free one), then MicroEmulator's window with args. */
	public static void main(String[] args) throws Exception {
		ServerStandIn standIn = new ServerStandIn(Integer.getInteger("standin.port", 0));
		standIn.useAsProxy();
		System.out.println("server stand-in on 127.0.0.1:" + standIn.getPort());
		org.microemu.app.Main.main(args);
	}
}
