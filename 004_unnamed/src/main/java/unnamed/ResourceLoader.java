package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Sends one request to the server through the socket tunnel and receives its reply,
 * reporting 3 (done) or 4 (error) to the listener unless cancelled.
 */
public final class ResourceLoader {
    private String url;
    private String method;
    private Hashtable params;
    // asks the server to gzip the reply
    public boolean enabled = true;
    private byte[] data;
    private StatusListener listener;
    private boolean cancelled;
    private boolean loaded;

    public ResourceLoader(StatusListener listener) {
        this.listener = listener;
    }

    public final void reset() {
        data = null;
        cancelled = false;
        loaded = false;
    }

    public final void request(String url, String method, Hashtable params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }

    public final void start() {
        new LoaderThread(this).start();
    }

    public final byte[] getData() {
        return data;
    }

    public final void cancel() {
        cancelled = true;
    }

    static void setLoaded(ResourceLoader loader, boolean loaded) {
        loader.loaded = loaded;
    }

    // on an IO error the request is sent once more on a new connection
    final void load() {
        try {
            fetch();
        } catch (IOException ex) {
            if (cancelled)
                return;
            ex.printStackTrace();
            try {
                fetch();
            } catch (Exception ex2) {
                if (listener != null && !cancelled)
                    listener.onStatus(4);
            }
        }
    }

    private void fetch() throws IOException {
        StringBuffer body = new StringBuffer("");
        if (params != null) {
            for (Enumeration e = params.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                body.append(key).append('=').append(HttpRequest.urlEncode(params.get(key).toString()));
                if (e.hasMoreElements())
                    body.append('&');
            }
        }
        Hashtable headers = new Hashtable();
        if (enabled)
            headers.put("Accept-Encoding", "gzip");
        byte[] packet = new HttpRequest(url, method, body.toString(), headers).toBytes();

        SocketConnection con = (SocketConnection) Connector.open("socket://203.0.113.10:6666");
        OutputStream out = con.openOutputStream();
        DataInputStream in = con.openDataInputStream();
        try {
            out.write(packet);
            out.flush();
            if (listener != null)
                listener.onStatus(2);
            // header: magic, service, then the body length as a big-endian int
            byte[] header = new byte[6];
            in.readFully(header);
            int len = header[2] << 24 & 0xFF000000 | header[3] << 16 & 0xFF0000 | header[4] << 8 & 0xFF00 | header[5] & 0xFF;
            byte[] value = new byte[len];
            in.readFully(value);
            if (enabled) {
                try {
                    value = readAll(new GZIPInputStream(new ByteArrayInputStream(value)));
                } catch (IOException ex) {
                    System.out.println("Server ko gzip");
                }
            }
            data = value;
        } finally {
            in.close();
            out.close();
            con.close();
        }
        if (listener != null && !cancelled)
            listener.onStatus(3);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
