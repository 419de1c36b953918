/*
 * Serializes a request (url, method, body and optional parameters) into UTF-8 text made of
 * labelled lines. It frames that text with a six-byte header whose last four bytes hold the text
 * length in big-endian order. A separate static helper percent-encodes a string from the bytes
 * that DataOutputStream.writeUTF produces.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class HttpRequest {
    private String body;
    private String method;
    /**
     * Keys are cast to String when serialized, and the Hashtable enumeration order decides the
     * order of the parameter lines.
     */
    private Hashtable params;
    private String url;

    public HttpRequest(String url, String method, String body, Hashtable params) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.params = params;
    }

    public final byte[] toBytes() throws IOException {
        StringBuffer req = new StringBuffer();
        req.append("url:").append(this.url).append("\n");
        req.append("method:").append(this.method).append("\n");
        req.append("req:").append(this.body).append("\n");
        // A null or empty table omits the "par:" section entirely; otherwise the first key follows
        // "par:" on the same line.
        if (this.params != null && this.params.size() > 0) {
            StringBuffer sb = new StringBuffer();
            Enumeration e = this.params.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                sb.append(key).append(':').append(this.params.get(key)).append('\n');
            }
            req.append("par:").append(sb.toString());
        }
        byte[] data = req.toString().getBytes("UTF-8");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int dataLen = data.length;
        int idx = dataLen;
        // Two fixed bytes, then the length big-endian: 300 bytes of text gives 0, 0, 1, 44.
        byte[] sizeBytes = new byte[]{(byte) 16, (byte) 1, (byte) (idx >>> 24), (byte) (idx >> 16), (byte) (idx >> 8), (byte) idx};
        bos.write(sizeBytes);
        bos.write(data);
        return bos.toByteArray();
    }

    public HttpRequest() {}

    public static String urlEncode(String str) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        StringBuffer buf = new StringBuffer();
        // writeUTF encodes characters as one to three bytes, so lead bytes below 224 take one
        // continuation byte and the rest take two.
        dos.writeUTF(str);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // Skip the two-byte length written by writeUTF.
        in.read();
        in.read();
        while (true) {
            int c = in.read();
            if (c < 0) {
                return buf.toString();
            }
            // Letters, digits and '.', '-', '*', '_' pass through unchanged.
            if ((c >= 97 && c <= 122) || ((c >= 65 && c <= 90) || ((c >= 48 && c <= 57) || c == 46 || c == 45 || c == 42 || c == 95))) {
                buf.append((char) c);
            } else if (c == 32) {
                buf.append('+');
            } else if (c < 128) {
                // Other ASCII becomes lowercase hex, so '/' (47) gives "%2f".
                appendEscaped(c, buf);
            } else if (c < 224) {
                appendEscaped(c, buf);
                appendEscaped(in.read(), buf);
            } else if (c < 240) {
                appendEscaped(c, buf);
                appendEscaped(in.read(), buf);
                appendEscaped(in.read(), buf);
            }
        }
    }

    private static void appendEscaped(int c, StringBuffer buf) {
        buf.append('%');
        // Pads single hex digits, so 10 becomes "%0a" rather than "%a".
        if (c < 16) {
            buf.append('0');
        }
        buf.append(Integer.toHexString(c));
    }
}
