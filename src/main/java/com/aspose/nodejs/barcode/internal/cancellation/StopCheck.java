package com.aspose.nodejs.barcode.internal.cancellation;

/**
 * The StopCheck interface represents an entity which can be periodically called by a long-running process to determine whether it should stop.
 */
public interface StopCheck {
    /**
     * Checks whether the current operation should stop. If the "throwIfStopped" argument is true and "stop" condition
     * is met, then the call will throw an exception instead of returning true.
     * @param throwIfStopped Throw an exception if the action has been cancelled, or deadline is met.
     * @return Returns true to stop the operation or if throwIfStopped is not set otherwise it throws an exception.
     */
    boolean check(boolean throwIfStopped);
}
