/*
 * Handles record type 0x44 by calling abortPath on the recorder at replay, ignoring the metafile
 * and offset arguments.
 */
package com.aspose.nodejs.barcode.internal.command;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class EndPathCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 0x44;
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		// abortPath acts on whatever path the recorder has open at this point.
		recorder.abortPath();
	}
}
