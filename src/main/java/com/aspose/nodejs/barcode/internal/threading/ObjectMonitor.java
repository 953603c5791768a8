/*
 * Emulates per-object monitors with a table that maps each object to a ReentrantLock, a signal
 * handle and a count of waiting threads. enter and tryEnter take or create the object's lock, and
 * exit unlocks it and drops the entry once it is idle. enterTimeout also serves as the wait call:
 * on an object the caller holds, it releases the lock, blocks on the signal, reacquires the lock
 * and returns the wait result, while on an object with no entry it just creates one held by the
 * caller. pulse and pulseAll set that signal. Every table access happens under the table's own
 * monitor.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.SynchronizationLockException;
import com.aspose.nodejs.barcode.internal.exception.ThreadInterruptedException;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ObjectMonitor
{
	/**
	 * Keyed by the object itself through its equals and hashCode; 20 is only the initial capacity.
	 */
	private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

	@SuppressWarnings("fallthrough")
	public static void enter(Object obj)
	{
        // Blocks with no time limit; a caller that already holds obj gets one more hold count,
        // which needs its own exit.
        if (null == obj) throw new ArgumentNullException("obj");

		try
        {
            lockEntry(obj, true, 0);
        }
        catch (IllegalMonitorStateException e)
        {
            failUnsynchronized();
        }
        catch (InterruptedException e)
        {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }
    
    /**
     * Only the owner may exit; any other thread, or an object with no entry, gets
     * SynchronizationLockException.
     */
    public static void exit(Object obj)
    {
        if (null == obj) throw new ArgumentNullException("obj");

        try
        {
            synchronized (locks)
            {
                if (locks.containsKey(obj))
                {
                    ReentrantLock l = locks.get(obj).getLock();

                    if (l.isHeldByCurrentThread())
                    {
                        l.unlock();
                        // The entry is dropped once it is fully released and nobody is queued or
                        // waiting. A later enter then creates a new lock and a new waiter.
                        if (!l.hasQueuedThreads() && !l.isLocked() && locks.get(obj).waiters == 0)
                        {
                            locks.remove(obj);
                        }
                    }
                    else
                    {
                        failUnsynchronized();
                    }
                }
                else
                {
                    failUnsynchronized();
                }
            }
        }
        catch (IllegalMonitorStateException e)
        {
            failUnsynchronized();
        }
    }

    /**
     * Always throws, so each call to it ends that path in its caller.
     */
    private static void failUnsynchronized()
    {
        throw new SynchronizationLockException("Object synchronization method was called from an unsynchronized block of code.");
    }

    /**
     * Takes the lock mapped to obj, creating the entry locked by the caller if none exists. The
     * table monitor is not held while blocking. With untimed the wait has no limit; otherwise
     * tryLock does not wait at all when the time is zero or negative.
     */
    private static boolean lockEntry(Object obj, boolean untimed, int timeout) throws InterruptedException
    {
        while (true)
        {
            ReentrantLock l;
            synchronized (locks)
            {
                // No entry means no other holder, so the new lock is created already held and
                // published in one step under the table monitor.
                LockEntry e = locks.get(obj);
                if (e == null)
                {
                    l = new ReentrantLock();
                    l.lock();
                    locks.put(obj, new LockEntry(l));
                    return true;
                }
                l = e.getLock();
                // tryLock never blocks, so holding the table monitor here cannot stall other
                // threads; it also succeeds for a thread that already holds the lock.
                if (l.tryLock()) return true;
            }
            // Blocking happens outside the table monitor, so exit, which needs that monitor, can
            // still release the lock.
            if (untimed) l.lock();
            else if (!l.tryLock(timeout, TimeUnit.MILLISECONDS)) return false;
            synchronized (locks)
            {
                LockEntry e = locks.get(obj);
                // The comparison is by identity: the acquired lock counts only if it is still the
                // one mapped to obj.
                if (e != null && e.getLock() == l) return true;
            }
            // The entry was dropped before this thread queued on it, so try again.
            l.unlock();
        }
    }

    /**
     * Marks obj's signal and wakes one thread blocked on it; the caller must hold obj.
     */
    public static void pulse(Object obj)
    {
        if (null == obj) throw new ArgumentNullException("obj");

        try
        {
            synchronized (locks)
            {
                if (locks.containsKey(obj))
                {
                    LockEntry locker = locks.get(obj);
                    if (locker.getLock().isHeldByCurrentThread())
                    {
                        locker.getWaiter().set();
                    }
                    else
                    {
                        failUnsynchronized();
                    }
                }
                else
                {
                    failUnsynchronized();
                }
            }
        }
        catch (IllegalMonitorStateException e)
        {
            throw new SynchronizationLockException(e.getMessage());
        }
    }

    /**
     * Same checks as pulse, but every waiting thread is woken.
     */
    public static void pulseAll(Object obj)
    {
        if (null == obj) throw new ArgumentNullException("obj");

        try
        {
            synchronized (locks)
            {
                if (locks.containsKey(obj))
                {
                    LockEntry locker = locks.get(obj);
                    if (locker.getLock().isHeldByCurrentThread())
                    {
                        locker.getWaiter().signalAll();
                    }
                    else
                    {
                        failUnsynchronized();
                    }
                }
                else
                {
                    failUnsynchronized();
                }
            }
        }
        catch (IllegalMonitorStateException e)
        {
            throw new SynchronizationLockException(e.getMessage());
        }
    }

    /**
     * With no entry, this creates obj's lock held by the caller; if the caller already holds obj,
     * it waits with timeout -1; if another thread holds obj, SynchronizationLockException is
     * thrown.
     */
    public static boolean acquire(Object obj)
    {
        return enterTimeout(obj, -1, false);
    }
    
    public static boolean enterTimeout(Object obj, int timeout)
    {
        return enterTimeout(obj, timeout, false);
    }

    public static boolean enterTimeout(Object obj, TimeZoneInfo timeout)
    {
    	long t = (long) timeout.getTotalMilliseconds();
        // Values below -1 or above Integer.MAX_VALUE are rejected so that the narrowing to int
        // below cannot wrap.
        if (t < -1 || t > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return enterTimeout(obj, (int)t, false);
    }
    
    @SuppressWarnings("fallthrough")
	public static boolean enterTimeout(Object obj, int timeout, boolean useThreadAbort)
    {
        if (null == obj) throw new ArgumentNullException("obj");

        // -1 is the only negative value accepted.
        if (timeout < -1)
        {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean res = true;
        LockEntry waiting = null;
        try
        {
            synchronized (locks)
            {
                if (locks.containsKey(obj))
                {
                    LockEntry locker = locks.get(obj);

                    ReentrantLock entry = locker.getLock(); 
                    // An entry held by another thread means the caller does not own obj, which is
                    // an error for a wait.
                    if (entry.isHeldByCurrentThread())
                    {
                        // The entry stays registered while this thread waits on it.
                        locker.waiters++;
                        waiting = locker;
                    }
                    else
                    {
                        failUnsynchronized();
                    }
                }
                else
                {
                    // With no entry there is nothing to wait on, so the call creates obj's lock
                    // held by the caller and returns true.
                    ReentrantLock l = new ReentrantLock();
                    l.lock();
                    locks.put(obj, new LockEntry(l));
                }
            }
            if (waiting != null)
            {
                ReentrantLock entry = waiting.getLock();
                // The unlock is paired with the lock in finally, so the caller holds obj again
                // when this returns.
                entry.unlock();
                try
                {
                    // The timeout goes unchanged to the waiter, and its result is what this method
                    // returns.
                    res = waiting.getWaiter().waitOne(timeout);
                }
                finally
                {
                    // Reacquiring can block until the pulsing thread exits obj.
                    entry.lock();
                    synchronized (locks)
                    {
                        // The waiter is manual-reset so that pulseAll frees every waiter; the
                        // last one to leave clears the signal, so a later wait blocks again.
                        if (--waiting.waiters == 0)
                        {
                            waiting.getWaiter().reset();
                        }
                    }
                }
            }
        }
        catch (IllegalMonitorStateException e)
        {
            throw new SynchronizationLockException(e.getMessage());
        }

        return res;
    }

    public static boolean enterTimeout(Object obj, TimeZoneInfo timeout, boolean useThreadAbort)
    {
    	long t = (long) timeout.getTotalMilliseconds();
        if (t < -1 || t > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return enterTimeout(obj, (int)t, useThreadAbort);
    }
    
    
    /**
     * Makes one attempt with no waiting and returns false if another thread still holds obj.
     */
    public static boolean tryEnter(Object obj)
    {
        return tryEnterTimeout(obj, 0);
    }

    public static boolean tryEnterTimeout(Object obj, TimeZoneInfo timeout)
    {
    	long t = (long) timeout.getTotalMilliseconds();

        if (t < -1 || t > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return tryEnterTimeout(obj, (int)t);
    }
    
    /**
     * Waits up to timeout milliseconds for obj's lock; if the entry is replaced meanwhile,
     * lockEntry retries and can wait that long again.
     */
    public static boolean tryEnterTimeout(Object obj, int timeout)
    {
        if (null == obj) throw new ArgumentNullException("obj");

        if (timeout < -1)
        {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean res = true;
        try
        {
            // 0 and -1 both mean a single attempt here. A missing entry is created locked.
            res = lockEntry(obj, false, timeout);
        }
        catch (IllegalMonitorStateException e)
        {
            throw new SynchronizationLockException(e.getMessage());
        }
        catch (InterruptedException e)
        {
            throw new ThreadInterruptedException(e.getMessage());
        }

        return res;
    }
    
    @SuppressWarnings("serial")
    private static class LockEntry
    {
    	private ReentrantLock lock;
    	private LockWaiter waiter;
    	private int waiters;
    	
    	private LockEntry(ReentrantLock lock)
    	{
    		this.lock = lock;
    		this.waiter = new LockWaiter(false);
    	}
    	
    	public ReentrantLock getLock()
    	{
    		return lock;
    	}
    	
    	public LockWaiter getWaiter()
    	{
    		return waiter;
    	}

    	@SuppressWarnings("fallthrough")
		private class LockWaiter extends EventWaitHandle
    	{
    		LockWaiter(boolean initialState)
    		{
    			super(initialState, 1);
    		}
    		
	        /**
	         * set notifies one thread on lockObject; signalAll below differs only in notifying all
	         * of them.
	         */
	        @Override
	        public boolean set()
	        {
                synchronized (lockObject)
                {
                    signaled = true;
                    lockObject.notify();
    			    getLatch().countDown();
                }

                return true;
	        }
	
	        public boolean signalAll()
	        {
	            synchronized (lockObject)
	            {
	            	signaled = true;
	            	lockObject.notifyAll();
    			    getLatch().countDown();
	            }
	            
	            return true;
	        }
    	}
    }
}
