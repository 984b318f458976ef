/*
 * Runs the AppShell JUnit class in the same process, prints each failure's stack trace to standard
 * error, and ends the JVM with status 0 if every test passed, else 1.
 */
package com.dratetra.mokemen.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Main class of the start command: runs AppShell, the app's session under Robolectric.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppShell.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
