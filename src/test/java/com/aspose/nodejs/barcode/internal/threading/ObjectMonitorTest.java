/*
 * Checks ObjectMonitor's pulse and timed-wait behaviour while the test holds the monitor.
 */
package com.aspose.nodejs.barcode.internal.threading;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ObjectMonitorTest {
    @Test
    void waitAfterAPulseBlocksUntilTheNextOne() {
        Object obj = new Object();
        ObjectMonitor.enter(obj);
        try {
            ObjectMonitor.pulse(obj);
            ObjectMonitor.enterTimeout(obj, 20, false);
            // No pulse arrives between the two waits, so this one times out after 20 ms and
            // returns false.
            assertFalse(ObjectMonitor.enterTimeout(obj, 20, false));
        } finally {
            // Released in finally so the monitor is not left held.
            ObjectMonitor.exit(obj);
        }
    }
}
