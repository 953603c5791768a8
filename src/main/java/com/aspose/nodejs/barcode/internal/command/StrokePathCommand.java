/*
 * Handles record type 0x3c by calling endPath on the recorder at replay, passing nothing from the
 * record because the class declares no fields.
 */
package com.aspose.nodejs.barcode.internal.command;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class StrokePathCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 0x3c;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.endPath();
	}
}
