/*
 * Record type 0x11 (17) whose IntBlock value goes unchanged to setMapMode on the recorder when the
 * record is replayed.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.IntBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class SingleRecord extends IntBlock
{
	@Override
	public int getType()
	{
		return 0x11;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setMapMode(value);
	}
}
