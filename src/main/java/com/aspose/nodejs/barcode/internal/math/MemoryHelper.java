package com.aspose.nodejs.barcode.internal.math;

public class MemoryHelper
{
	// Intentionally does nothing.
	public static void release(Object memory)
	{
	}

	public static void collectGarbage()
	{
		// Request a garbage collection; not guaranteed
		System.gc();

		// Request pending finalizers to run; not guaranteed
		System.runFinalization();

		Thread.yield();
	}

	// waits for the JVM to get unused memory back
	public static void settle()
	{
		System.runFinalization();
		Thread.yield();
		try
		{
			Thread.sleep(300);
		}
		catch (InterruptedException e)
		{
		}

		return;
	}

	/**
	 * Returns heap bytes in use, computed as totalMemory minus freeMemory. With allocateLess, it
	 * first requests a collection and waits about 300 ms, though neither step guarantees memory is
	 * freed.
	 */
	public static long getUsedMemory(boolean allocateLess)
	{
		if (allocateLess)
		{
			// Collect garbage and let the JVM settle before measuring
			System.gc();

			System.runFinalization();

			Thread.yield();

			try
			{
				Thread.sleep(300);
			}
			catch (InterruptedException e)
			{
			}
		}

		Runtime runtime = Runtime.getRuntime();

		return runtime.totalMemory() - runtime.freeMemory();
	}
}
