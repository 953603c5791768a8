/*
 * Holds the restart interval parsed from a DRI segment.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

public class RestartInterval
{

	private int restartInterval;
	public final int getRestartInterval()
	{
		return restartInterval;
	}

	public final void setRestartInterval(int value)
	{
		restartInterval = value;
	}

	/**
	 Reads <c>DRI</c> marker.
	
	 @return Parsed marker.
	*/
	public static RestartInterval readRestartInterval(MarkerReader reader)
	{
		RestartInterval interval = new RestartInterval();
		// Skips the two-byte segment length, then reads the interval as an unsigned 16-bit value.
		reader.skip(2);
		int[] tempOut_value = new int[1];
		reader.readUnsignedShort(tempOut_value);
		int value = tempOut_value[0];
		interval.setRestartInterval(value & 0xffff);
		return interval;
	}
}
