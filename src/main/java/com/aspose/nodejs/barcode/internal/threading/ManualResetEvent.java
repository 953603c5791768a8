package com.aspose.nodejs.barcode.internal.threading;

/**
 * Represents a thread synchronization event that, when signaled, must be reset
 * manually. Remains signaled until it is manually restored to the nonsignaled
 * state.
 * 
 */
public final class ManualResetEvent extends EventWaitHandle {
	/**
	 * Creates a new manual reset event with a specified initial state.
	 * 
	 * @param initialState
	 *            The initial state of the event. {@code true} signals the state
	 *            to signaled so that if one or more threads are waiting for it,
	 *            they will be released; otherwise {@code false}.
	 */
	public ManualResetEvent(boolean initialState) {
		// Mode 1 is stored in waiters, so waits never clear the signal; only reset() returns the
		// event to nonsignaled.
		super(initialState, ResetMode.MANUAL_RESET);
	}
}
