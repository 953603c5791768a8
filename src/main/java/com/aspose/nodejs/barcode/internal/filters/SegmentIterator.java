/*
 * Iterates over one-row threshold lines taken across a byte bitmap at a fixed row step. All lines
 * are built in the constructor. hasNext advances the cursor, and currentRegion or next return the
 * line at it, so hasNext must be called before each read.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.lines.ScanStep;

public class SegmentIterator implements RegionIterator
{
	private final int step;

	private final ObjectList<ThresholdBitmap> entries;

	private int index = -1;

	public SegmentIterator(ByteBitmap bitmap, int step)
	{
		// A step outside MIN_STEP..MAX_STEP falls back to DEFAULT_STEP.
		this.step = ((step < ScanStep.MIN_STEP) || (step > ScanStep.MAX_STEP)) ?
				ScanStep.DEFAULT_STEP
				: step;

		entries = new ObjectList<>();

		// Rows start at 1, not 0. For example, height 10 with step 3 gives lines at rows 1, 4 and
		// 7.
		for (int i = 1; i < bitmap.height; i += this.step)
		{
			ThresholdBitmap currentLine = new ThresholdBitmap(0, i, bitmap.width, i, bitmap);
			entries.addItem(currentLine);
		}
		index = -1;
	}

	public SegmentIterator(ByteBitmap bitmap)
	{
		this(bitmap, ScanStep.DEFAULT_STEP);
	}

	@Override
	public RegionSource currentRegion()
	{
		try
		{
			// Any runtime exception from the lookup, such as one for the cursor sitting before the
			// first line, yields null.
			return entries.getItem(index);
		}
		catch (RuntimeException ignored)
		{
			return null;
		}
	}

	@Override
	public void remove()
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean hasNext()
	{
		// hasNext moves the cursor as a side effect, so calling it twice skips a line.
		return ++index < entries.size();
	}

	@Override
	public void reset()
	{
		// Resetting returns the cursor to before the first line, so iteration restarts without
		// rebuilding the lines.
		index = -1;
	}

	@Override
	public void close()
	{

	}

	@Override
	public Object next()
	{
		return currentRegion();
	}

}
