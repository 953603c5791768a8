package com.aspose.nodejs.barcode.internal.cancellation;

import com.aspose.nodejs.barcode.internal.exception.ThreadInterruptedException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.threading.ManagedThread;
import com.aspose.nodejs.barcode.internal.threading.ThreadStart;

/**
 * Clock provides a shared millisecond counter that is refreshed every 10 milliseconds while in use.
 */
class Clock {
    /**
     * Singleton to instantiate this timer.
     */
    public static Clock INSTANCE = new Clock();

    /**
     * The amount of time in milliseconds since the timer is started.
     */
    public volatile long elapsed = 0L;
    /**
     * The time at which the clock was started.
     */
    private DateTime timer = DateTime.now().copy();
    /**
     * Background thread that keeps the elapsed time up to date.
     */
    private Ticker ticker = null;
    /**
     * Synchronization lock object for the ticker.
     */
    private Object lock = new Object();
    /**
     * The reference counter.
     */
    private int refCount = 0;

    /**
     * Keeps this timer functioning as long as one or more actions or deadlines are pending execution.
     */
    public void acquire() {
        // Reference counted: the first acquire starts the ticker thread and later ones only raise
        // the count.
        synchronized (lock) {
            ++refCount;
            if (null == ticker) ticker = new Ticker();
            updateElapsed();
        }
    }

    /**
     * Stops the functionality of this timer and additional counting when certain actions or deadlines are completed.
     */
    public void release() {
        synchronized (lock) {
            --refCount;
            // Clamping stops an extra release from leaving the count negative; otherwise later
            // balanced acquire/release pairs would never bring it back to zero to stop the ticker.
            if (refCount < 0) refCount = 0;
            if (0 == refCount && null != ticker) {
                // stop() joins the thread while holding the lock; the thread's loop never takes
                // this lock, so the join can finish.
                ticker.stop();
                ticker = null;
                return;
            }
            updateElapsed();
        }
    }

    /**
     * Synchronously updates elapsed amount of time or ticks.
     */
    public void updateElapsed() {
        try {
            // Both tick values are truncated before subtracting, e.g. 25000 and 9999 give 2 - 0 =
            // 2, not 1.
            elapsed = (DateTime.now().getTicks() / 10000L - timer.getTicks() / 10000L);
        } catch (RuntimeException e) {
            // keep the previous value
        }
    }

    /**
     * Records the start time of this clock.
     */
    private Clock() {
        // Start time is set here, so elapsed counts from the first use of the class.
        DateTime.now().copyTo(timer);
        updateElapsed();
    }

    /**
     * The Ticker class is a thread holder bound to this clock instance.
     */
    private static class Ticker {
        /**
         * The thread that refreshes the elapsed time.
         */
        private ManagedThread thread;
        /**
         * Flag that reports the running state of the timer thread.
         */
        private volatile boolean running = true;

        /**
         * Creates the thread with an act of calling the timer handler and starts the timer thread.
         */
        public Ticker() {
            thread = new ManagedThread(new ThreadStart() {
                @Override
                public void run() {
                    loop();
                }
            });
            thread.start();
        }

        /**
         * Stops the timer.
         */
        public void stop() {
            // running is cleared before the interrupt so the loop exits once the sleep is cut
            // short; join then waits for the thread to end.
            running = false;
            thread.interrupt();
            thread.join();
        }

        /**
         * Runs the timer with a 10-millisecond pause.
         */
        private void loop() {
            while (running) {
                INSTANCE.updateElapsed();
                try {
                    // Interruption is ignored here; only the running flag ends the loop.
                    ManagedThread.sleep(10);
                } catch (ThreadInterruptedException e) {
                }
            }
        }
    }
}
