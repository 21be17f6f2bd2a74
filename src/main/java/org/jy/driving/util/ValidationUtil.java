/*
 * Checks an ID card number's shape with a regex. It then compares the last character with the
 * check code computed from the first 17 digits.
 */
package org.jy.driving.util;

/**
 * 身份证号校验：18 位，前 17 位数字，末位按 GB 11643 的校验码
 */
public class ValidationUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes CHECK_CODES. A remainder of 0 requires a final '1', and
        // a remainder of 2 requires 'X', where a lowercase 'x' also passes.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
