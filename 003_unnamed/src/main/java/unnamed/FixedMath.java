/*
 * Provides fixed-point arithmetic with 12 fractional bits, where 1.0 is scale = 4096. The static
 * block sets the shift, makes right-shifted copies of four constant tables and counts the decimal
 * digits of the scale.
 */
package unnamed;

public abstract class FixedMath {
  private static int digitCount;
  private static int pow10;
  
  private static int shift = 0;
  public static int scale;
  private static int seed;
  
  private static final int[] constantsA = {
      16342350,
      356589659
  };

  private static int[] shiftedConstantsA = new int[constantsA.length];

  private static final int[] constantsB = {
      -20110432,
      79737141,
      227756102,
      1686557206
  };

  private static int[] shiftedConstantsB = new int[constantsB.length];

  private static final int[] constantsC = {
      1431655765,
      858993459,
      613566760,
      477218077,
      390489238,
      328862160,
      317788895
  };

  private static int[] shiftedConstantsC = new int[constantsC.length];

  private static final int[] constantsD = {
      357913941,
      -5965232,
      142029,
      -3550,
      88
  };

  private static int[] shiftedConstantsD = new int[constantsD.length];

  static {
    shift = 12;
    scale = 1 << shift;
    seed = 12867;

    for(int i = 0; i < constantsA.length; i++) {
      shiftedConstantsA[i] = constantsA[i] >> (shift + 7);
    }

    for(int i = 0; i < constantsB.length; i++) {
      shiftedConstantsB[i] = constantsB[i] >> (shift + 6);
    }

    for(int i = 0; i < constantsC.length; i++) {
      shiftedConstantsC[i] = constantsC[i] >> (shift + 7);
    }

    for(int i = 0; i < constantsD.length; i++) {
      shiftedConstantsD[i] = constantsD[i] >> (shift + 7);
    }

    pow10 = 1;
    digitCount = 0;

    // Counts the decimal digits of scale: 4096 gives digitCount 4 and pow10 10000.
    for(int scaleNumber = scale; scaleNumber != 0; scaleNumber /= 10) {
      pow10 *= 10;
      digitCount++;
    }
  }

  public static int multiply(int a, int b) {
    // The multiplication is done in long so the product cannot overflow before the shift back. For
    // example, 2.0 × 1.5 is 8192 * 6144 >> 12 = 12288, which is 3.0.
    return (int) (((long) a * (long) b) >> shift);
  }

  public static int divide(int a, int b) {
    int result;

    if(a == 0) {
      return 0;
    }

    // Division by zero returns plus or minus 2147483647, following the sign of a.
    if(b == 0) {
      if(a < 0) {
        return -2147483647;
      }

      return 2147483647;
    }

    boolean aNeg = false;
    boolean bNeg = false;

    if(a < 0) {
      a = -a;
      aNeg = true;
    }

    if(b < 0) {
      b = -b;
      bNeg = true;
    }

    int a2 = 0;
    int b2 = 0;

    // a2 shifts a until bit 30 is set, and b2 strips b's trailing zero bits; a and b are non-zero
    // here, so both loops end. The quotient is (a/b)·2^(a2+b2), rescaled by shift − (a2+b2). For
    // 2.0 / 1.0: a2 = 17, b2 = 12, and 2^30 / 1 >> 17 = 8192.
    while((a & (1 << (30 - a2))) == 0) {
      a2++;
    }

    while((b & (1 << b2)) == 0) {
      b2++;
    }

    int diff = shift - (a2 + b2);
    result = (a << a2) / (b >> b2);

    if(diff > 0) {
      result <<= diff;
    } else {
      result >>= (-diff);
    }

    if(aNeg ^ bNeg) {
      result = -result;
    }

    return result;
  }
}
