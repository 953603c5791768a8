/*
 * Record type 10 whose inherited origin point, either parsed or given to the constructor, is
 * passed to setWindowOrigin at replay; the no-argument constructor sets no point.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.OriginBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

public final class OriginRecord extends OriginBlock
{
	public OriginRecord()
	{
	}

	public OriginRecord(int x, int y)
	{
		this.origin = new Point(x, y);
	}

	@Override
	public int getType()
	{
		return 10;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setWindowOrigin(origin);
	}
}
