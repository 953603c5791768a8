/*
 * Checks that ThreadPool.execute can register a second wait on an AutoResetEvent while a worker is
 * already waiting on it.
 */
package com.aspose.nodejs.barcode.internal.threading;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimedExecutorTest {
    @Test
    void aSecondWaitOnAHandleRegistersWhileTheFirstIsWaiting() throws Exception {
        AutoResetEvent handle = new AutoResetEvent(false);
        CountDownLatch ran = new CountDownLatch(1);
        AsyncAction callback = new AsyncAction() {
            @Override
            public void invoke(Object state, boolean flag) {
                ran.countDown();
            }
        };
        ThreadPool.execute(handle, callback, null, -1, false);
        // Signalling the event lets the waiting worker run the callback, which opens the latch.
        handle.set();
        // Once the call has run, its worker is back waiting on the handle.
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        Thread second = new Thread(() -> ThreadPool.execute(handle, callback, null, -1, false));
        // A daemon thread, so that if execute blocks, the stuck thread cannot keep the JVM
        // running.
        second.setDaemon(true);
        second.start();
        second.join(5000);
        // A thread that has finished within five seconds shows that the second execute returned.
        assertFalse(second.isAlive());
    }
}
