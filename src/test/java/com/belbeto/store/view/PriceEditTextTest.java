package com.belbeto.store.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Price fields accept digits and one decimal point with at most two decimals; a leading point
 * becomes "0.".
 */
@RunWith(RobolectricTestRunner.class)
public class PriceEditTextTest {

    private static String type(String keys) {
        PriceEditText field = new PriceEditText(RuntimeEnvironment.getApplication());
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void keepsOnlyAValidPrice() {
        assertEquals("12.34", type("12.345"));
        assertEquals("1.23", type("1.2.3"));
        assertEquals("99", type("9a9-"));
        assertEquals("0.5", type(".5"));
    }
}
