/*
 * Provides a lock with per-thread hold counts that can be shared by name through a static
 * registry. open returns the lock registered under a name or creates one, while lookup only finds.
 * waitOne blocks on a private monitor until the lock is free, or counts one more hold for the
 * thread that owns it. release drops one hold and, when the caller's count reaches zero, clears
 * the locked flag and wakes one waiting thread.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.HandleNotFoundException;
import com.aspose.nodejs.barcode.internal.exception.ThreadInterruptedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedLock extends WaitHandle
{
	private boolean reentrant = false;
	private String name = null;
	/**
	 * Set to the constructing thread, then to each thread that takes the lock; it is only compared
	 * while the lock is held.
	 */
	private Thread owner;
	/**
	 * Shared by all instances; register and find are static synchronized, so they and the block in
	 * open all lock NamedLock.class.
	 */
	private static HashMap<String, NamedLock> registry = new HashMap<String, NamedLock>();
	private boolean locked = false;
    private Object monitor;
    /**
     * Counts, per thread, the waitOne calls not yet matched by release; a thread whose count
     * reaches zero loses its entry.
     */
    private HashMap<Thread, AtomicInteger> holdCounts;

    public NamedLock()
    {
    	this(false);
    }
    
	public NamedLock(boolean reentrant)
	{
    	this.monitor = new Object();
    	this.holdCounts = new HashMap<Thread, AtomicInteger>();
        this.reentrant = reentrant;
        this.owner = Thread.currentThread();
	}

	public static NamedLock open(boolean reentrant, String name)
	{
		return open(reentrant, name, new boolean[1]);
	}

	/**
	 * created[0] reports whether a new lock was made, so the array needs at least one element.
	 * Example: calling open(false, "a") twice returns the same instance, with created[0] false the
	 * second time.
	 */
	public static NamedLock open(boolean reentrant, String name, boolean[] created)
	{
	    Object lockLock = null;
	
	    if (name != null && name.length() > 260)
	    {
	        throw new ArgumentException("Name is longer than 260 characters.");
	    }
	
	    NamedLock namedLock;
	    if (!StringUtil.isNullOrEmpty(name))
	    {
    	    NamedLock l = null;
    	
    	    // find and register run under this same class lock, so two threads opening one name
    	    // cannot both create it.
    	    synchronized (NamedLock.class)
    	    {
	        l = NamedLock.find(name);
	
	        if (l != null)
	        {
	            created[0] = false;
    	        return l;
    	    }
    	    else
    	    {
    	    	namedLock = new NamedLock(reentrant);
            	namedLock.name = name;
			    NamedLock.register(namedLock);
			    created[0] = true;
    	    }
    	    }
    	}
        else
        {
        	// A null or empty name gives a lock that is never registered, so each such call
        	// returns a new instance.
        	namedLock = new NamedLock(reentrant);
        	created[0] = true;
        }
	
        return namedLock;
	}

	private static synchronized void register(NamedLock namedLock)
    {
        if (null != namedLock && !StringUtil.isNullOrEmpty(namedLock.name) && !registry.containsKey(namedLock.name))
        {
            registry.put(namedLock.name, namedLock);
        }
    }

    private static synchronized NamedLock find(String name)
    {
    	if (!StringUtil.isNullOrEmpty(name))
    	{
            return registry.get(name);
    	}
    	else
    	{
    		return null;
    	}
    }

	public void release()
    {
		synchronized (this.monitor)
		{
	        Thread currentThread = Thread.currentThread();
	        AtomicInteger holdCount = null;
	
	        // A thread that never called waitOne, or has already released every hold, gets
	        // ApplicationException.
	        if (!holdCounts.containsKey(currentThread))
	        {
	            throw new ApplicationException(); 
	        }
	
	        holdCount = holdCounts.get(currentThread);
	
	        if (!this.locked)
	        {
	            throw new ApplicationException(); 
	        }
	
	        if (holdCount.get() <= 0)
	        {
	            throw new ApplicationException();
	        }
	
	        holdCount.decrementAndGet();
	
	        if (holdCount.get() == 0)
	        {
	            holdCounts.remove(currentThread);
	        }
	
	        // Locked stays true while this thread still holds counts; for example, two waitOne
	        // calls followed by one release leave it locked.
	        this.locked = holdCount.get() > 0;
	
	        if (!this.locked)
	        {
	            // notify wakes one thread, which rechecks locked in its wait loop before taking
	            // the lock.
	            this.monitor.notify();
	        }
		}
    }

	public static NamedLock lookup(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name");
        }

        // Unlike open, lookup never creates; empty, over-long and unknown names all throw.
        if (name.length() == 0 || name.length() > 260)
		{
		    throw new ArgumentException("name");
		}

        NamedLock l = NamedLock.find(name);

        if(l == null)
        {
            throw new HandleNotFoundException();
        }

        return l;
    }
    
    public boolean isLocked()
    {
    	synchronized (this.monitor)
    	{
    		return this.locked;
    	}
    }
	
    @Override
    public boolean waitOne()
    {
        synchronized (this.monitor)
        {
            Thread currentThread = Thread.currentThread();

            if (holdCounts.containsKey(currentThread))
            {
            	holdCounts.get(currentThread).incrementAndGet();

            	if (this.locked)
            	{
                    // When the owner reenters, the extra count alone records it and nothing
                    // blocks.
                    if (this.owner != currentThread)
                    {
                        try
						{
							// The loop waits again after a spurious wakeup or when another thread
							// took the lock first.
							while (this.locked)
								this.monitor.wait();
							this.locked = true;
	                        this.owner = currentThread;
						}
						catch (InterruptedException e)
						{
				            throw new ThreadInterruptedException(e.getMessage());
						}
                    }
                }
                else
                {
                    this.locked = true;
                    this.owner = currentThread;
                }
            }
            else
            {
            	holdCounts.put(currentThread, new AtomicInteger(1));

            	if (this.locked)
                {
					try
					{
						while (this.locked)
							this.monitor.wait();
						this.locked = true;
	                    this.owner = currentThread;
					}
					catch (InterruptedException e)
					{
			            throw new ThreadInterruptedException(e.getMessage());
					}
                }
                else
                {
                    this.locked = true;
                    this.owner = currentThread;
                }
            }
        }

        return true;
    }
}
