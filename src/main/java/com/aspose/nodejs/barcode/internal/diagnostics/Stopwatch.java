/*
 * Measures elapsed time in DateTime.now() ticks, accumulating across start/stop runs in
 * elapsedTicks. While running, readings add the span since startTime, and getElapsed and
 * getElapsedMilliseconds convert that tick count.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

public class Stopwatch
{
	public static final boolean USE_HIGH_RES = false;
	public static final long TICKS_PER_SECOND = 10000000;

	private long elapsedTicks = 0;
	private long startTime = 0;
	private boolean running = false;

	public static Stopwatch startNew()
	{
		Stopwatch s = new Stopwatch();
		s.start();
		return s;
	}

	public static long getTimestamp()
	{
		return DateTime.now().getTicks();
	}

	public final TimeZoneInfo getElapsed()
	{
		return TimeZoneInfo.fromTicks(getElapsedTicks());
	}

	public final long getElapsedMilliseconds()
	{
		return (long)getElapsed().getTotalMilliseconds();
	}

	public final long getElapsedTicks()
	{
		if (running)
		{
			// if the StopWatch is running than we need to calculate the actual value
			return getTimestamp() - startTime + elapsedTicks;
		}
		else
			// if the StopWatch is not running the elapsedTicks already contains the correct time difference
			return elapsedTicks;
	}

	public final boolean isRunning()
	{
		return running;
	}

	/**
	 * Stops without reading the clock and zeroes the total; the next start sets a new startTime.
	 */
	public final void reset()
	{
		elapsedTicks = 0;
		running = false;
	}

	public final void start()
	{
		if (running)
			return;

		startTime = getTimestamp();
		running = true;
	}

	public final void stop()
	{
		if (!running)
			return;

		// Adds only this run's span, so a 300-tick run, a stop, then 200 more ticks of running
		// leave 500.
		elapsedTicks += getTimestamp() - startTime;
		running = false;
	}

	/**
	 * Unlike start, this also zeroes the total and takes a fresh startTime even when already
	 * running.
	 */
	public final void restart()
	{
		startTime = getTimestamp();
		elapsedTicks = 0;
		running = true;
	}
}
