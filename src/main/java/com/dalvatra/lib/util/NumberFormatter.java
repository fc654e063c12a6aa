/*
 * Turns numbers into display strings through one shared instance, built eagerly, that holds six
 * DecimalFormat patterns: grouped with two decimals, grouped whole, ungrouped with two decimals,
 * up to one decimal in two variants, and whole. Two methods turn NaN into "0" before formatting.
 */
package com.dalvatra.lib.util;

import java.text.DecimalFormat;

public class NumberFormatter {
    private static NumberFormatter instance = new NumberFormatter();
    private DecimalFormat moneyFormat;
    private DecimalFormat integerFormat;
    private DecimalFormat fixedFormat;
    private DecimalFormat oneDecimalFormat;
    private DecimalFormat percentFormat;
    private DecimalFormat wholeFormat;

    public static NumberFormatter getInstance(){
        return instance;
    }

    private NumberFormatter(){
        // Example: 1234567.891 gives 1,234,567.89. Rounding uses DecimalFormat's default HALF_EVEN
        // mode, so 2.5 gives 2 in the whole-number patterns.
        moneyFormat = new DecimalFormat("###,###,##0.00");
        integerFormat = new DecimalFormat("###,###,##0");
        fixedFormat = new DecimalFormat("########0.00");
        // There is no 0 before the point, so 0.3 is formatted as ".3".
        oneDecimalFormat = new DecimalFormat("#########.#");
        // Same as above but with one required integer digit, so 0.3 gives "0.3".
        percentFormat = new DecimalFormat("########0.#");
        wholeFormat = new DecimalFormat("########0");
    }

    public String formatMoney(int cash) {
        return moneyFormat.format(cash);
    }

    public String formatMoney(double cash) {
        return moneyFormat.format(cash);
    }

    public String formatInteger(double cash){
       return integerFormat.format(cash);
    }

    public String formatFixed(double data){
        return fixedFormat.format(data);
    }

    public String formatOneDecimal(double data){
        return oneDecimalFormat.format(data);
    }

    public String formatPercent(double percent) {
        // Without this check DecimalFormat would print its own NaN symbol.
        if (Double.isNaN(percent)) {
            return "0";
        }
        // The value is not multiplied by 100 and gets no percent sign: 12.34 gives "12.3".
        return percentFormat.format(percent);
    }

    public String formatWhole(double value) {
        if (Double.isNaN(value)) {
            return "0";
        }
        return wholeFormat.format(value);
    }
}
