/*
 * Record type 18 whose IntBlock value, set by parsing or by the constructor, is passed to
 * setBackgroundMode on the recorder at replay.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.IntBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class ScalarRecord extends IntBlock
{
	
	public ScalarRecord()
	{
	}

	public ScalarRecord(int value)
	{
		this.value = value;
	}

	@Override
	public int getType()
	{
		return 18;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setBackgroundMode(value);
	}
}
