/*
 * Rounds a decimal string half-up, drops trailing zeros and avoids exponent form, so ("2.500", 2)
 * gives "2.5"; unparseable or null input comes back unchanged.
 */
package com.nordevan.health.gpc_super_tracker.monitor;

import java.math.BigDecimal;

/**
 * Formats a number with at most the given count of decimals.
 */
public class DecimalFormatter {

    public static String format(String value, int decimals) {
        try {
            return new BigDecimal(value.trim()).setScale(decimals, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return value;
        }
    }
}
