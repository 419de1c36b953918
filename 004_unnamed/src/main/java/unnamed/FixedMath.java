/*
 * Signed fixed-point arithmetic with 12 fractional bits, in which 1.0 is stored as unit, 4096. The
 * static initializer sets the precision, fills right-shifted copies of four constant tables and
 * counts the decimal digits of unit. Multiply and divide both shift by fracBits, which the class
 * loader sets before either can run.
 */
package unnamed;

public abstract class FixedMath {
    private static int fracBits;
    private static int digitCount;
    private static int digitScale;
    public static int unit;
    private static int seed;
    private static final int[] tableA;
    private static int[] tableAShifted;
    private static final int[] tableB;
    private static int[] tableBShifted;
    private static final int[] tableC;
    private static int[] tableCShifted;
    private static final int[] tableD;
    private static int[] tableDShifted;

    static {
        fracBits = 0;
        tableAShifted = new int[(tableA = new int[]{16342350, 356589659}).length];
        FixedMath.tableBShifted = new int[(tableB = new int[]{-20110432, 79737141, 227756102, 1686557206}).length];
        tableCShifted = new int[(tableC = new int[]{1431655765, 858993459, 613566760, 477218077, 390489238, 328862160, 317788895}).length];
        tableDShifted = new int[(tableD = new int[]{357913941, -5965232, 142029, -3550, 88}).length];
		int initBits = 12;
        fracBits = 12;
        FixedMath.unit = 4096;
        seed = 12867;
        // Each shifted table holds its source entries shifted right arithmetically, by 19 bits or
        // by 18 for table B, so negative entries stay negative.
        for (int idx = 0; idx < FixedMath.tableA.length; idx++) {
            FixedMath.tableAShifted[idx] = FixedMath.tableA[idx] >> 19;
        }
        for (int idx = 0; idx < FixedMath.tableB.length; idx++) {
            FixedMath.tableBShifted[idx] = FixedMath.tableB[idx] >> 18;
        }
        for (int idx = 0; idx < FixedMath.tableC.length; idx++) {
            FixedMath.tableCShifted[idx] = FixedMath.tableC[idx] >> 19;
        }
        for (int idx = 0; idx < FixedMath.tableD.length; idx++) {
            FixedMath.tableDShifted[idx] = FixedMath.tableD[idx] >> 19;
        }
        FixedMath.digitScale = 1;
        FixedMath.digitCount = 0;
        // Counts the decimal digits of unit: 4096, 409, 40 and 4 take four passes before reaching
        // zero, leaving digitCount at 4 and digitScale at 10000.
        for (int remaining = FixedMath.unit; remaining != 0; remaining /= 10) {
            FixedMath.digitScale *= 10;
            int n = FixedMath.digitCount;
            FixedMath.digitCount = n + 1;
        }
    }

    public static int multiply(int value, int factor) {
        // Widening to long keeps the full product before the extra 12 fraction bits are dropped;
        // 2.0 times 1.5 is 8192 * 6144 = 50331648, shifted right 12 to 12288, which is 3.0.
        return (int) ((long) value * (long) factor >> FixedMath.fracBits);
    }

    // Fixed-point division; a zero divisor saturates to the largest magnitude
    public static int divide(int dividend, int divisor) {
        if (dividend == 0) {
            return 0;
        }
        if (divisor == 0) {
            if (dividend < 0) {
                return -2147483647;
            }
            return Integer.MAX_VALUE;
        }
        int negResult = 0;
        int negDivisor = 0;
        if (dividend < 0) {
            negResult = 1;
            dividend = -dividend;
        }
        if (divisor < 0) {
            negDivisor = 1;
            divisor = -divisor;
        }
        int shiftPos = 0;
        int shiftNeg = 0;
        // Shifts the dividend's top set bit up to bit 30, so the integer division keeps as much
        // precision as a positive int allows.
        while ((dividend & 1 << 30 - shiftPos) == 0) {
            shiftPos++;
        }
        while ((divisor & 1 << shiftNeg) == 0) {
            shiftNeg++;
        }
        // Undoes both normalising shifts together with the 12-bit scale; for 3.0 / 2.0, 12288
        // gives shiftPos 17 and 8192 gives shiftNeg 13, so (12288 << 17) / 1 = 1610612736 is
        // shifted right 18 to 6144, which is 1.5.
        int shiftDiff = FixedMath.fracBits - (shiftPos + shiftNeg);
        int quotient = (dividend << shiftPos) / (divisor >> shiftNeg);
        if (shiftDiff > 0) {
            quotient <<= shiftDiff;
        } else {
            quotient >>= -shiftDiff;
        }
        if ((negResult ^ negDivisor) == 1) {
            quotient = -quotient;
        }
        return quotient;
    }
}
