/*
 * Schedules AsyncAction calls on a scheduled thread pool and, when a WaitHandle is given, also
 * runs the call each time that handle is signaled. Every scheduleWait overload reduces its timeout
 * to milliseconds and ends in the long version, which schedules the call, may start a wait thread,
 * and returns a CancellableTimer keyed by the scheduled future. Wait threads are mapped by their
 * call so they can remove themselves on exit and be interrupted at finalization.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.weakcache.Key;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TimedExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Maps each call to the thread waiting on its handle; every access locks the map, because wait
     * threads remove their own entries.
     */
    private HashMap<DeferredCall, ManagedThread> waitThreads;

    public TimedExecutor(int corePoolSize) {
        super(corePoolSize);
        this.waitThreads = new HashMap<DeferredCall, ManagedThread>(1000);
    }

    public CancellableTimer scheduleWait(WaitHandle waitHandle, AsyncAction asyncAction, Object info, int dueTime, boolean isTime) {
        return this.scheduleWait(waitHandle, asyncAction, info, (long) dueTime, isTime);
    }

    public CancellableTimer scheduleWait(WaitHandle waitHandle, AsyncAction asyncAction, Object info, long dueTime, boolean isTime) {
        // The only negative value allowed is -1, which means no timeout.
        if (dueTime < -1)
            throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval",
                    "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");

        DeferredCall deferredCall = new DeferredCall(asyncAction, true, info);
        final ScheduledFuture scheduledFuture;
        // When isTime is false the call repeats, using dueTime as both delay and period.
        // scheduleAtFixedRate rejects a period of zero or less, so a dueTime of 0 runs the call once
        // and a dueTime of -1 never times out.
        if (dueTime == -1) {
            scheduledFuture = this.schedule(deferredCall, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } else if (!isTime && dueTime > 0) {
            scheduledFuture = this.scheduleAtFixedRate(deferredCall, dueTime, dueTime, TimeUnit.MILLISECONDS);
        } else {
            scheduledFuture = this.schedule(deferredCall, dueTime, TimeUnit.MILLISECONDS);
        }

        if (waitHandle != null) {
            synchronized (waitHandle) {
                this.registerWait(deferredCall, waitHandle);
            }
        }
        CancellableTimer cancellableTimer = new CancellableTimer();
        // The timer identifies the scheduled future by key and keeps the handle as its target.
        cancellableTimer.setTimer(new LongKey(Key.of(scheduledFuture)));
        cancellableTimer.setTarget(waitHandle);
        return cancellableTimer;
    }

    public CancellableTimer scheduleWait(WaitHandle waitHandle, AsyncAction asyncAction, Object info, TimeZoneInfo timeout, boolean isTime) {
        // The cast truncates fractions, so a timeout of 1500.7 ms becomes 1500; the upper check
        // keeps the value within int range before delegating.
        long dueTime = (long) timeout.getTotalMilliseconds();
        if (dueTime < -1)
            throw new ArgumentOutOfRangeException("timeout",
                    "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");

        if (dueTime > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("timeout",
                    "Argument must be less than or equal to 2^31 - 1 milliseconds.");

        return this.scheduleWait(waitHandle, asyncAction, info, dueTime, isTime);

    }

    /**
     * Starts one thread per registered call; it blocks on the handle with no timeout and, on each
     * signal, disables the call with setEnabled(false) and runs it on that thread.
     */
    private void registerWait(DeferredCall deferredCall, WaitHandle waitHandle) {
        ThreadStart method = new ThreadStart() {
            @Override
            public void run() {
                // Cancellation is checked only before each wait, so the loop stops on the first
                // pass after the call is cancelled.
                while (deferredCall != null && waitHandle != null && !deferredCall.isCancelled()) {
                    waitHandle.waitOne();
                    deferredCall.setEnabled(false);
                    deferredCall.run();
                }
                // The thread removes its own entry when it stops, so finished threads do not stay
                // in the map.
                if (deferredCall != null) {
                    synchronized (waitThreads) {
                        waitThreads.remove(deferredCall);
                    }
                }
            }
        };
        ManagedThread managedThread = new ManagedThread(method);
        managedThread.start();
        synchronized (this.waitThreads) {
            this.waitThreads.put(deferredCall, managedThread);
        }
    }

    @Override
    protected void finalize() {
        // Interrupts every wait thread still registered and empties the map when the executor is
        // finalized.
        synchronized (waitThreads) {
            for (ManagedThread thread : waitThreads.values()) {
                thread.interrupt();
            }
            waitThreads.clear();
        }
        super.finalize();
    }
}
