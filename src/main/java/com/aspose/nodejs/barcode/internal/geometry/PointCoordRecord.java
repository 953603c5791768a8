/*
 * Record type 27 built on PointBlock; its origin point, from the inherited data or from the x and
 * y constructor, becomes a moveTo call on the recorder at replay.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.PointBlock;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

public final class PointCoordRecord extends PointBlock
{
	public PointCoordRecord()
	{
	}

	public PointCoordRecord(int x, int y)
	{
		origin = new Point(x, y);
	}

	@Override
	public int getType()
	{
		return 27;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		// The two coordinates are passed as separate ints.
		recorder.moveTo(origin.x, origin.y);
	}
}
