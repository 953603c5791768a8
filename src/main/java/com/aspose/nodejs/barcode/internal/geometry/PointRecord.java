/*
 * Record type 12 whose inherited origin point is passed whole to setViewportOrigin at replay; the
 * x and y constructor creates a new Point for the record.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.OriginBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

public final class PointRecord extends OriginBlock
{
	public PointRecord()
	{
	}

	public PointRecord(int x, int y)
	{
		this.origin = new Point(x, y);
	}

	@Override
	public int getType()
	{
		return 12;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setViewportOrigin(origin);
	}
}
