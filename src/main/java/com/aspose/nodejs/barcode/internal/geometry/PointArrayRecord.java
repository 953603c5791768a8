/*
 * Record type 13 built on the inherited origin point, which replay splits into x and y for
 * setBrushOrigin; the one-argument constructor stores the given Point object itself.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.OriginBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

public final class PointArrayRecord extends OriginBlock
{
	public PointArrayRecord()
	{
	}

	public PointArrayRecord(Point origin)
	{
		this.origin = origin;
	}

	@Override
	public int getType()
	{
		return 13;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.setBrushOrigin(origin.x, origin.y);
	}
}
