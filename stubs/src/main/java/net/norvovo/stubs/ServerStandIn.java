// Server stand-in: the apps' real servers cannot be had, so this small server replaces them on 127.0.0.1.
// The emulator's JVM reaches it as a SOCKS5 proxy (-DsocksProxyHost/-DsocksProxyPort), so the addresses
// written in the apps are kept and never dialled. After the SOCKS5 handshake it serves the apps' frames:
//   service 1: an HTTP request carried as "url:..\nmethod:..\nreq:..\npar:..\n", answered with XML
//              (gzipped when par asks for it);
//   service 4: the live-draw poll, answered with the day's draw as it stands.
// Every answer is computed from the lottery draws it ships (draws.txt); none is fixed.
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
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public final class ServerStandIn {
	/** The premium short code that the live report charges through; the SMS stand-in bills it. */
	public static final String PREMIUM_NUMBER = "8777";
	static final int PRICE = 1000;
	private static final String DATA_URL = "http://data.example/service1/data/";
	private static final String[] GROUPS = { "Đặc biệt", "Giải nhất", "Giải nhì", "Giải ba", "Giải tư", "Giải năm",
			"Giải sáu", "Giải bảy" };
	private static final int[] GROUP_SIZES = { 1, 1, 2, 6, 4, 6, 3, 4 };

	/** The draws, oldest first: the date, then the prizes. */
	private final List<String[]> draws = new ArrayList<String[]>();
	private final ServerSocket server;

	public ServerStandIn(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ServerStandIn.class.getResourceAsStream("/draws.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!line.startsWith("#"))
				draws.add(line.split(" "));
		org.microemu.cldc.sms.Connection.addPremiumNumber(PREMIUM_NUMBER);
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
					reply = liveDraw(++polls).getBytes(StandardCharsets.UTF_8);
				else
					reply = answerRequest(new String(body, StandardCharsets.UTF_8));
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				frame.write(new byte[] { 16, header[1], (byte) (reply.length >>> 24), (byte) (reply.length >> 16),
						(byte) (reply.length >> 8), (byte) reply.length });
				frame.write(reply);
				out.write(frame.toByteArray());
				out.flush();
			}
		} catch (IOException endOfConnection) {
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
		byte[] xml = answer(url, method, params).getBytes(StandardCharsets.UTF_8);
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
			if (key[0].equals("getmessage") && method.equals("POST") && params.startsWith("version="))
				return reply("<msg type=\"3\"><t textstr=\"\"><sms number=\"" + PREMIUM_NUMBER + "\" price=\"" + PRICE
						+ "\" notify=\"" + escape("Để xem tường thuật trực tiếp, gửi tin nhắn " + PRICE + "đ tới "
								+ PREMIUM_NUMBER)
						+ "\" syntax=\"PHANG " + params.substring(8) + "\"/></t></msg>");
			if (key[0].equals("getlottostats") && key.length == 2)
				return reply(frequencies(days(key[1])));
			if (key[0].equals("getnumstats") && key.length == 3 && key[1].matches("\\d\\d"))
				return reply(escape(pairStats(key[1], days(key[2]))));
			if (key[0].equals("getlottogan") && key.length == 2)
				return reply(escape(notDrawn(days(key[1]))));
		} catch (NumberFormatException e) {
		}
		return "<response><status code=\"1\" message=\"Yêu cầu không hợp lệ\"/><data></data></response>";
	}

	private int days(String text) {
		int days = Integer.parseInt(text);
		if (days < 1 || days > draws.size())
			throw new NumberFormatException(text);
		return days;
	}

	private static String reply(String data) {
		return "<response><status code=\"0\" message=\"\"/><data>" + data + "</data></response>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** How often each ending 00-99 came in the prizes of the last days draws. */
	int[] count(int days) {
		int[] counts = new int[100];
		for (String[] draw : draws.subList(draws.size() - days, draws.size()))
			for (int i = 1; i < draw.length; i++)
				counts[ending(draw[i])]++;
		return counts;
	}

	private static int ending(String prize) {
		return Integer.parseInt(prize.substring(prize.length() - 2));
	}

	private String frequencies(int days) {
		StringBuilder rows = new StringBuilder();
		int[] counts = count(days);
		for (int n = 0; n < 100; n++)
			rows.append("<r><so>").append(n).append("</so><cnt>").append(counts[n]).append("</cnt></r>");
		return rows.toString();
	}

	private String pairStats(String pair, int days) {
		StringBuilder text = new StringBuilder();
		int total = 0;
		for (String[] draw : draws.subList(draws.size() - days, draws.size())) {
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

	private String notDrawn(int days) {
		StringBuilder text = new StringBuilder();
		int[] counts = count(days);
		for (int n = 0; n < 100; n++)
			if (counts[n] == 0)
				text.append(text.length() > 0 ? ", " : "").append(n < 10 ? "0" : "").append(n);
		return "Các cặp số chưa về trong " + days + " ngày qua:\n" + (text.length() > 0 ? text : "không có");
	}

	/** The day's draw as it stands at this poll: one more prize group each poll, "@PHANG1" while live. */
	String liveDraw(int poll) {
		String[] draw = draws.get(draws.size() - 1);
		StringBuilder text = new StringBuilder("Kết quả xổ số miền Bắc ngày " + draw[0]);
		int prize = 1;
		int shown = Math.min(poll, GROUPS.length);
		for (int g = 0; g < shown; g++) {
			text.append("\n").append(GROUPS[g]).append(":");
			for (int i = 0; i < GROUP_SIZES[g]; i++)
				text.append(" ").append(draw[prize++]);
		}
		return (shown < GROUPS.length ? "@PHANG1" : "@PHANG0") + text;
	}

	/** Starts the stand-in (port: -Dstandin.port, else any free one), then MicroEmulator's window with args. */
	public static void main(String[] args) throws Exception {
		ServerStandIn standIn = new ServerStandIn(Integer.getInteger("standin.port", 0));
		standIn.useAsProxy();
		System.out.println("server stand-in on 127.0.0.1:" + standIn.getPort());
		org.microemu.app.Main.main(args);
	}
}
