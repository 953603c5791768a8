package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.transform2.Clut;
import com.aspose.nodejs.barcode.internal.transform2.MatrixTransform;

public abstract class LutTag extends Tag
{

	protected boolean forward = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;

	protected ToneCurve[] inCurves = null;
	protected ToneCurve[] midCurves = null;
	protected ToneCurve[] outCurves = null;


	private MatrixTransform clut = null;
	private Clut matrix = null;

	private long rangeStart = 0x3F3F3F3F;
	private long rangeEnd = 0x3F3F3F3F;

	public final ToneCurve[] getOrCreateInCurves()
	{
		return inCurves != null ? inCurves : (inCurves = new ToneCurve[(forward) ? outputChannels : inputChannels]);
	}

	public final MatrixTransform getOrCreateClut(byte gridSizeX, byte SizeY)
	{
		return clut != null ? clut : (clut = MatrixTransform.create(inputChannels, outputChannels, gridSizeX, SizeY));
	}

	public final ToneCurve[] getOrCreateMidCurves()
	{
		return midCurves != null ? midCurves : (midCurves = new ToneCurve[(forward) ? inputChannels : outputChannels]);
	}

	public final Clut getOrCreateMatrix(float e[])
	{
		return matrix != null ? matrix : (matrix = new Clut(e));
	}

	public final ToneCurve[] getOrCreateOutCurves()
	{
		return outCurves != null ? outCurves : (outCurves = new ToneCurve[(forward) ? inputChannels : outputChannels]);
	}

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

	public final ToneCurve[] getInCurves()
	{
		return inCurves;
	}

	public final ToneCurve[] getMidCurves()
	{
		return midCurves;
	}

	public final ToneCurve[] getOutCurves()
	{
		return outCurves;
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
