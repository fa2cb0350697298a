/*
 * Checks CommissionPop's options as a string: with 23 the steps of 5 stop at 20 and 23 is added
 * last, and with 20 the last step already equals it.
 */
package com.belbeto.store.manage.view.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Commission choices run in steps of 5 from 0 and always end at the allowed maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionPopTest {

    @Test
    public void optionsStepByFiveUpToTheMaximum() {
        assertEquals("[0, 5, 10, 15, 20, 23]",
                new CommissionPop(RuntimeEnvironment.getApplication(), 0, 23, null).getPercentOptions().toString());
        // 20 is a multiple of 5, so it ends the list once and is not repeated.
        assertEquals("[0, 5, 10, 15, 20]",
                new CommissionPop(RuntimeEnvironment.getApplication(), 0, 20, null).getPercentOptions().toString());
    }
}
