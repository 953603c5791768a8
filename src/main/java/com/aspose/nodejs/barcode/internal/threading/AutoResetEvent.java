package com.aspose.nodejs.barcode.internal.threading;

/**
 * Represents a thread synchronization event that, when signaled, resets
 * automatically after releasing a single waiting thread.
 * 
 */
public final class AutoResetEvent extends EventWaitHandle {
	/**
	 * Creates a new auto-reset event.
	 * 
	 * @param initialState
	 *            The initial state of the event.
	 */
	public AutoResetEvent(boolean initialState) {
		// Mode 0 is stored in waiters, so each successful wait clears the signal again.
		super(initialState, ResetMode.AUTO_RESET);
	}
}
