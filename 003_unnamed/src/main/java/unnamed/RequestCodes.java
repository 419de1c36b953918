/*
 * Holds a shared eight-byte code table; applyProvinceCode overwrites its seventh byte with
 * AppConfig.regionCode, keeping only the low byte.
 */
package unnamed;

import net.norvovo.AppConfig;

public final class RequestCodes {
    public static byte[] codes;

    static {
        byte[] defaults = {1, 2, 3};
        codes = new byte[]{(byte) 16, (byte) 4, (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) -1, (byte) -18};
    }

    public static void applyProvinceCode() {
        System.out.println("province code " + AppConfig.regionCode);
        codes[6] = (byte) AppConfig.regionCode;
    }
}
