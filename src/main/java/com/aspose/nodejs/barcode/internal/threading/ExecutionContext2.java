/*
 * Keeps a per-thread execution context in a ThreadLocal: current reads the calling thread's
 * context and setCurrent replaces it, while dispatch hands an action and its state to
 * ThreadPool.enqueue and invoke runs the action on the calling thread.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.LongKey;

public class ExecutionContext2
{
	private boolean completed;
	
	static ThreadLocal<ExecutionContext2> current = new ThreadLocal<ExecutionContext2>();

	public ExecutionContext2()
	{
	}

	/**
	 * Building a child overwrites the calling thread's current context with parent; the new object
	 * keeps no link to it.
	 */
	ExecutionContext2(ExecutionContext2 parent)
	{
		ExecutionContext2.current.set(parent); 
	}

	/**
	 * Returns null on a thread where no context was ever set.
	 */
	public static ExecutionContext2 current()
	{
		return ExecutionContext2.current.get();
	}

	/**
	 * Returns a fresh context and, as a side effect, makes this one current on the calling thread.
	 */
	public ExecutionContext2 fork()
	{
		return new ExecutionContext2(this);
	}

	public boolean isCompleted()
	{
		return this.completed;
	}

	public void onStart()
	{
	}

	public void onFinish()
	{
	}

	public void dispatch(final BlockingAction action, final Object state)
	{
		ThreadPool.enqueue(new QueuedCallback() {
			
			@Override
			public void invoke(Object state) {
				action.run(state);
			}
		}, state);
	}

	public void invoke(BlockingAction action, Object state)
	{
		action.run(state);
	}

	public static void setCurrent(ExecutionContext2 context)
	{
		ExecutionContext2.current.set(context);
	}

	protected void complete()
	{
		this.completed = true;
	}
	
	public int execute(final LongKey[] waitables, final boolean waitAll, final int millisecondsTimeout)
	{
		return ExecutionContext2.executeSync(waitables, waitAll, millisecondsTimeout);
	}

	protected static int executeSync(final LongKey[] waitables, final boolean waitAll, final int millisecondsTimeout)
	{
		throw new NotImplementedException();
	}
	
}
