package com.aspose.nodejs.barcode.internal.cancellation;

import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * The Deadline class implements deadline constraint for an operation or an intermediate step of the related process.
 */
public class Deadline implements Action, StopCheck, Disposable2 {
    /**
     * The volatile flag that triggers cancellation.
     */
    protected volatile boolean cancelled = false;
    /**
     * The amount of lapsed time before starting the execution of an action.
     */
    protected long startTicks;
    /**
     * The amount of time limit for an operation or process.
     */
    protected long limitTicks;
    /**
     * Flag that indicates whether this deadline executed and its registration removed from the global tick timer.
     */
    protected boolean released = false;

    /**
     * @param limit Limit of ticks to run.
     * Zero or negative limit means the process is never stopped automatically.
     */
    public Deadline(int limit) {
        // Only a positive limit registers with the shared clock; release() makes the matching
        // unregister under the same condition.
        limitTicks = limit;
        // Refreshes first so the start point is current even when no ticker thread is running yet.
        Clock.INSTANCE.updateElapsed();
        startTicks = Clock.INSTANCE.elapsed;
        if (0L < limitTicks) Clock.INSTANCE.acquire();
    }

    /**
     * Cancels the execution of an action.
     */
    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * Checks whether operation should stop. If throwIfStopped argument is true
     * and stop condition is met, returns exception instead of return true.
     *
     * @param throwIfStopped Throw an exception if an action has been cancelled or if the deadline is met.
     * @return This method returns true to stop the operation, or it throws an exception indicating it should stop when throwIfStopped is true.
     */
    @Override
    public boolean check(boolean throwIfStopped) {
        boolean stop = cancelled;
        if (0L < limitTicks) {
            // Reads the cached clock value without refreshing it, so expiry is noticed at the
            // ticker's roughly 10 ms resolution.
            final long lapsedTime = Clock.INSTANCE.elapsed - startTicks;
            stop = limitTicks <= lapsedTime || stop;
        }
        if (stop && throwIfStopped) {
            // Refreshes before throwing so the reported elapsed time is current rather than the
            // last tick.
            Clock.INSTANCE.updateElapsed();
            final long elapsedTime = Clock.INSTANCE.elapsed - startTicks;
            throw new RecognitionAbortedException((int)(elapsedTime));
        }
        return stop;
    }

    /**
     * Un-subscribes from the Timer event.
     */
    @Override
    public void dispose() {
        // The flag makes release idempotent, so one Deadline can lower the clock's reference count
        // only once.
        if (!released) {
            released = true;
            if (0L < limitTicks) Clock.INSTANCE.release();
        }
    }
}
