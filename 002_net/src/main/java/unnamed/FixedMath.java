/*
 * Fixed-point arithmetic with 12 fractional bits, so the value one is 4096. A static initializer
 * sets the shift, fills the shifted tables from the seed arrays and counts the decimal digits of
 * one. multiply and divide depend on the shift it sets.
 */
package unnamed;

public abstract class FixedMath
{
    public static int multiply(int a, int b)
    {
        // Widens to long so the product can't overflow before rescaling: 2.0 times 3.0 is 8192
        // times 12288, shifted right 12 to give 24576, which is 6.0.
        return (int)(((long)a * (long)b) >> shift);
    }

	public static int divide(int dividend, int divisor)
	{
        int dividendSign = 0;
        int divisorSign = 0;

        // A zero dividend must return here because the leading-bit scan below would never find a
        // set bit; division by zero saturates to the largest magnitude with the dividend's sign.
        if (dividend == 0)
            return 0;
		if ( divisor == 0 )
		{
			if ( dividend < 0 )
				return Integer.MIN_VALUE + 1;
			return Integer.MAX_VALUE;
		}

		if ( dividend < 0 )
        {
            dividendSign = 1;
			dividend = -dividend;
        }
		if ( divisor < 0 )
        {
            divisorSign = 1;
			divisor = -divisor;
        }

        // Keeps precision by shifting the dividend up until bit 30 is set and stripping the
        // divisor's trailing zero bits, then shiftRem restores the scale. For 2.0 over 1.0, logA
        // is 17 and logB is 12, the quotient is 2^30, and shifting right 17 gives 8192, which is
        // 2.0.
        int logA = 0;
        for (logA = 0; (dividend & 1 << (30 - logA)) == 0; logA++);
        int logB = 0;
        for (logB = 0; (divisor & 1 << logB) == 0; logB++);

        int shiftRem = shift - (logA + logB);
        int result = (dividend << logA) / (divisor >> logB);

        if (shiftRem > 0)
            result <<= shiftRem;
        else
            result >>= -shiftRem;

        if ((dividendSign ^ divisorSign) == 1)
            result = -result;

        return result;
	}

	private static int shift = 0;

	private static int digitCount;
	private static int digitScale;
	public static int one;
	private static int limit;
	private static final int[] seedsA = new int [] {16342350, 356589659};
	private static int[] shiftedA = new int[seedsA.length];
	private static final int[] seedsB = new int [] {-20110432, 79737141, 227756102, 1686557206};
	private static int[] shiftedB = new int[seedsB.length];
	private static final int[] seedsC = new int [] {1431655765, 858993459, 613566760, 477218077, 390489238, 328862160, 317788895};
	private static int[] shiftedC = new int[seedsC.length];
	private static final int[] seedsD = new int [] {357913941, -5965232, 142029, -3550, 88};
	private static int[] shiftedD = new int[seedsD.length];

	static
	{
		shift = 12;
		one = 1 << shift;
        limit = 12867;

		for (int i=0; i < seedsA.length; i++)
			shiftedA[i] = seedsA[i] >> (shift+7);

		for (int i=0; i < seedsB.length; i++)
			shiftedB [i] = seedsB[i] >> (shift+6);

		for (int i=0; i < seedsC.length; i++)
			shiftedC[i] = seedsC[i] >> (shift+7);

		for (int i=0; i < seedsD.length; i++)
			shiftedD[i] = seedsD[i] >> (shift+7);

		digitCount	= 0;
		digitScale	= 1;
		// Counts the decimal digits of one: 4096, 409, 40 and 4 give digitCount 4 and digitScale
		// 10000.
		for (int i=one; i!=0; i/=10)
		{
			digitCount++;
			digitScale*=10;
		}
	}
}
