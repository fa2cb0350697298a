/*
 * Links a PhoneEditText to a CountDownTextView, types numbers one digit at a time, and checks both
 * how the field groups them and whether the button sends them. setUp builds new views before every
 * test and registers a listener that records each number sent. The button is therefore tied to
 * this field's text, and each test starts with nothing recorded.
 */
package com.belbeto.store.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone field groups a typed number as 3-4-4; the code button sends only a valid mobile number
 * (spaces removed) and then waits out its countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeInputTest {
    private PhoneEditText phone;
    private CountDownTextView sendCode;
    /**
     * Holds every number the button hands to its listener; JUnit creates a new instance for each
     * test method, so the list never carries over.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        phone = new PhoneEditText(activity, null);
        sendCode = new CountDownTextView(activity);
        phone.bindViews(sendCode, new EditText(activity), null, null);
        // The listener is sent::add, so the recorded value is exactly what the view passes on,
        // which the first test expects without spaces.
        sendCode.setListener(sent::add, phone);
    }

    /**
     * Clearing the field and then appending one character at a time fires the text watchers on
     * every keystroke, as typing would, so grouping is applied step by step.
     */
    private void type(String digits) {
        phone.setText("");
        for (char digit : digits.toCharArray()) {
            phone.append(String.valueOf(digit));
        }
    }

    @Test
    public void validNumberIsGroupedAndSent() {
        type("13800138000");
        // Eleven digits grouped 3-4-4 give "138 0013 8000".
        assertEquals("138 0013 8000", phone.getText().toString());
        assertTrue(sendCode.isEnabled());

        sendCode.performClick();
        // List.toString of a single element: the number goes out with the grouping spaces removed.
        assertEquals("[13800138000]", sent.toString());
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.isCounting);
    }

    @Test
    public void invalidNumberIsNotSent() {
        // Same length and grouping but a different second digit; the field still formats it, yet
        // the button rejects it, so nothing is recorded and no countdown starts.
        type("12800138000");
        assertEquals("128 0013 8000", phone.getText().toString());
        sendCode.performClick();
        assertTrue(sent.isEmpty());
        assertFalse(sendCode.isCounting);
    }
}
