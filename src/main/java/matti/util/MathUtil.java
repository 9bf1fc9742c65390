package matti.util;

import java.util.Locale;

/**
 * Small numeric helpers.
 */
public class MathUtil {

    private MathUtil() {
    }

    public static int half (int N) {
        // Integer division truncates toward zero. half(5) is 2 and half(-5) is -2.
        return(N / 2);
    }

    public static int round (double u) {
        // Ties round up: 2.5 gives 3 and -2.5 gives -2.
        return((int) Math.round(u));
    }

    /**
     * Returns v kept within lo..hi.
     */
    public static int clamp (int v, int lo, int hi) {
        // If lo is greater than hi, the result is lo.
        return(Math.max(lo, Math.min(hi, v)));
    }

    /**
     * Formats u with the given number of decimals and a decimal point,
     * e.g. "25.00" for 25 and 2.
     */
    public static String format (double u, int digits) {
        // Locale.ROOT keeps the decimal point a '.' whatever the default locale.
        return(String.format(Locale.ROOT, "%." + digits + "f", u));
    }

    /**
     * Formats a value for a slider's label.
     */
    public static String formatValue (double u) {
        return(format(u, 2));
    }

}
