/*
 * Keeps one lazily opened socket connection, with its data streams and a reused read buffer, and
 * sends request/response exchanges over it. sendRequest turns the parameters into an encoded query
 * string and wraps it in an HttpRequest, adding an Accept-Encoding header when gzip is wanted. It
 * writes the request bytes and then reads a 6-byte header followed by a body of the declared
 * length, reporting progress along the way. If gzip was requested, the body is decompressed before
 * it is returned. release closes everything and drops the instance, so the next getInstance opens
 * a new connection. Both methods that touch the streams are synchronized, so requests on the
 * shared socket are serialized.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ConnectionManager {

    /**
     * The single shared instance. It is null until getInstance first succeeds and again after
     * release.
     */
    private static ConnectionManager s_instance;
    private SocketConnection socket;
    private DataInputStream input;
    private DataOutputStream output;
    /**
     * Reused by every request. Its length caps how many bytes a single read asks for.
     */
    private byte[] readBuffer;

    /**
     * Does nothing when no connection exists. Otherwise it closes the streams and clears the
     * instance, so the next getInstance reconnects.
     */
    public static void release() {
        if (s_instance == null) {
            return;
        }
        s_instance.closeConnections();
        s_instance = null;
    }

    /**
     * If the constructor throws an IOException, s_instance stays null, so a later call tries to
     * connect again.
     */
    public static ConnectionManager getInstance() throws IOException {
        if (s_instance == null) {
            s_instance = new ConnectionManager();
        }
        return s_instance;
    }

    private ConnectionManager() throws IOException {
        this.socket = (SocketConnection) Connector.open("socket://game-server.example:15583");
        this.output = this.socket.openDataOutputStream();
        this.input = this.socket.openDataInputStream();
        this.readBuffer = new byte[1024];
    }

    /**
     * Each close has its own try, so a failure closing the socket does not stop the streams from
     * being closed.
     */
    private synchronized void closeConnections() {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignored) {
            }
        }
        if (this.input != null) {
            try {
                this.input.close();
            } catch (IOException ignored) {
            }
        }
        if (this.output != null) {
            try {
                this.output.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builds the parameters as "key=value" pairs joined by '&', for example a=1&b=2. The order
     * follows the Hashtable's enumeration, so it is not fixed.
     */
    public final synchronized byte[] sendRequest(String _url, String _method, Hashtable _params, boolean _acceptGzip, ProgressListener _progressListener, boolean isVisibleProgress) throws IOException {
        StringBuffer postParamsUrl = new StringBuffer("");
        if (_params != null && _params.size() > 0) {
            Enumeration keys = _params.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                try {
                    postParamsUrl.append(key).append('=').append(HttpRequest.urlEncode(_params.get(key).toString()));
                } catch (IOException ex) {
                    System.out.println("Error encoding URL");
                    ex.printStackTrace();
                }

                // The separator is added only while more keys remain, so the string never ends
                // with '&'.
                if (keys.hasMoreElements()) {
                    postParamsUrl.append('&');
                }

            }
        }

        Hashtable requestHeaders = new Hashtable();

        /* ADD HEADER ACCEPT GZIP*/
        if (_acceptGzip) {
            requestHeaders.put("Accept-Encoding", "gzip");
        }

        // The encoded parameter string and the header table go into HttpRequest, which produces
        // the bytes that are written below.
        final HttpRequest v_requestObject = new HttpRequest(_url, _method, postParamsUrl.toString(), requestHeaders);
        System.out.println("kiki " + _url);
        byte[] reqData = null;
        try {
            reqData = v_requestObject.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.output.write(reqData);
        this.output.flush();

        if (_progressListener != null && isVisibleProgress) {
            _progressListener.onProgress(2, 100, 4);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // 6-byte header: magic byte, service type, 4-byte big-endian content length
        byte[] temp = new byte[6];
        this.input.readFully(temp);
        byte _magicByte = temp[0];
        byte _serviceType = temp[1];
        // The masks are needed because Java bytes are signed. Without them, a byte such as 0xC1
        // (-63) would sign-extend into the upper bits. For example, header bytes 00 00 0B C1 give
        // 11*256 + 193 = 3009.
        int _contentLen = temp[2] << 24 & 0xFF000000 | temp[3] << 16 & 0xFF0000 | temp[4] << 8 & 0xFF00 | temp[5] & 255;
        System.out.println("[magic = " + _magicByte + "; size = " + _contentLen + "; service = " + _serviceType + "]");
        int readByteCount = 0;
        int v_readLen = this.readBuffer.length;// extremely important var, otherwise it will stop if bytes buffer size bigger than incoming data length
        {
            if (_progressListener != null && isVisibleProgress) {
                _progressListener.onProgress(2, 100, 6);
            }
            // A length of zero or less skips the body entirely, so the result starts as an empty
            // array.
            if (_contentLen > 0) {
                while (readByteCount < _contentLen) { //LAP DI LAP LAI CHO DEN K LAY DU 1 PACK
                    if (_progressListener != null && isVisibleProgress) { //cap nhat phan tram ve thanh phan tram
                        _progressListener.onProgress(2, _contentLen, readByteCount);
                        Thread.yield();
                    }

                    // Clamping the final read keeps it from consuming bytes beyond this packet,
                    // which would belong to whatever follows on the stream.
                    if (readByteCount + v_readLen > _contentLen) { //vd  ca pack can 3009 byte lan dau lay ve 1024, lan thu 2 lay ve 1024, lan thu 3 lay dc 961
                        v_readLen = _contentLen - readByteCount;
                    }

                    // read may return fewer bytes than requested, so the loop keeps adding up
                    // counts until the declared length is reached.
                    int _readByteCount = this.input.read(this.readBuffer, 0, v_readLen);
                    if (_readByteCount >= 0) {
                        readByteCount += _readByteCount;
                        bos.write(this.readBuffer, 0, _readByteCount);
                    } else {
                        // end of stream before the whole packet arrived
                        break;
                    }
                }

                if (_progressListener != null && isVisibleProgress) { //lay xong va cat phien bao se dat duoc chinh xac 100%
                    _progressListener.onProgress(2, _contentLen, _contentLen);

                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        try {
            bos.close();
        } catch (Exception ignored) {
        }
        byte[] ret = bos.toByteArray();
        // When decompression throws, the error is printed and the raw bytes are returned
        // unchanged.
        if (_acceptGzip) {
            try {
                System.out.println("----COMPRESS------------" + ret.length);

                ret = GzipDecoder.decompress(ret);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        System.out.println(new String(ret));
        return ret;
    }
}
