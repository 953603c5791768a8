/*
 * Record type 0x19 (25); at replay the color that ColorBase read is passed to setBackgroundColor
 * on the recorder.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class ColorRecord25 extends ColorBase
{
	@Override
	public int getType()
	{
		return 0x19;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setBackgroundColor(color);
	}
}
