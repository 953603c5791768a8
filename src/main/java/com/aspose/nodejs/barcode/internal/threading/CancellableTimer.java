/*
 * Keeps a timer handle and a wait target so that a pending scheduled task can be stopped: cancel2
 * cancels the task behind the handle, then clears both fields whatever the outcome.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.LongKey;

import java.util.concurrent.ScheduledFuture;

public final class CancellableTimer
{
	private LongKey timer;
	private  WaitHandle target = null;

	public CancellableTimer()
	{
		// -1 marks no active timer; cancel2 restores this value.
		this.timer = new LongKey(-1L);
	}

	public CancellableTimer(WaitHandle target)
	{
		this();
		this.target = target;
	}

	void setTimer(LongKey timer)
	{
		this.timer = timer;
	}

	void setTarget(WaitHandle target)
	{
		this.target = target;
	}

	public boolean cancel2(WaitHandle target)
	{
	    boolean success = false;

	    // Only a timer backed by a scheduled task can be cancelled
	    if (this.timer != null && this.timer.getHandle().getTarget() instanceof ScheduledFuture)
	    {
	        // cancel(true) interrupts the task if it is already running, and returns false for a
	        // task that has already finished or was cancelled.
	        success = ((ScheduledFuture<?>)this.timer.getHandle().getTarget()).cancel(true);
	    }

        // This reset runs even when nothing was cancelled.
        this.timer = new LongKey(-1L);
        this.target = null;

        return success;
	}
}
