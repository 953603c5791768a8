package com.aspose.nodejs.barcode.internal.threading;

/**
 * Implementation of {@code WaitHandle}.
 * 
 */
public class EventWaitHandle extends WaitHandle {

	/**
	 * Accepts only 0 or 1 and returns true for manual reset; any other value throws
	 * ArgumentException.
	 */
	static boolean parseMode(int mode) {
		if (mode < 0 || mode > 1) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("mode");
		}
		return mode == 1;
	}

    /**
     * Creates a new instance of this class.
     */
    public EventWaitHandle(boolean initialState, int mode) {
        signaled = initialState;
        // The mode is kept in waiters, which release checks: 0 clears the signal after a wait.
        waiters = mode;
    }

    /**
     * Creates a named instance of this class.
     */
    public EventWaitHandle(boolean initialState, int mode, String name) {
        this(initialState, mode);
    }

    /**
     * Creates a named instance of this class.
     */
    public EventWaitHandle(boolean initialState, int mode, String name, boolean[] createdNew) {
        this(initialState, mode);
    }

    /**
     * Resets the event to the non-signaled state.
     */
    public boolean reset() {
        synchronized (lockObject) {
            this.signaled = false;
        }
        return true;
    }

    /**
     * Sets the event to the signaled state and wakes the waiters.
     */
    public boolean set() {
        synchronized (lockObject) {
            signaled = true;
            this.lockObject.notifyAll();
            // Counting down the latch wakes any waitAll or waitAny sharing it; notifyAll wakes
            // waitOne callers.
            this.getLatch().countDown();
        }
        return true;
    }
}
