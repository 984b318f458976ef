/*
 * Checks the QR scanner opened through the route /app/zxingScan. Each case writes text into a QR
 * image in a temporary folder, puts that image before the camera of a Device, opens the route with
 * or without extras, and then checks what the Device recorded: its events, the activities left
 * open, or the scanner's result. The order of these steps matters. A code placed before the route
 * opens is read as the scanner starts, and one placed afterwards reaches the scanner that is
 * already open.
 */
package com.dratetra.mokemen.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.activity.ScannerActivity;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The QR scanner (/app/zxingScan) over codes made by QRCodeUtils and put before the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Device device = new Device();

    private void putCodeBeforeCamera(String text) throws Exception {
        File file = folder.newFile();
        Device.writeQrCode(text, file);
        device.putBeforeCamera(file);
    }

    @Test
    public void aPhoneNumbersCodeIsReadAndTheNumberDialled() throws Exception {
        putCodeBeforeCamera("tel:13800000001");
        device.open("/app/zxingScan", Collections.emptyMap());

        // The tel: code is turned into a DIAL intent. No activity answers it here, so that intent
        // is recorded as the only event and no screen stays open.
        assertEquals(Collections.singletonList("no Activity answers tel:13800000001#Intent;action=android.intent.action.DIAL;end"),
                device.events());
        assertTrue(device.activities().isEmpty());
    }

    @Test
    public void otherCodesLeaveTheScannerOpenAndACodeToReturnGoesBackToTheCaller() throws Exception {
        // Any text that is not a tel: code gets no action, so the scanner stays on top until back
        // closes it.
        putCodeBeforeCamera("陌可门");
        device.open("/app/zxingScan", Collections.emptyMap());
        assertTrue(device.top() instanceof ScannerActivity);
        device.back();

        device.open("/app/zxingScan", Collections.singletonMap(ScannerActivity.EXTRA_RETURN_SCANNER_RESULT, "true"));
        Activity scanner = device.top();
        // This code is placed after the scanner opened. Because the return extra is set, the
        // scanner finishes with RESULT_OK and hands the text back in EXTRA_SCANNER_RESULT instead
        // of dialling, which is why no event is recorded.
        putCodeBeforeCamera("tel:13800000001");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("tel:13800000001", shadowOf(scanner).getResultIntent().getStringExtra(ScannerActivity.EXTRA_SCANNER_RESULT));
        assertEquals(Collections.emptyList(), device.events());
    }
}
