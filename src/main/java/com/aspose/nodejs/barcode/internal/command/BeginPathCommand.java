/*
 * Handles record type 0x3b by calling beginPath on the recorder at replay, without using the
 * metafile or offset arguments.
 */
package com.aspose.nodejs.barcode.internal.command;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class BeginPathCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 0x3b;
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		// The class declares no fields, so the result depends only on the recorder's current
		// state.
		recorder.beginPath();
	}
}
