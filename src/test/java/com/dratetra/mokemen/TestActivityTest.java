/*
 * Opens the screen at route /app/testActivity on a fresh Device and checks that its text view
 * starts empty. It then runs the main looper 100 ms at a time until the view shows something or
 * eight seconds pass. Finally it checks that the text is 6 and that at least three seconds went
 * by.
 */
package com.dratetra.mokemen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratetra.mokemen.host.Device;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test screen (/app/testActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theTestScreenShowsSixAfterThreeSeconds() {
        Device device = new Device();
        long start = System.currentTimeMillis();
        device.open("/app/testActivity", Collections.emptyMap());
        TextView text = (TextView) device.require("tv_test");
        // Checked at once after open(), so the value asserted later is known to come from work
        // done after the screen first settled.
        assertEquals("", text.getText().toString());
        while (text.getText().length() == 0 && System.currentTimeMillis() - start < 8000) {
            device.idle(100);
        }
        assertEquals("6", text.getText().toString());
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }
}
