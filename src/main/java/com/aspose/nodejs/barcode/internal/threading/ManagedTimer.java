/*
 * Runs a callback with a fixed state object on a daemon java.util.Timer, after a delay and
 * optionally repeatedly. initialize checks the arguments and schedules a CallbackTask. change
 * cancels the Timer, creates a new one and schedules a fresh copy of the task with the new times.
 * dispose cancels everything and drops the Timer and task. Times are in milliseconds, and INFINITE
 * (-1) means "never fire" for the due time and "no repeat" for the period.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

import java.util.Timer;
import java.util.TimerTask;

public final class ManagedTimer implements Disposable2 {

	private Timer timer;

	private CallbackTask task;

	private long dueTime = TimeoutConstants.INFINITE;

	private long period = TimeoutConstants.INFINITE;

	private boolean disposed = false;

	/**
	 * Upper bound enforced only by change, at twice Integer.MAX_VALUE ms; the constructors do not
	 * check it.
	 */
	private static final long MAX_TIMEOUT = ((long) Integer.MAX_VALUE * 2L);

	public ManagedTimer(TimerCallback callback, Object state, int dueTime, int period) {
		initialize(callback, state, (long) dueTime, (long) period);
	}

	public ManagedTimer(TimerCallback callback, Object state, long dueTime, long period) {
		initialize(callback, state, dueTime, period);
	}

	public ManagedTimer(TimerCallback callback, Object state, TimeZoneInfo dueTime, TimeZoneInfo period) {
		initialize(callback, state, (long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
	}

	public ManagedTimer(TimerCallback callback) {
		// With no times given, the timer itself is the state, and nothing runs until change is
		// called.
		initialize(callback, this, TimeoutConstants.INFINITE, TimeoutConstants.INFINITE);
	}

	private void initialize(TimerCallback callback, Object state, long dueTime, long period) {
		if (callback == null) {
			throw new ArgumentNullException("callback");
		}
		if (dueTime < TimeoutConstants.INFINITE) {
			throw new ArgumentOutOfRangeException("dueTime");
		}
		if (period < TimeoutConstants.INFINITE) {
			throw new ArgumentOutOfRangeException("period");
		}

		this.dueTime = dueTime;
		this.period = period;
		// A daemon Timer thread does not keep the JVM running.
		timer = new Timer(true);
		task = new CallbackTask(callback, state);

		if (this.dueTime != TimeoutConstants.INFINITE) {
			// A period of INFINITE or 0 means a single run. Example: dueTime 500 with period 0
			// fires once after 500 ms, while period 200 fires after 500 ms and then about every
			// 200 ms.
			if ((this.period == TimeoutConstants.INFINITE) || (this.period == 0L)) {
				timer.schedule(task, this.dueTime);
			} else {
				timer.schedule(task, this.dueTime, this.period);
			}
		}
	}

	public boolean change(int dueTime, int period) {
		return reschedule(dueTime, period);
	}

	public boolean change(TimeZoneInfo dueTime, TimeZoneInfo period) {
		return reschedule((long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
	}

	public void dispose() {

		// Repeated dispose calls do nothing.
		if (this.disposed) {
			return;
		}

		this.disposed = true;
		// Cancelling the Timer drops all scheduled runs, but a run already in progress finishes.
		timer.cancel();
		this.task = null;
		this.timer = null;
		this.dueTime = TimeoutConstants.INFINITE;
		this.period = TimeoutConstants.INFINITE;
	}

	public boolean change(long dueTime, long period) {
		return reschedule(dueTime, period);
	}

	private boolean reschedule(long newDueTime, long newPeriod) {
		// The range checks come before the disposed check, so invalid times throw even on a
		// disposed timer.
		if (newDueTime > MAX_TIMEOUT) {
			throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
		}
		if (newPeriod > MAX_TIMEOUT) {
			throw new ArgumentOutOfRangeException("period", "Period too large");
		}
		if (newDueTime < TimeoutConstants.INFINITE) {
			throw new ArgumentOutOfRangeException("dueTime");
		}
		if (newPeriod < TimeoutConstants.INFINITE) {
			throw new ArgumentOutOfRangeException("period");
		}

		// After dispose, timer and task are null, so change returns false without touching them.
		if (this.disposed) {
			return false;
		}

		this.dueTime = newDueTime;
		this.period = newPeriod;

		// A cancelled Timer accepts no new tasks, so a new Timer is built. The original task is
		// kept only as a template, and its copies are what actually run.
		timer.cancel();
		task.cancel();

		timer = new Timer(true);
		if (this.dueTime != TimeoutConstants.INFINITE) {
			if ((this.period == TimeoutConstants.INFINITE) || (this.period == 0L)) {
				timer.schedule(task.copy(), this.dueTime);
			} else {
				timer.schedule(task.copy(), this.dueTime, this.period);
			}
		}

		return true;
	}

	/**
	 * Disposes first and then signals notifyObject, so a waiter wakes only after the timer is
	 * gone; always returns true.
	 */
	public boolean disposeWith(WaitHandle notifyObject) {

		if (notifyObject == null) {
			throw new ArgumentNullException("notifyObject");
		}
		this.dispose();
		((EventWaitHandle) notifyObject).set();
		return true;
	}

	/**
	 * Calls the callback with the stored state on the Timer's thread.
	 */
	class CallbackTask extends TimerTask {
		private Object state;

		private TimerCallback callback;

		CallbackTask(TimerCallback callback, Object paramObject) {
			this.callback = callback;
			this.state = paramObject;
		}

		public void run() {
			callback.invoke(this.state);
		}

		// A cancelled TimerTask cannot be scheduled again, so rescheduling uses a fresh copy.
		public CallbackTask copy() {
			return new CallbackTask(this.callback, this.state);
		}

		public Object clone() throws CloneNotSupportedException {
			return copy();
		}

	}
}
