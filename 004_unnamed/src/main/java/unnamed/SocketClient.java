/*
 * Connects a socket to a fixed server, sends the bytes in Request.data and reads back one framed
 * reply, reporting each stage to an optional StatusListener. connect must run before receive,
 * which writes to the stream connect opens; disconnect closes and clears the streams. The reply is
 * a 6-byte header followed by a body whose length the header gives, and getResponse returns that
 * body. The read buffer and the byte and time counters are static, so all instances share them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketClient
{
  private SocketConnection socket;
  private DataInputStream input;
  private DataOutputStream output;
  private byte[] response;
  private static byte[] buffer = new byte[102];
  private int bytesRead = 0;
  private StatusListener listener;
  private static int totalBytes = 0; private static int totalTime = 0;
  
  public SocketClient(StatusListener listener)
  {
    this.listener = listener;
  }
  
  public final void connect()
  {
    try
    {
      // Drops any earlier connection first so a repeated connect does not leave old streams open.
      disconnect();
      if (this.listener != null) this.listener.onStatus(0);
      this.socket = ((SocketConnection)Connector.open("socket://203.0.113.10:6666"));
      this.output = this.socket.openDataOutputStream();
      this.input = this.socket.openDataInputStream();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (this.listener != null) this.listener.onStatus(4);
      // Rethrows the original exception, checked ones included, without declaring it in connect's
      // signature.
      throw sneakyThrow(e);
    }
  }
  
  public final void disconnect()
  {
    // Each close has its own try, so a failure on one still lets the others close.
    try { if (this.socket != null)
        try {
          this.socket.close();
        }
        catch (IOException ignored)
        {
        }
      if (this.input != null) {
        try {
          this.input.close();
        }
        catch (IOException ignored)
        {
        }
      }
      if (this.output != null) {
        try {
          this.output.close();
        }
        catch (IOException ignored)
        {
        }
      }
    }
    catch (Exception ignored)
    {
    }
    try
    {
      this.socket = null;
      this.input = null;
      this.output = null;
    }
    catch (Exception ignored)
    {
    }
  }
  
  public final void receive() throws IOException
  {
    this.response = null;
    // totalBytes and totalTime are reset here, so they cover only the latest receive.
    totalBytes = totalTime = 0;
    bytesRead = 0;
    if (this.listener != null) this.listener.onStatus(1);
    this.output.write(Request.data);
    this.output.flush();
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    long startTime = System.currentTimeMillis();
	int received = 0;
    int length = 0;
    byte[] header = new byte[6];
    this.input.readFully(header);
    // body length is a big-endian int in header bytes 2..5
    length = header[2] << 24 & 0xFF000000 | header[3] << 16 & 0xFF0000 | header[4] << 8 & 0xFF00 | header[5] & 0xFF;
    int count = 0; int chunk = buffer.length;
    // A zero or negative length skips the loop and yields an empty response.
    if (length > 0) {
      while (received < length) {
        Thread.yield();
        // Shrinks the last request so reading stops at the body's end; with length 300 and 204
        // received, the request drops from 102 to 96.
        if (received + chunk > length) chunk = length - received;
        if ((count = this.input.read(buffer, 0, chunk)) >= 0) {
          received += count;
          this.bytesRead += count;
          stream.write(buffer, 0, count);
        }
        else throw new EOFException();
        if (this.listener != null) this.listener.onStatus(2);
      }
    }
    try {
      stream.close();
    }
    catch (Exception ignored)
    {
    }
    this.response = stream.toByteArray();
    if (this.response == null) return;
    totalBytes += this.response.length;
    totalTime = (int)(totalTime + (System.currentTimeMillis() - startTime));
    if (this.listener != null) this.listener.onStatus(3);
  }
  
  public final byte[] getResponse()
  {
    return this.response;
  }
  
  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
