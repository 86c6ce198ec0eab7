/*
 * Number helpers: a shared Random, a SecureRandom chosen when the class loads, decimal rounding
 * and locale-grouped formatting of longs.
 */
package com.solsalor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

public class NumberUtil
{
  public static final Random random = new Random();

  private static final DecimalFormat twoPlaceFormat = new DecimalFormat("#.##");

  private static final DecimalFormat onePlaceFormat = new DecimalFormat("#.#");

  /**
   * Asks for the SHA1PRNG algorithm by name; if it is not available, the default SecureRandom is
   * used instead and the stack trace is printed.
   */
  public static SecureRandom secureRandom; static { try { secureRandom = SecureRandom.getInstance("SHA1PRNG");
    } catch (NoSuchAlgorithmException e) {
      secureRandom = new SecureRandom();
      e.printStackTrace();
    }
  }

  /**
   * Rounds from the value's decimal string rather than its exact binary value, so round(2.675, 2)
   * gives 2.68, where the double's exact value would round to 2.67.
   */
  public static double round(double value, int places) {
    BigDecimal bd = new BigDecimal(Double.toString(value));
    bd = bd.setScale(places, RoundingMode.HALF_UP);
    return bd.doubleValue();
  }

  public static String formatLong(long number)
  {
    return formatWithGrouping(number);
  }

  public static String formatWithGrouping(long number) {
    // Uses the default locale's grouping, so 1234567 becomes 1,234,567 in an English locale.
    return NumberFormat.getInstance().format(number);
  }
}
