package com.belbeto.store.utils;

import java.math.BigDecimal;

/**
 * Amounts typed in yuan, turned into the fen and counts that the server takes.
 */
public class BigDecimalUtil {
    private static final BigDecimalUtil INSTANCE = new BigDecimalUtil();

    public static BigDecimalUtil getInstance() {
        return INSTANCE;
    }

    /** True when the amount is above zero; text that is no number is not. */
    public boolean compareToZero(String amount) {
        try {
            return new BigDecimal(amount.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Yuan to fen: "12.34" gives 1234; empty or invalid text gives 0. */
    public int getServicePrice(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The whole number in the text; empty or invalid text gives 0. */
    public int getIntValue(String text) {
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
