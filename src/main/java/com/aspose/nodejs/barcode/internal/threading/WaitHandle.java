/*
 * Implements waiting on signalable events: a signaled flag guarded by lockObject, a reset mode
 * kept in waiters, and a one-count latch that EventWaitHandle.set counts down after setting the
 * flag and notifying lockObject. waitOne waits on lockObject directly, while waitAll and waitAny
 * give each handle a shared latch for set to count down. Each successful wait ends in release,
 * which clears an auto-reset handle; manual-reset handles stay signaled until reset. Timeouts are
 * in milliseconds, and -1 means no limit.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.ThreadInterruptedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

import java.util.concurrent.TimeUnit;

public abstract class WaitHandle implements Disposable2 {
	protected final Object lockObject = new Object();
	protected boolean signaled = false;
	/**
	 * EventWaitHandle stores its reset mode here; release treats 0, ResetMode.AUTO_RESET, as
	 * auto-reset.
	 */
	protected int waiters = 0;
	/**
	 * Replaced by waitAll and waitAny with a latch shared across handles, and by release with a
	 * new one-count latch.
	 */
	private java.util.concurrent.CountDownLatch latch = null;

	protected static final LongKey infiniteTimeout = new LongKey(-1L);
	private LongKey timeoutSpan;
	/**
	 * Returned by waitAny when no handle became signaled in time.
	 */
	public static final int waitTimeout = 258;

	protected WaitHandle() {
		// A handle starts with its own latch so set can count one down before any waitAll or
		// waitAny has installed a shared one.
		this.latch = new java.util.concurrent.CountDownLatch(1);
	}

	java.util.concurrent.CountDownLatch getLatch() {
		return this.latch;
	}

	void setLatch(java.util.concurrent.CountDownLatch value) {
		this.latch = value;
	}

	private boolean cancelled = false;

	public void cancel() {
		this.dispose();
	}

	public void dispose() {
		this.cancelled = true;
	}

	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn) {
		return signalAndWait(toSignal, toWaitOn, -1, false);
	}

	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeZoneInfo timeout,
			boolean exitContext) {
		// The TimeZoneInfo overloads truncate total milliseconds to a long and reject anything
		// outside -1 to Integer.MAX_VALUE before casting to int, so a 2.9 ms timeout waits 2 ms.
		long tm = (long) timeout.getTotalMilliseconds();

		if (-1 > tm || Integer.MAX_VALUE < tm) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		return signalAndWait(toSignal, toWaitOn, (int) tm, exitContext);

	}

	/**
	 * toSignal is cast to EventWaitHandle before set is called, so it must be an event; the wait
	 * on toWaitOn starts only after that signal.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout,
			boolean exitContext) {
		if (toSignal == null) {
			throw new ArgumentNullException("toSignal");
		}

		if (toWaitOn == null) {
			throw new ArgumentNullException("toWaitOn");
		}

		if (-1 > millisecondsTimeout) {
			throw new ArgumentOutOfRangeException("millisecondsTimeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		((EventWaitHandle) toSignal).set();
		return toWaitOn.waitOne(millisecondsTimeout, exitContext);
	}

	public static boolean waitAll(WaitHandle waitHandles[]) {
		return waitAll(waitHandles, -1, true);
	}

	public static boolean waitAll(WaitHandle waitHandles[], int millisecondsTimeout) {
		return waitAll(waitHandles, millisecondsTimeout, true);
	}

	public static boolean waitAll(WaitHandle waitHandles[], TimeZoneInfo timeout) {
		return waitAll(waitHandles, timeout, true);
	}

	public static boolean waitAll(WaitHandle waitHandles[], TimeZoneInfo timeout, boolean exitContext) {
		long tm = (long) timeout.getTotalMilliseconds();

		if (-1 > tm || Integer.MAX_VALUE < tm) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		return waitAll(waitHandles, (int) tm, exitContext);
	}

	public static boolean waitAll(WaitHandle waitHandles[], int millisecondsTimeout, boolean exitContext) {
		if (waitHandles == null) {
			throw new ArgumentNullException("waitHandles");
		}

		for (int i = 0; i < waitHandles.length; ++i) {
			if (waitHandles[i] == null) {
				throw new ArgumentNullException("waitHandle");
			}
		}

		if (-1 > millisecondsTimeout || Integer.MAX_VALUE < millisecondsTimeout) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		// The latch counts one per handle: with three handles of which one is already signaled it
		// starts at 3, drops to 2 in the loop, and reaches 0 only after the other two are set. An
		// empty array gives a zero count, so the wait returns true at once.
		java.util.concurrent.CountDownLatch countDownLatch = new java.util.concurrent.CountDownLatch(
				waitHandles.length);

		for (int i = 0; i < waitHandles.length; i++) {

			// A handle that is not signaled yet counts down the shared latch on its next set.
			synchronized (waitHandles[i].lockObject) {
				if (!waitHandles[i].signaled) {
					waitHandles[i].setLatch(countDownLatch);
				} else {
					countDownLatch.countDown();
					waitHandles[i].setLatch(countDownLatch);
				}
			}
		}

		boolean falg = false;
		try {
			// A zero timeout becomes a 1 ns await, which in effect polls the current count.
			if (millisecondsTimeout == -1) {
				countDownLatch.await();
			} else if (millisecondsTimeout == 0) {
				countDownLatch.await(1, TimeUnit.NANOSECONDS);
			} else {
				countDownLatch.await(millisecondsTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
			}

		} catch (InterruptedException ie) {
			throw new InvalidOperationException(ie.getMessage());
		}

		// Success means every handle counted the latch down; a timeout leaves the count above zero
		// and returns false without releasing any handle.
		falg = (countDownLatch.getCount() == 0L);

		if (falg) {
			// Releasing resets only the auto-reset handles; manual-reset ones remain signaled.
			for (int i = 0; i < waitHandles.length; ++i) {
				waitHandles[i].release();
			}
		}

		return falg;
	}

    @com.aspose.nodejs.barcode.internal.annotations.MemberOptions(flags = 3, level = 1)
    public static int waitAny(WaitHandle waitHandles[]) {
		return waitAny(waitHandles, -1, true);
	}

    @com.aspose.nodejs.barcode.internal.annotations.MemberOptions(flags = 3, level = 1)
    public static int waitAny(WaitHandle waitHandles[], int millisecondsTimeout) {
		return waitAny(waitHandles, millisecondsTimeout, true);
	}

    @com.aspose.nodejs.barcode.internal.annotations.MemberOptions(flags = 3, level = 1)
    public static int waitAny(WaitHandle waitHandles[], TimeZoneInfo timeout) {
		return waitAny(waitHandles, timeout, true);
	}

    @com.aspose.nodejs.barcode.internal.annotations.MemberOptions(flags = 3, level = 1)
    public static int waitAny(WaitHandle waitHandles[], TimeZoneInfo timeout, boolean exitContext) {
		long tm = (long) timeout.getTotalMilliseconds();

		if (-1 > tm || Integer.MAX_VALUE < tm) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		return waitAny(waitHandles, (int) tm, exitContext);
	}

    /**
     * Waits until any of the handles is signaled.
     *
     * @return the index of the signaled handle, or {@link #waitTimeout} if none was signaled
     */
    @com.aspose.nodejs.barcode.internal.annotations.MemberOptions(flags = 3, level = 1)
    public static int waitAny(WaitHandle waitHandles[], int millisecondsTimeout, boolean exitContext) {
        if (waitHandles == null) {
            throw new ArgumentNullException("waitHandles");
        }

        for (int i = 0; i < waitHandles.length; ++i) {
            if (waitHandles[i] == null) {
                throw new ArgumentNullException("waitHandle");
            }
        }

        if ((-1) > millisecondsTimeout || Integer.MAX_VALUE < millisecondsTimeout) {
            throw new ArgumentOutOfRangeException("timeout",
                    "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }

        int indexSignaled = -1;
        java.util.concurrent.CountDownLatch countDownLatch = new java.util.concurrent.CountDownLatch(1);

        // A handle already signaled returns its index at once; otherwise every handle gets the
        // same one-count latch, so the first set among them ends the await.
        for (int i = 0; i < waitHandles.length; ++i) {
            synchronized (waitHandles[i].lockObject) {
                if (waitHandles[i].signaled) {
                    waitHandles[i].release();
                    return i;
                }

                waitHandles[i].setLatch(countDownLatch);
            }
        }

        try {
            if (millisecondsTimeout == -1) {
                countDownLatch.await();
            } else if (millisecondsTimeout == 0) {
                countDownLatch.await(1, TimeUnit.NANOSECONDS);
            } else {
                countDownLatch.await(millisecondsTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ie) {
            throw new InvalidOperationException(ie.getMessage());
        }

        // After waking, the lowest-indexed signaled handle wins and is released, even if another
        // was set first; with handles 0 and 2 both signaled the result is 0.
        for (int i = 0; i < waitHandles.length; ++i) {
            synchronized (waitHandles[i].lockObject) {
                if (waitHandles[i].signaled) {
                    waitHandles[i].release();
                    indexSignaled = i;
                    return indexSignaled;
                }
            }
        }
        // With an empty array nothing can count the latch down, so only a finite timeout reaches
        // this line.
        return waitTimeout;
    }
	public boolean waitOne() {
		return waitOne(-1, false);
	}

	public boolean waitOne(int millisecondsTimeout) {
		return waitOne(millisecondsTimeout, false);
	}

	public boolean waitOne(TimeZoneInfo timeout) {
		return waitOne(timeout, false);
	}

	public boolean waitOne(TimeZoneInfo timeout, boolean exitContext) {
		long tm = (long) timeout.getTotalMilliseconds();

		if (-1 > tm || Integer.MAX_VALUE < tm) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		return waitOne((int) tm, exitContext);
	}

	public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
		if (millisecondsTimeout < -1) {
			throw new ArgumentOutOfRangeException("timeout");
		}

		synchronized (lockObject) {
			// An already signaled handle returns true without waiting, after release has reset it
			// if it is auto-reset.
			if (this.signaled) {
				release();
				return true;
			}

			try {
				if (millisecondsTimeout == -1) {
					// Looping on the flag covers wakeups that arrive before set has run; set wakes
					// every waiter with notifyAll.
					while (!this.signaled) {
						this.lockObject.wait();
					}
					release();
					return true;
				} else {
					// Object.wait(0) would wait without limit, so a zero timeout becomes a 1 ms
					// wait; the result is the flag as read on waking.
					lockObject.wait(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
					boolean currentLocalVar = this.signaled;
					release();
					return currentLocalVar;
				}
			} catch (InterruptedException ie) {
				throw new ThreadInterruptedException(ie.getMessage());
			}
		}
	}

	private void release() {
		synchronized (lockObject) {
			// Only a signaled auto-reset handle is cleared, so after one wait succeeds a second
			// waiter blocks until the next set. The fresh latch lets that next set count down a
			// live latch instead of one already at zero.
			if (this.waiters == 0 && this.signaled) {
				this.signaled = false;
				setLatch(new java.util.concurrent.CountDownLatch(1));
			}
		}
	}

}
