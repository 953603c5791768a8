/*
 * Record type 9 whose Dimension, read from bytes or given to the constructor, is passed to
 * setWindowExtent at replay; getSize3 returns that same object, so changes made through it show in
 * later replays and writes.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Dimension;

public final class DimensionRecord extends DimensionBase
{
	public DimensionRecord()
	{
	}

	public DimensionRecord(int width, int height)
	{
		this.size = new Dimension(width, height);
	}

	@Override
	public int getType()
	{
		return 9;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setWindowExtent(size);
	}

	public Dimension getSize3()
	{
		return this.size;
	}
}
