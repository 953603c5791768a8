package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.security3.SecurityError;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.ThreadAbortException;
import com.aspose.nodejs.barcode.internal.exception.ThreadInterruptedException;
import com.aspose.nodejs.barcode.internal.exception.ThreadStateException;
import com.aspose.nodejs.barcode.internal.runtime.ThreadAttribute;
import com.aspose.nodejs.barcode.internal.runtime.ThreadBase;
import com.aspose.nodejs.barcode.internal.interop.BufferAccessor;
import com.aspose.nodejs.barcode.internal.interop.Pinned;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.LocaleContext;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.ThreadStatic;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

import java.util.Locale;

/**
 * java equivalent of .NET Thread class
 */
public final class ManagedThread extends ThreadBase implements BufferAccessor {

	/**
	 * The underlying Java thread. Every liveness, name, priority and daemon query is delegated to
	 * it.
	 */
	private Thread thread;

	/**
	 * Cached UI culture. getUiCulture replaces it whenever it no longer matches the current
	 * locale.
	 */
	private CultureInfo uiCulture;

	/**
	 * Filled lazily from CultureInfo.getDefault on first read. setCulture never stores null.
	 */
	private CultureInfo culture;

	/**
	 * Holds the Apartment State for our Thread
	 */
	private int apartmentState = 2;

	/**
	 * Boolean indicating whether name has been explicitly set
	 */
	private boolean nameSet = false;

	/**
	 * Thread name
	 */
	private String name;

	/**
	 * Thread state flags
	 */
	private int state = 8;

	private final Object stateLock = new Object();

	/**
	 * A non-static field to store the Thread object parameter passed to the Start
	 * method
	 */
	private Object startArgument = null;

	/**
	 * Set when abort runs while the Java thread is not alive. start() then refuses with
	 * ThreadStateException, and start(Object) silently does nothing.
	 */
	private boolean aborted = false;

	/**
	 * Counter used to build thread names
	 */
	private static int threadCounter = 0;

	/**
	 * Thread reference to the current thread.
	 */
	@ThreadStatic
	private static final ThreadLocal<ManagedThread> currentInstance = new ThreadLocal<>();

	/**
	 * DataStore
	 */
	@ThreadStatic
	private static final ThreadLocal<ExecutionContext> localStore = new ThreadLocal<>();

	/**
	 * User Data
	 */
	private Object data;

	/**
	 * Underlying ThreadStart
	 */
	private AbstractType threadStart;

	/**
	 * Private Constructor to create a latent thread object from an existing
	 * thread
	 * 
	 * @param t
	 */
	private ManagedThread(Thread t) {
		// Wraps an already running thread, so no delegate is stored and the name is taken from the
		// Java thread as it is now.
		this.thread = t;
		this.name = t.getName();
	}

	/**
	 * Constructor takes normal ThreadStart delegate
	 * 
	 * @param start The <code>ThreadStart</code> to execute
	 */
	public ManagedThread(ThreadStart start) {
		if (start == null) {
			throw new ArgumentNullException("Null ThreadStart");
		}
		// The delegate is wrapped so that threadStart is a ThreadStart, which start(Object) checks
		// in order to refuse an argument.
		ThreadStart wrapper = new ThreadStart() {
			public void run() {
				start.run();
			}
		};
		this.threadStart = wrapper;
		this.thread = createThread(wrapper);
	}

	/**
	 * Constructor takes normal ThreadStart delegate and a stack size
	 * 
	 * @param start The <code>ThreadStart</code> to execute
	 */
	public ManagedThread(ThreadStart start, int stackSize) {
		if (start == null) {
			throw new ArgumentNullException("start");
		}
		ThreadStart wrapper = new ThreadStart() {
			public void run() {
				start.run();
			}
		};
		this.threadStart = wrapper;
		// The stack size goes to the Java Thread constructor, which may treat it only as a hint.
		this.thread = createThread(wrapper, stackSize);
	}

	/**
	 * Creates the underlying thread for a <code>ThreadStart</code>
	 * 
	 * @param start The <code>ThreadStart</code> to execute
	 */
	private Thread createThread(final ThreadStart start) {
		// The thread is created in the caller's thread group with the next generated name. It does
		// not run until start is called.
		return new Thread(currentThreadGroup(), new Runnable() {
			public void run() {
				start.run();
			}
		}, nextThreadName());
	}

	/**
	 * Returns the current thread
	 * 
	 * @return An thread representing the current thread
	 */
	public static ManagedThread current() {
		// Each Java thread gets one wrapper, cached in a thread-local. Repeated calls therefore
		// return the same instance and share its state flags.
		ManagedThread managed = currentInstance.get();
		if (managed == null) {
			managed = new ManagedThread(Thread.currentThread());
			currentInstance.set(managed);
		}
		return managed;
	}

	/**
	 * Creates the underlying thread for a parameterized delegate
	 * 
	 * @param start The <code>ScheduledAction</code> method to execute
	 */

	private Thread createThread(final ScheduledAction start) {
		return new Thread(currentThreadGroup(), new Runnable() {
			@Override
			public void run() {
				// startArgument is read only when the thread runs, so start(Object) must store it
				// before starting the thread.
				start.run(startArgument);
			}
		}, nextThreadName());
	}

	/**
	 * Constructor takes a parameterized delegate
	 * 
	 * @param start The <code>ScheduledAction</code> method to execute
	 */
	public ManagedThread(ScheduledAction start) {
		if (start == null) {
			throw new ArgumentNullException("start");
		}
		// Here threadStart is not a ThreadStart, so start(Object) accepts an argument for this
		// thread.
		ScheduledAction wrapper = new ScheduledAction() {
			@Override
			public void run(Object obj) {
				start.run(obj);
			}
		};
		this.threadStart = wrapper;
		this.thread = createThread(wrapper);
	}

	/**
	 * Creates the underlying thread for a parameterized delegate with a stack size
	 * 
	 * @param start The <code>ScheduledAction</code> method to execute
	 */

	private Thread createThread(final ScheduledAction start, int stackSize) {
		return new Thread(currentThreadGroup(), new Runnable() {
			@Override
			public void run() {
				start.run(startArgument);
			}
		}, nextThreadName(), stackSize);
	}

	/**
	 * Creates the underlying thread for a <code>ThreadStart</code> with a stack size
	 * 
	 * @param start The <code>ThreadStart</code> to execute
	 */

	private Thread createThread(final ThreadStart start, int stackSize) {
		return new Thread(currentThreadGroup(), new Runnable() {
			public void run() {
				start.run();
			}
		}, nextThreadName(), stackSize);
	}

	/**
	 * Constructor takes a parameterized delegate and a stack size
	 * 
	 * @param start The <code>ScheduledAction</code> method to execute
	 */
	public ManagedThread(ScheduledAction start, int stackSize) {
		if (start == null) {
			throw new ArgumentNullException("start");
		}
		ScheduledAction wrapper = new ScheduledAction() {
			@Override
			public void run(Object obj) {
				start.run(obj);
			}
		};
		this.threadStart = wrapper;
		this.thread = createThread(wrapper, stackSize);
	}

	/**
	 * Grabs the current thread group
	 * 
	 * @return The current ThreadGroup
	 */
	private ThreadGroup currentThreadGroup() {
		// Uses the group of the thread that calls the constructor, so new threads join the group
		// of whoever builds them.
		return Thread.currentThread().getThreadGroup();
	}

	/**
	 * Naming Scheme for all internal managed threads. All managed threads have the
	 * name ThreadGroup_Counter.
	 * 
	 * @return Thread Name
	 */
	private String nextThreadName() {
		int number;
		synchronized (ManagedThread.class) {
			number = ++threadCounter;
		}
		// The group object's string form, an underscore and the counter. For example, the third
		// name produced ends in _3.
		return StringUtil.format("{0}_{1}", currentThreadGroup(), number);
	}

	/**
	 * Terminates this thread.
	 */
	public void abort() {
		try {
			// The 0x80 flag is set before the access check, so it stays set even if checkAccess
			// throws.
			state |= 0x80;
			this.thread.checkAccess();
			if (this.thread.isAlive()) {
				// A thread carrying the 0x40 flag set by suspend cannot be aborted.
				if ((state & 0x40) == 64) {
					throw new ThreadStateException();
				}
				this.thread.stop();
				state = 256;
				// Once a live thread is stopped, the call always ends by throwing
				// ThreadAbortException, with state left at 256.
				throw new ThreadAbortException();
			} else {
				// the thread isn't running but maybe it doesn't have actually started.
				aborted = true;
			}
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		}
	}

	/**
	 * Stores abortState as the user data, then stops the thread whether or not it is alive. The
	 * call always ends by throwing: ThreadStateException when the thread is suspended, otherwise
	 * ThreadAbortException.
	 */
	public void abortWith(Object abortState) {
		setData(abortState);
		try {
			state |= 0x80;
			this.thread.checkAccess();
			if (!this.thread.isAlive()) {
				// the thread isn't running but maybe it doesn't have actually started.
				aborted = true;
			}

			if ((state & 0x40) == 64) {
				throw new ThreadStateException();
			}

			this.thread.stop();
			state = 256;
			throw new ThreadAbortException();
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		}
	}

	/**
	 * Get/Set UserData stored in the current Thread instance.
	 */
	public Object getData() {
		return data;
	}

	/**
	 * Get/Set UserData stored in the current Thread instance.
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Finalizes the this thread
	 */
	public void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Interrupts executing thread
	 */
	public void interrupt() {
		try {
			// Replaces all flags with 0x10. While the thread is alive, getState then returns 0x10,
			// and isBackground throws.
			state = 0x10;
			this.thread.interrupt();
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		}
	}

	/**
	 * Joins the current thread with this thread
	 */
	public void join() {
		try {
			// Sets the 0x20 waiting flag, the same flag sleep uses.
			state |= 0x20;
			this.thread.join();
		} catch (InterruptedException e) {
			// Convert from java.lang.InterruptedException to
			// System.Threading.ThreadInterruptedException
			throw new ThreadInterruptedException();
		}
	}

	/**
	 * Joins the current thread with this thread for the duration of the specified
	 * <code>timeout</code>
	 * 
	 * @param timeout Milliseconds to wait
	 * @return true or false depending on whether join timed out or not
	 */
	public boolean joinTimeout(int timeout) {
		// -1 means wait without limit, and anything below -1 is rejected.
		if ((timeout < -1)) {
			throw new ArgumentOutOfRangeException("timeout");
		}
		try {
			// Java join(0) waits forever, so -1 maps to 0. A requested zero becomes 1 ms so that
			// it cannot block indefinitely.
			if (timeout == -1) {
				timeout = 0;
			} else if (timeout == 0) {
				timeout = 1;
			}
			state |= 0x20;
			this.thread.join(timeout);
		} catch (InterruptedException e) {
			// Convert from java.lang.InterruptedException to
			// System.Threading.ThreadInterruptedException
			throw new ThreadInterruptedException();
		}

		// True when the thread has ended, false when the timeout elapsed first.
		return !thread.isAlive();
	}

	/**
	 * Joins the current thread with this thread for the duration of the specified
	 * <code>timeout</code>
	 * 
	 * @param timeout timeout value for this join
	 * @return true or false depending on whether join timed out or not
	 */
	public boolean joinTimeout(TimeZoneInfo timeout) {
		try {
			// Fractional milliseconds are truncated. Values that are negative or above
			// Integer.MAX_VALUE are rejected.
			long milliseconds = (long) timeout.getTotalMilliseconds();
			if ((milliseconds < 0) || (milliseconds > Integer.MAX_VALUE)) {
				throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
			}
			state |= 0x20;
			this.thread.join(milliseconds);

		} catch (InterruptedException e) {
			// Convert from java.lang.InterruptedException to
			// System.Threading.ThreadInterruptedException
			throw new ThreadInterruptedException();
		}
		return !thread.isAlive();
	}

	/**
	 * Resumes paused thread
	 * 
	 */
	@Deprecated
	public void resume() {
		try {
			// Only a live thread carrying the 0x40 suspended flag can be resumed.
			if (!this.thread.isAlive() || ((state & 0x40) != 64)) {
				throw new ThreadStateException(
						"The thread has not been started, is dead, or is not in the suspended state.");
			}
			this.thread.resume();

			if (this.thread.isAlive()) {
				// XOR clears 0x40 here, because the check above guarantees the bit is set.
				state ^= 0x40;
			}
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		}
	}

	/**
	 * Causes the current thread to pause execution for the specified length of time
	 * 
	 * @param timeout Milliseconds to sleep.
	 */
	public static void sleep(int timeout) {
		// -1 sleeps for Long.MAX_VALUE milliseconds, which in practice never ends. Values below -1
		// are rejected.
		if ((timeout < -1)) {
			throw new ArgumentOutOfRangeException("timeout");
		}
		try {
			// The flag is set on the calling thread's own wrapper, obtained through current(), not
			// on any other instance.
			current().state |= 0x20;
			if (timeout == -1) {
				Thread.sleep(Long.MAX_VALUE);
			} else {
				Thread.sleep(timeout);
			}
			current().state ^= 0x20;
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		} catch (InterruptedException e) {
			// Convert from java.lang.InterruptedException to
			// System.Threading.ThreadInterruptedException
			throw new ThreadInterruptedException(e.getMessage());
		}
	}

	/**
	 * Causes the current thread to pause execution for the duration given by
	 * <code>timeout</code>.
	 * 
	 */
	public static void sleep(TimeZoneInfo timeout) {
		try {
			// Fractional milliseconds are truncated. Values that are negative or above
			// Integer.MAX_VALUE are rejected.
			long timeoutMiliseconds = (long) timeout.getTotalMilliseconds();
			if ((timeoutMiliseconds < 0) || (timeoutMiliseconds > Integer.MAX_VALUE)) {
				throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
			}
			current().state |= 0x20;
			Thread.sleep(timeoutMiliseconds);
			current().state ^= 0x20;
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		} catch (InterruptedException e) {
			// Convert from java.lang.InterruptedException to
			// System.Threading.ThreadInterruptedException
			throw new ThreadInterruptedException(e.getMessage());
		}
	}

	/**
	 * Starts a new thread executing the given method.
	 */
	public void start() {
		try {
			// A thread aborted before it started can never be started.
			if (aborted) {
				throw new ThreadStateException("Thread was aborted");
			}

			// java semantics will fail if we reattempt to start a thread.
			if (this.thread.isAlive()) {
				throw new ThreadStateException();
			}
			// A Java thread cannot be started twice, even after it dies. That case surfaces from
			// start as IllegalThreadStateException and is converted below.
			this.thread.checkAccess();

			this.thread.start();
			// Overwrites every flag with 0, including the initial 8 and a background 4 set
			// earlier. isBackground reads the Java thread, so it stays correct.
			state = 0;
		} catch (IllegalThreadStateException e) {
			// Convert from java.lang.IllegalThreadState to
			// System.Threading.ThreadState
			throw new ThreadStateException(e.getMessage());
		}
	}

	/**
	 * Starts a new thread executing the given method.
	 */
	public void start(Object argument) {
		// Only threads built with a ScheduledAction take an argument. Threads built with a
		// ThreadStart are rejected here.
		if ((threadStart instanceof ThreadStart)) {
			throw new InvalidOperationException(
					"The thread was created with a ThreadStart delegate that does not accept a parameter.");
		}
		// Stored before starting because the runnable reads startArgument when it runs.
		this.startArgument = argument;

		// Unlike start(), an aborted thread is silently left unstarted here.
		try {
			// java semantics will fail if we reattempt to start a thread.
			if (!this.aborted) {
				if (this.thread.isAlive()) {
					throw new ThreadStateException();
				}
				this.thread.checkAccess();

				this.thread.start();
				this.state = 0;
			}

		} catch (IllegalThreadStateException e) {
			// Convert from java.lang.IllegalThreadState to
			// System.Threading.ThreadState
			throw new ThreadStateException(e.getMessage());
		}
	}

	/**
	 * Suspends the thread
	 * 
	 */
	@Deprecated
	public void suspend() {
		try {
			// The state is 2 while the suspend call is in progress. Afterwards it is exactly 0x40,
			// and any other flags are dropped.
			state = 2;
			this.thread.suspend();
			state = 0x40;
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		}
	}

	/**
	 * Sets the culture used for resource lookups
	 * 
	 * @param value The new Culture
	 */
	public void setUiCulture(CultureInfo value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		this.uiCulture = value;
		// Locale.setDefault changes the default locale for the whole JVM, not just this thread.
		Locale.setDefault(CultureInfo.toLocale(this.uiCulture));
	}

	/**
	 * Gets localized resources for resource lookups
	 * 
	 * @return CultureInfo which is the value of this property
	 */
	public CultureInfo getUiCulture() {
		// Refresh the cached culture when it no longer matches the current locale.
		if ((this.uiCulture == null)
				|| !TypeUtils.areEqual(CultureInfo.toLocale(this.uiCulture), LocaleContext.getLocale())) {
			// A culture set through setUiCulture survives only while its locale equals
			// LocaleContext's current locale.
			this.uiCulture = CultureInfo.fromLocale(LocaleContext.getLocale());
		}
		return this.uiCulture;
	}

	/**
	 * Set the CultureInfo for this Thread
	 * 
	 * @param value The new Culture
	 */
	public void setCulture(CultureInfo value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		this.culture = value;
	}

	/**
	 * Gets/Sets the CultureInfo for this Thread
	 * 
	 * @return The culture
	 */
	public CultureInfo getCulture() {
		if (this.culture == null) {
			this.culture = CultureInfo.getDefault();
		}

		return this.culture;
	}

	/**
	 * Returns the Execution context of the calling thread
	 * 
	 * @return An Execution context
	 */
	@ThreadAttribute(order = 3, mode = 1)
	public ExecutionContext getLocalStore() {
		// The store is a static thread-local, so the context belongs to the calling thread, not to
		// this instance. Calling this on another thread's wrapper returns the caller's context.
		ExecutionContext context = localStore.get();
		if (context == null) {
			context = new ExecutionContext();
			localStore.set(context);
		}

		return context;
	}

	/**
	 * @deprecated Get current security context.
	 * @return <tt>CompressedStack</tt> that Get current security context.
	 */
	@Deprecated
	public CompressedStack getCurrentContext() {
		CompressedStack cs = this.getLocalStore().getContext().getFrame();
		// Returns the result of copy, or null when the stack is missing or empty.
		return ((cs != null) && !cs.isEmpty()) ? cs.copy() : null;
	}

	/**
	 * @deprecated Sets the security context.
	 * @param value <tt>CompressedStack</tt> that set the security context.
	 */
	@Deprecated
	public void setCurrentContext(CompressedStack value) {
		getLocalStore().getContext().setFrame(value);
	}

	/**
	 * Gets the ApartmentState for this Thread
	 * 
	 * @return The current apartment state
	 */
	@Deprecated
	public int getApartmentState() {
		// Defaults to 2, ApartmentState.UNKNOWN, until set.
		return this.apartmentState;
	}

	/**
	 * @deprecated Sets the Apartment state for this thread
	 * @param value The new ApartmentState
	 * 
	 */
	@Deprecated
	public void setApartmentState(int value) {
		// Only the ApartmentState values 0 to 2 are accepted. The value is stored and has no
		// effect on the Java thread.
		if ((value < 0) || (value > 2)) {
			throw new ArgumentException("value");
		}

		this.apartmentState = value;
	}

	/**
	 * Returns whether this thread is running.
	 * 
	 * @return boolean depending on whether the thread is running
	 */
	public boolean isRunning() {
		// A thread that is alive but has its interrupt flag set counts as not running.
		return (this.thread.isAlive() && !this.thread.isInterrupted());
	}

	/**
	 * Returns whether this thread is daemon thread.
	 * 
	 * @return boolean depending on whether the thread is a daemon thread.
	 */
	public boolean isBackground() {
		// Throws whenever getState reports bit 0x10. That happens for a dead thread or after
		// interrupt().
		if ((this.getState() & 0x10) == 16) {
			throw new ThreadStateException();
		}

		return this.thread.isDaemon();
	}

	/**
	 * Sets whether this thread is a daemon thread
	 */
	public void setBackground(boolean value) {
		try {
			// setDaemon fails once the Java thread has started, and that failure surfaces as
			// ThreadStateException.
			this.thread.setDaemon(value);
			// Bit 4 mirrors the daemon setting. XOR runs only when the bit is set, so clearing it
			// twice is harmless.
			if (value == true) {
				state |= 0x4;
			} else if ((state & 4) == 4) {
				state ^= 0x4;
			}
		} catch (SecurityException e) {
			// Convert from java.lang.SecurityException to
			// System.Security.SecurityError
			throw new SecurityError(e.getMessage());
		} catch (IllegalThreadStateException e) {
			// Convert from java.lang.IllegalThreadStateException to
			// System.Threading.ThreadStateException
			throw new ThreadStateException(e.getMessage());
		}
	}

	/**
	 * Always false for every instance.
	 */
	public boolean isThreadPoolThread() {
		return false;
	}

	/**
	 * Returns the ID of this thread
	 * 
	 * @return thread ID
	 */
	public long getId() {
		return this.thread.getId();
	}

	/**
	 * Returns the name of the thread or null if no name was set
	 * 
	 * @return thread name
	 */
	public String getName() {
		// For a wrapped existing thread, this is the Java name at wrap time. For new threads it
		// stays null until setName, even though the Java thread has a generated name.
		return this.name;
	}

	/**
	 * Sets the name of the thread
	 * 
	 * @param value The thread's new name
	 */
	public void setName(String value) {
		// The name can be set only once, even when that value is null. A null value leaves the
		// Java thread's name unchanged.
		if (this.nameSet) {
			throw new InvalidOperationException("This property has already been set and cannot be modified.");
		}

		if (value != null) {
			this.thread.setName(value);
		}
		this.name = value;
		this.nameSet = true;
	}

	/**
	 * Returns the thread's <tt>PriorityLevel</tt>.
	 * 
	 * @return A Priority level the thread
	 */
	public int getPriority() {
		// Java priorities 1 to 10 collapse to five levels: 1-2 Lowest, 3-4 BelowNormal, 5-6
		// Normal, 7-8 AboveNormal, 9-10 Highest.
		switch (this.thread.getPriority()) {
		case Thread.MIN_PRIORITY:
			return ThreadPriority.LOWEST;

		case Thread.MIN_PRIORITY + 1:
			return ThreadPriority.LOWEST;

		case Thread.NORM_PRIORITY - 2:
			return ThreadPriority.BELOW_NORMAL;

		case Thread.NORM_PRIORITY - 1:
			return ThreadPriority.BELOW_NORMAL;

		case Thread.NORM_PRIORITY + 2:
			return ThreadPriority.ABOVE_NORMAL;

		case Thread.NORM_PRIORITY + 3:
			return ThreadPriority.ABOVE_NORMAL;

		case Thread.MAX_PRIORITY - 1:
			return ThreadPriority.HIGHEST;

		case Thread.MAX_PRIORITY:
			return ThreadPriority.HIGHEST;

		default:
			return ThreadPriority.NORMAL;
		}
	}

	/**
	 * Sets this thread's priority
	 * 
	 * @param value New Priority level
	 */
	public void setPriority(int value) {
		if ((value < ThreadPriority.LOWEST) || (value > ThreadPriority.HIGHEST)) {
			throw new ArgumentException("value");
		}

		// Levels 0 to 4 map to Java priorities 2, 4, 6, 8 and 10. For example, Normal (2) gives 6,
		// which getPriority reads back as Normal.
		this.thread.setPriority(value * 2 + 2);
	}

	/**
	 * Returns the rough thread state
	 * 
	 * @return ThreadState
	 */
	public int getState() {
		// A dead thread reports 16 if it is interrupted or has left the initial value 8. A thread
		// that never started keeps reporting its stored flags.
		if (!this.thread.isAlive()) {
			if (thread.isInterrupted()) {
				return 16;
			}

			if ((state & 8) != 8) {
				return 16;
			}
		}
		return state;
	}

	@Override
	public void transfer(@Pinned NativeHandle[] p1, LongKey p2, long p3, long p4, LongKey p5) {

	}

	@Override
	public void bind(long p1, long p2, LongKey p3) {

	}

	@Override
	public void release(long[] p1) {

	}

	@Override
	public void invoke(long p1, @Pinned NativeHandle[] p2, long p3, short p4, LongKey p5, LongKey p6, LongKey p7,
			LongKey p8) {

	}
}
