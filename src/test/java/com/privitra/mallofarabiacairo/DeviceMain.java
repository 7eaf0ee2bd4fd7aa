/*
 * Runs the device session outside a test tool, prints each failure's stack trace, and exits with 0
 * on success or 1 on failure.
 */
package com.privitra.mallofarabiacairo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app on the device stand-in: `mvn -q test-compile exec:java < commands.txt`. */
public class DeviceMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Headless AWT lets image code run without a display.
        System.setProperty("java.awt.headless", "true");
        Result result = JUnitCore.runClasses(DeviceRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
