/*
 * Record type 33 with no fields of its own; replaying it calls saveState on the recorder and
 * ignores the metafile and offset arguments.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class ResetCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 33;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.saveState();
	}
}
