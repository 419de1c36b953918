package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import net.norvovo.AppConfig;

/**
 * Ket noi Socket toi Server
 * Gui request va nhan respond
 */
public final class ServerConnection {
    private SocketConnection connection;
    private DataOutputStream outputStream;
    private DataInputStream inputStream;
    private byte[] buffer;
    /**
     * The time of the last getInstance or open call, used for the idle check.
     */
    private static long lastUsed = -1;

    private static ServerConnection instance;

    /**
     * Drops the shared instance without closing it; the next getInstance opens a new socket.
     */
    public static void reset() {
        instance = null;
    }

    public static void open() throws IOException {
        instance = new ServerConnection();
        lastUsed = System.currentTimeMillis();
    }

    /**
     * Instance ket noi voi Server, qua ham nay moi thuc hien viec gui request len Server.
     * Ket noi khong duoc dung qua 5 phut se duoc dong va mo lai.
     * @return Instance cua ham ServerConnection
     */
    public static ServerConnection getInstance() throws IOException {
        // A connection left idle for more than 300000 ms (5 minutes) is closed and replaced. Each
        // call restarts the idle clock.
        if (instance == null) {
            instance = new ServerConnection();
        } else if ((System.currentTimeMillis() - lastUsed) > 300000)
        {
            if (instance != null)
            {
                instance.closeStreams();
                instance = null;
            }
            instance = new ServerConnection();
        }

        lastUsed = System.currentTimeMillis();
        return instance;
    }

    private ServerConnection() throws IOException {
        // Opens a socket to the configured host on the fixed port 8889. The 256-byte buffer limits
        // each read of a response body.
        connection = (SocketConnection) Connector.open("socket://" + AppConfig.socketHost + ":" + "8889");
        outputStream = connection.openDataOutputStream();
        inputStream = connection.openDataInputStream();
        buffer = new byte[256];
    }

    /**
     * Bo qua toi da count byte cua du lieu phan hoi
     * @param count So byte can bo qua
     * @return So byte da bo qua
     */
    private int skipResponse(int count) throws IOException
    {
        // skip may return 0 without reaching the end of the stream. Reading one byte tells a stall
        // from the end, so each call either moves at least one byte forward or throws
        // EOFException.
        long skipped = inputStream.skip(count);
        if (skipped > 0)
        {
            return (int) skipped;
        }
        if (inputStream.read() < 0)
        {
            throw new EOFException();
        }
        return 1;
    }

    /**
     * Thuc hien hanh dong dong ket noi
     */
    private synchronized void closeStreams()
    {
        // Each stream is closed in its own try block, so one failure does not stop the others from
        // closing. The fields are cleared in every case.
        try
        {
            if (connection != null)
            {
                try
                {
                    connection.close();
                } catch (IOException ex)
                {
                }
            }
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException ex)
                {
                }
            }
            if (outputStream != null)
            {
                try
                {
                   outputStream.close();
                } catch (IOException ex)
                {
                }
            }
        }
        catch (Exception ex)
        {
        }
        try
        {
            connection = null;
            inputStream = null;
            outputStream = null;
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Method cua Class ServerConnection
     * Phuong thuc thuc hien viec gui request, nhan va xu ly du lieu tra ve
     * @param url URL cua Server
     * @param path Duong dan can goi len Server
     * @param params Cac tham so can truyen toi Server
     * @param compress Yeu cau Server nen du lieu bang gzip
     * @param kl Listener bat su kien de cap nhat thong tin luu luong mang
     * @param reportProgress Co bao cao tien trinh cho listener hay khong
     * @param ft Thread gui request, dung de kiem tra viec huy
     * @return Tra ve mang byte chua du lieu phan hoi cua Server
     */
    public final synchronized byte[] sendRequest(String url, String path, Hashtable params, boolean compress, KeyListener kl, boolean reportProgress, FetchThread ft) throws IOException
    {
        StringBuffer requestParams = new StringBuffer("");
        if (params != null && params.size() > 0)
        {
            for (Enumeration e=params.keys();e.hasMoreElements();)
            {
                String key = (String)e.nextElement();
                try
                {
                    // The target is evaluated before the argument, so if encoding throws, "key="
                    // has already been added and the value is left out. Pair order follows the
                    // Hashtable enumeration, not the order of insertion.
                    requestParams.append(key).append('=').append(HttpRequest.urlEncode(params.get(key).toString()));
                }
                catch (IOException ex)
                {
                    System.out.println("Error encoding URL");
                    ex.printStackTrace();
                }
                if (e.hasMoreElements())
                {
                    requestParams.append('&');
                }
            }
        }

        Hashtable hashtable = new Hashtable();
        if (compress)
        {
            // The gzip header is sent only when compression is requested. The reply is then
            // unpacked after it is read.
            hashtable.put("Accept-Encoding", "gzip");
        }
        HttpRequest request = new HttpRequest(url, path, requestParams.toString(), hashtable);

        byte[] buf = null;
        try
        {
            buf = request.toBytes();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        outputStream.write(buf);
        outputStream.flush();

        if (kl != null && reportProgress)
        {
            kl.keyPressed(2);
        }

        //Xu ly dang du lieu phan hoi: header 6 byte (magic, service, 4 byte do dai)
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len = 0, read = 0;
        byte[] packetId = new byte[6];
        inputStream.readFully(packetId);
        byte ver = packetId[0];
        byte service = packetId[1];
        // Bytes 2 to 5 hold the body length, big-endian. The masks undo sign extension: bytes 00
        // 00 01 2C give 300. A length of zero or less means there is no body.
        len = packetId[2] << 24 & 0xFF000000 | packetId[3] << 16 & 0xff0000 | packetId[4] << 8 & 0xff00 | packetId[5] & 0xff;
        System.out.println("[magic = " + ver + "; size = " + len + "; service = " + service + "]");
        int totalRead = 0;

        int maxReadCount = buffer.length;
        if (kl != null && reportProgress)
        {
            kl.keyPressed(2);
        }
        if (len > 0)
        {
            while (totalRead < len)
            {
                if (kl != null && reportProgress)
                {
                    kl.keyPressed(2);
                }
                Thread.yield();
                // On cancel, the rest of the body is still read and thrown away. This keeps the
                // shared socket lined up with the next header, and null is returned once the body
                // is used up.
                if (ft.isCancelled())
                {
                    totalRead += skipResponse(len - totalRead);
                    continue;
                }
                // Never asks for more than the bytes this body has left, so no part of the next
                // message is used up.
                if (totalRead + maxReadCount > len)
                {
                    maxReadCount = len - totalRead;
                }
                if ((read = inputStream.read(buffer, 0, maxReadCount)) >= 0)
                {
                    totalRead += read;
                    baos.write(buffer, 0, read);
                }
                else
                {
                    throw new EOFException();
                }
            }
            
            if (ft.isCancelled())
            {
                return null;
            }
            
            if (kl != null && reportProgress)
            {
                kl.keyPressed(2);
                try
                {
                    Thread.sleep(30);
                } catch (Exception ex)
                {
                }
            }
        }
        try
        {
            baos.close();
        } catch (Exception e)
        {
        }
        byte[] value = baos.toByteArray();
        
        if (compress)
        {
            try
            {
                System.out.println("----COMPRESS------------" + value.length);
                // If unpacking fails, the raw bytes are returned as they are.
                value = GzipUtil.decompress(value);
            } catch (Exception ex)
            {
                ex.printStackTrace();
                System.out.println("Server ko gzip");
            }
        }
        else
        {
            System.out.println("----NO COMPRESS****************");
        }
        return value;
    }

    /**
     * Gui goi tin yeu cau va nhan response cua Sever
     * @param kl Bat su kien Listener them vao de nghe va update thong tin ve Streaming
     * @param ft Tac vu dang chay, dung de kiem tra viec huy
     * @return Byte mang thong tin cua Response tu Server
     * @throws java.io.IOException
     */
    public final synchronized byte[] readResponse(KeyListener kl, FetchTask ft) throws IOException {
        // Progress codes sent to the listener: 1 before sending, 2 after each chunk and 3 when
        // done.
        if (kl != null)
        {
            kl.keyPressed(1);
        }
        outputStream.write(RequestCodes.codes);
        outputStream.flush();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int totalRead = 0;
        System.currentTimeMillis();
        int len = 0, read = 0;
        byte[] packetId = new byte[6];
        inputStream.readFully(packetId);
        // Only the length field of the 6-byte header is used here; the first two bytes are
        // ignored.
        len = packetId[2] << 24 & 0xFF000000 | packetId[3] << 16 & 0xff0000 | packetId[4] << 8 & 0xff00 | packetId[5] & 0xff;

        int maxReadCount = buffer.length;
        if (len > 0)
        {
            while (totalRead < len)
            {
                Thread.yield();
                if (ft.isCancelled())
                {
                    totalRead += skipResponse(len - totalRead);
                    continue;
                }
                if (totalRead + maxReadCount > len)
                {
                    maxReadCount = len - totalRead;
                }
                if ((read = inputStream.read(buffer, 0, maxReadCount)) >= 0)
                {
                    totalRead += read;
                    baos.write(buffer, 0, read);
                }
                else
                {
                    throw new EOFException();
                }
                if (kl != null)
                {
                    kl.keyPressed(2);
                }
            }
        }
        try
        {
            baos.close();
        } catch (Exception e)
        {
        }
        byte[] value = baos.toByteArray();
        if (kl != null)
        {
            kl.keyPressed(3);
        }
        return value;
    }

}
