/*
 * Holds the pieces of a lookup-table tag: three arrays of per-channel tone curves, a CLUT object
 * and a matrix object, plus channel counts and a direction flag. Subclass read() methods fill
 * these slots through the getOrCreate methods. Each of those builds its piece on the first call
 * and returns the same piece afterwards; the plain getters return null for any piece never
 * created. forward decides whether each curve array is sized by the input or the output channel
 * count, so it and both counts must be set before the first getOrCreate call.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.transform2.Clut;
import com.aspose.nodejs.barcode.internal.transform2.MatrixTransform;

public abstract class LutTag extends Tag
{

	protected boolean forward = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;

	protected ToneCurve[] aCurves = null;
	protected ToneCurve[] midCurves = null;
	protected ToneCurve[] bCurves = null;


	private MatrixTransform clut = null;
	private Clut matrix = null;

	private long rangeStart = 0x3F3F3F3F;
	private long rangeEnd = 0x3F3F3F3F;

	public final ToneCurve[] getOrCreateACurves()
	{
		// Example: with 3 input and 4 output channels, forward gives 4 A curves and backward gives
		// 3.
		return aCurves != null ? aCurves : (aCurves = new ToneCurve[(forward) ? outputChannels : inputChannels]);
	}

	public final MatrixTransform getOrCreateClut(byte gridPoints, byte precision)
	{
		// Later calls ignore their arguments and return the first instance.
		return clut != null ? clut : (clut = MatrixTransform.create(inputChannels, outputChannels, gridPoints, precision));
	}

	public final ToneCurve[] getOrCreateMidCurves()
	{
		return midCurves != null ? midCurves : (midCurves = new ToneCurve[(forward) ? inputChannels : outputChannels]);
	}

	public final Clut getOrCreateMatrix(float elements[])
	{
		return matrix != null ? matrix : (matrix = new Clut(elements));
	}

	public final ToneCurve[] getOrCreateBCurves()
	{
		return bCurves != null ? bCurves : (bCurves = new ToneCurve[(forward) ? inputChannels : outputChannels]);
	}

	/**
	 * Overridable; Lut8Tag overrides it to build its matrix before storing the range.
	 */
	public void setRange(long start, long end)
	{
		rangeStart = start;
		rangeEnd = end;
	}

	public final boolean isForward()
	{
		return forward;
	}

	public final byte getInputChannels()
	{
		return inputChannels;
	}

	public final byte getOutputChannels()
	{
		return outputChannels;
	}

	public final ToneCurve[] getACurves()
	{
		return aCurves;
	}

	public final ToneCurve[] getMidCurves()
	{
		return midCurves;
	}

	public final ToneCurve[] getBCurves()
	{
		return bCurves;
	}

	public boolean isSixteenBit()
	{
		return false;
	}

	public final MatrixTransform getClut()
	{
		return clut;
	}

	public final Clut getMatrix()
	{
		return matrix;
	}
}
