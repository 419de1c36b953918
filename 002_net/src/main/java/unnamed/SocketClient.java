/*
 * Keeps a single socket connection to a fixed game server and uses it to send HTTP-style requests
 * and read back framed binary replies. sendRequest builds a URL-encoded query from the parameter
 * table and writes the serialized HttpRequest to the shared output stream. It then reads a 6-byte
 * header and the payload size that header announces, using a reusable buffer. The connection and
 * its streams are opened when the instance is constructed, and closeInstance closes them and
 * clears the singleton, so the next getInstance reconnects.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class SocketClient {
   private static SocketClient instance;
   /**
    * Field initializers run in declaration order inside the constructor, so the socket is open
    * before its streams are taken from it; a failure surfaces as the IOException declared by the
    * constructor and getInstance.
    */
   private SocketConnection socket = (SocketConnection)Connector.open("socket://game-server.example:15583");
   private DataOutputStream outputStream = this.socket.openDataOutputStream();
   private DataInputStream inputStream = this.socket.openDataInputStream();
   /**
    * This buffer is reused by every call; sendRequest is synchronized, so only one read at a time
    * fills it.
    */
   private byte[] buffer = new byte[1024];

   public static void closeInstance() {
      if(instance == null) {
         return;
      }

      instance.closeConnections();
      instance = null;
   }

   /**
    * Creates the instance on the first call, or on the first call after closeInstance.
    */
   public static SocketClient getInstance() throws IOException {
      if(instance == null) {
         instance = new SocketClient();
      }
      return instance;
   }

   private SocketClient() throws IOException {
   }

   /**
    * Each close gets its own try block, so an exception from one does not stop the others from
    * being closed.
    */
   private synchronized void closeConnections() {
      if(this.socket != null) {
         try {
            this.socket.close();
         } catch (IOException e) {
         }
      }

      if(this.inputStream != null) {
         try {
            this.inputStream.close();
         } catch (IOException e) {
         }
      }

      if(this.outputStream != null) {
         try {
            this.outputStream.close();
         } catch (IOException e) {
         }
      }

   }

   public final synchronized byte[] sendRequest(String url, String method, Hashtable params, boolean gzip, ProgressListener listener, boolean reportProgress) throws IOException {
      StringBuffer query = new StringBuffer("");
      if(params != null && params.size() > 0) {
         Enumeration keys = params.keys();

         while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();

            try {
               // Pairs are joined with '&' in Hashtable enumeration order, so {a=1, b=2} may come
               // out as "b=2&a=1". Only values are encoded.
               query.append(key).append('=').append(HttpRequest.urlEncode(params.get(key).toString()));
            } catch (IOException e) {
               System.out.println("Error encoding URL");
               e.printStackTrace();
            }

            if(keys.hasMoreElements()) {
               query.append('&');
            }
         }
      }

      Hashtable headers = new Hashtable();
      if(gzip) {
         headers.put("Accept-Encoding", "gzip");
      }

      HttpRequest request = new HttpRequest(url, method, query.toString(), headers);
      StringBuffer logLine = new StringBuffer("kiki ");
      logLine.append(url);
      System.out.println(logLine.toString());
      byte[] requestBytes = null;

      try {
         requestBytes = request.toBytes();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.outputStream.write(requestBytes);
      this.outputStream.flush();
      if(listener != null && reportProgress) {
         listener.onProgress(2, 100, 4);
      }

      ByteArrayOutputStream response = new ByteArrayOutputStream();
      // 6-byte header: magic, service, 4-byte big-endian payload size
      byte[] header = new byte[6];
      this.inputStream.readFully(header);
      byte magic = header[0];
      byte service = header[1];
      // The masks undo Java's signed-byte sign extension. For example, header bytes 00 00 01 02
      // give 258, and a final byte 0xFF counts as 255 rather than -1.
      int size = header[2] << 24 & -16777216 | header[3] << 16 & 16711680 | header[4] << 8 & '\uff00' | header[5] & 255;
      StringBuilder headerLog = new StringBuilder();
      headerLog.append("[magic = ").append(magic).append("; size = ").append(size).append("; service = ").append(service).append("]");
      System.out.println(headerLog.toString());
      int received = 0;
      int chunkSize = this.buffer.length;
      if(listener != null && reportProgress) {
         listener.onProgress(2, 100, 6);
      }

      // A size of zero or less skips the read loop, so the reply is empty.
      if(size > 0) {
         while(true) {
            if(received >= size) {
               if(listener != null && reportProgress) {
                  listener.onProgress(2, size, size);

                  try {
                     Thread.sleep(100L);
                  } catch (Exception e) {
                  }
               }
               break;
            }

            if(listener != null && reportProgress) {
               listener.onProgress(2, size, received);
               Thread.yield();
            }

            // Clamps the last read so that no bytes beyond this payload are consumed. For size
            // 1500, the first read asks for 1024 bytes and the next for at most 476.
            if(chunkSize + received > size) {
               chunkSize = size - received;
            }

            int read;
            // A read may return fewer bytes than requested, so the loop repeats until size is
            // reached. End of stream (-1) stops early with whatever has arrived.
            if((read = this.inputStream.read(this.buffer, 0, chunkSize)) >= 0) {
               received += read;
               response.write(this.buffer, 0, read);
            } else {
               break;
            }
         }
      }

      try {
         response.close();
      } catch (Exception e) {
      }

      byte[] data = response.toByteArray();
      // If decompression throws, the exception is printed and the raw bytes are returned.
      if(gzip) {
         try {
            StringBuilder compressLog = new StringBuilder();
            compressLog.append("----COMPRESS------------");
            compressLog.append(data.length);
            System.out.println(compressLog.toString());
            data = ZipCodec.decompress(data);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      System.out.println(new String(data));
      return data;
   }
}
