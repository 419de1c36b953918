/*
 * Fixed-point helpers with 12 fractional bits, so one equals 4096 and 1.5 is 6144. The static
 * block also builds right-shifted copies of four constant tables and counts the decimal digits of
 * one.
 */
package unnamed;

/**
 * Various math helpers.
 */
public abstract class MathUtil {
	public static int one;
	private static int seed;
	private static int shift;
	private static int pow10;
	private static int digitCount;
	private static final int[] tableA;
	private static int[] shiftedA;
	private static final int[] tableB;
	private static int[] shiftedB;
	private static final int[] tableC;
	private static int[] shiftedC;
	private static final int[] tableD;
	private static int[] shiftedD;

	static {
		shift = 0;
		tableA = new int[] { 
				16342350, 356589659
		};
		shiftedA = new int[tableA.length];

		tableB = new int[] { 
				-20110432, 79737141, 227756102, 1686557206
		};
		shiftedB = new int[tableB.length];

		tableC = new int[] {
				1431655765, 858993459, 613566760, 477218077, 
				390489238, 328862160, 317788895
		};
		shiftedC = new int[tableC.length];

		tableD = new int[] { 
				357913941, -5965232, 142029, -3550, 
				88
		};
		shiftedD = new int[tableD.length];

		shift = 12;
		one = 1 << shift;
		seed = 0x3243;

		for (int i = 0; i < tableA.length; i++) {
			shiftedA[i] = (tableA[i] >> 19);
		}
		for (int i = 0; i < tableB.length; i++) {
			shiftedB[i] = (tableB[i] >> 18);
		}
		for (int i = 0; i < tableC.length; i++)
		{
			shiftedC[i] = (tableC[i] >> 19);
		}
		for (int i = 0; i < tableD.length; i++)
		{
			shiftedD[i] = (tableD[i] >> 19);
		}
		pow10 = 1;
		digitCount = 0;
		// Divides until zero: 4096, 409, 40, 4, 0 gives digitCount 4 and pow10 10000.
		for (int remaining = MathUtil.one; remaining != 0; ) {
			remaining /= 10;
			pow10 *= 10;
			digitCount++;
		}
	}
	
	/**
	 * The 64-bit product keeps the full result before the shift: 8192 * 6144 >> 12 = 12288, that
	 * is 2.0 * 1.5 = 3.0.
	 */
	public static int multiplyFixed(int a, int b) {
		long product = (long) a * b;
		product >>= shift;
		return (int) product;
	}

	/**
	 * A zero dividend gives 0, and a zero divisor gives plus or minus Integer.MAX_VALUE, following
	 * the dividend's sign.
	 */
	public static int divideFixed(int a, int b)
	{
		if (a == 0) {
			return 0;
		}
		if (b == 0) {
			if (a < 0) {
				return -2147483647;
			}
			return 2147483647;
		}

		int negA = 0; int negB = 0;

		if (a < 0) {
			negA = 1;
			a = -a;
		}
		if (b < 0) {
			negB = 1;
			b = -b;
		}

		int shiftA = 0; int shiftB = 0;

		// Counts the shifts that move a's highest set bit up to bit 30. The next loop counts b's
		// trailing zeros, so shifting b drops only zero bits. Example 8192 / 4096: shiftA 17,
		// shiftB 12, lshift -17, then 2^30 / 1 >> 17 = 8192, that is 2.0.
		while ((a & 1 << 30 - shiftA) == 0) {

			shiftA++;
		}

		while ((b & 1 << shiftB) == 0) {

			shiftB++;
		}

		int lshift = shift - (shiftA + shiftB);

		a <<= shiftA;

		b >>= shiftB;

		int c = (a) / (b);

		if (lshift > 0)
			c <<= lshift;
		else {
			c >>= -lshift;
		}

		if ((negA ^ negB) == 1) {
			c = -c;
		}
		return c;
	}
}
