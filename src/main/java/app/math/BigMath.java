package app.math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * A utility class for bigger arithmetic operations.
 */
public final class BigMath {

    static final BigInteger HEX_CONSTANT =
            new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a",
                    16);

    private static final double LN_10 = Math.log(10.0);
    private static final double LN_2 = Math.log(2.0);

    /**
     * Divides two {@code BigInteger} values and returns the result as a rounded {@code BigInteger}
     * value.
     *
     * @param dividend {@code BigInteger} to divide.
     * @param divisor  {@code BigInteger} to divide by.
     * @param mode     {@code RoundingMode} to apply to the result of the division operation.
     * @return {@code BigInteger} value of the result of the rounded division operation.
     */
    public static BigInteger divideRounded(final BigInteger dividend,
                                           final BigInteger divisor,
                                           final RoundingMode mode) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 0, mode).toBigIntegerExact();
    }
}
