package unnamed;

public final class Request {
    // the live poll: header 0x10, service 4, length 2, then the region (0xFF: none) and 0xEE
    public static byte[] data = new byte[]{(byte) 16, (byte) 4, (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) -1, (byte) -18};
}
