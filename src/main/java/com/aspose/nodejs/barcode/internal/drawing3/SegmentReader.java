/*
 * Walks the points and type bytes of a GraphicsPath with two independent cursors that start at -1
 * and are rewound by reset. markerIndex drives nextSegment and readInto, splitting points at
 * entries whose type has bit 0x20. subpathIndex drives nextClosedSegment, readIntoChecked,
 * countSegments and nextTypedRun. For these, a type byte of exactly 0 starts a subpath, and bit
 * 0x80 on its last point marks it closed. Results come back through one-element arrays, and the
 * read methods copy a found range into another path.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

public final class SegmentReader implements Disposable2
{
	private final GraphicsPath path;
	private int markerIndex;
	private int subpathIndex;

	public SegmentReader(GraphicsPath path)
	{
		this.markerIndex = -1;
		this.subpathIndex = -1;

		this.path = path;
	}

	public int getSegmentCount() {
		return this.path != null ? this.path.getInternalPath().getCount() : 0;
	}

    /**
     * Moves the subpath cursor to the end without rewinding it. It counts only subpaths after the
     * current position, and reset is needed before reading them.
     */
    public int countSegments()
    {
        int count = 0;
        int[] start = {0};
        int[] end = {0};
        boolean[] closed = {false};

        while (nextClosedSegment(start, end, closed) != 0) {
            count++;
        }
        return count;
    }

	/**
	 * points and types are one-element holders for caller arrays, which need room for end - start
	 * + 1 entries. The method copies the inclusive range, clipped to the point count, and returns
	 * how many entries it copied.
	 */
	public int readPoints(PointF[][] points, byte[][] types, int start, int end)
	{
		if (points[0].length != types[0].length)
		{
			throw new ArgumentException("points.Length != types.Length");
		}
		int i = 0;
		for (int j = start; (j <= end) && (j < this.path.getPointCount()); j++)
		{
			points[0][i] = this.path.getPoints()[j];
			types[0][(i++)] = this.path.getPointTypes()[j];
		}
		return i;
	}

	@Override
	public void dispose()
	{
	}

	public int readAllPoints(PointF[][] points, byte[][] types)
	{
		// end equals the point count, but the loop also stops at the count, so every point is
		// copied.
		return readPoints(points, types, 0, this.path.getPointCount());
	}

	public boolean hasSpecialSegment()
	{
		byte[] pointTypes = this.path.getPointTypes();
		for (int i = 0; i < pointTypes.length; i++) {
			// Only the low three type bits are compared.
			if ((pointTypes[i] & 0xFF & 0x7) == 3)
			{
				return true;
			}
		}
		return false;
	}

	public int readInto(GraphicsPath target)
	{
		// Checked before the cursor moves, so a null target leaves nextSegment's position
		// unchanged.
		if (target == null)
		{
			return 0;
		}
		int[] startHolder = {0};
		int[] endHolder = {0};
		int count = nextSegment(startHolder, endHolder);
		int start = startHolder[0];
		if (count != 0)
		{
			copySegment(this.path, start, count, target);
		}
		return count;
	}

	/**
	 * Example with types 0, 1, 0x21, 0, 1: the first call gives 0 to 2 and returns 3. The second
	 * gives 3 to 4, since no marker follows and the range ends at the last point, and returns 2.
	 * The third returns 0.
	 */
	public int nextSegment(int[] start, int[] end)
	{
		if (this.markerIndex >= this.path.getPointCount())
		{
			start[0] = 0;
			end[0] = 0;
			return 0;
		}

		// Starts one past the previous marker. A marker on the last point makes the next call
		// return 0, because start then exceeds end.
		start[0] = (++this.markerIndex);
		while ((this.markerIndex < this.path.getPointCount()) && ((this.path.getPointTypes()[this.markerIndex] & 0x20) == 0))
		{
			this.markerIndex += 1;
		}
		end[0] = (this.markerIndex < this.path.getPointCount() ? this.markerIndex : this.path.getPointCount() - 1);
		return end[0] - start[0] + 1;
	}

	public int nextTypedRun(byte[] type, int[] start, int[] end) {
		// Returns 0 while the cursor is unset or on the last point, so nextClosedSegment must
		// position it first; type then reports 0 or the last point's type.
		if ((this.subpathIndex >= this.path.getPointCount() - 1) | (this.subpathIndex < 0))
		{
			start[0] = 0;
			end[0] = 0;
			type[0] = (this.subpathIndex < 0 ? 0 : this.path.getPointTypes()[(this.path.getPointCount() - 1)]);
			return 0;
		}
		// The next point carries a marker, so no run starts here; type reports the current point's
		// type.
		if ((this.path.getPointTypes()[(this.subpathIndex + 1)] & 0x20) != 0)
		{
			start[0] = 0;
			end[0] = 0;
			type[0] = this.path.getPointTypes()[this.subpathIndex];
			return 0;
		}

		start[0] = this.subpathIndex;
		this.subpathIndex += 1;

		// The run type is the low three bits of the point after start. The run holds start plus
		// every following point with that type.
		type[0] = ((byte)(this.path.getPointTypes()[(start[0] + 1)] & 0x7));
		while ((this.subpathIndex < this.path.getPointCount()) && ((this.path.getPointTypes()[this.subpathIndex] & 0x7) == (type[0] & 0xFF)))
		{
			this.subpathIndex += 1;
		}

		// Steps back onto the last matching point so that the next call starts its run there.
		if (this.subpathIndex < this.path.getPointCount())
		{
			this.subpathIndex -= 1;
			end[0] = this.subpathIndex;
		}
		else
		{
			end[0] = this.path.getPointCount() - 1;
		}
		return end[0] - start[0] + 1;
	}

	/**
	 * Skips to the next point whose whole type byte is 0. Example with types 0, 1, 0x81, 0, 1: the
	 * first call returns 0 to 2, closed, count 3. The second returns 3 to 4, open, count 2. The
	 * third returns 0 with closed set.
	 */
	public int nextClosedSegment(int[] start, int[] end, boolean[] closed) {
		this.subpathIndex += 1;
		while ((this.subpathIndex < this.path.getPointCount()) && (this.path.getPointTypes()[this.subpathIndex] != 0))
		{
			this.subpathIndex += 1;
		}
		// Iteration ends when no start is found or the start is the last point, so a lone start
		// point at the end is not reported.
		if (this.subpathIndex >= this.path.getPointCount() - 1)
		{
			start[0] = 0;
			end[0] = 0;
			closed[0] = true;
			return 0;
		}

		start[0] = this.subpathIndex;

		int i = 1;
		while ((this.subpathIndex + i < this.path.getPointCount()) && (this.path.getPointTypes()[(this.subpathIndex + i)] != 0))
		{
			i++;
		}

		end[0] = (this.subpathIndex + i < this.path.getPointCount() ? this.subpathIndex + i - 1 : this.path.getPointCount() - 1);
		closed[0] = ((this.path.getPointTypes()[end[0]] & 0x80) != 0);
		return end[0] - start[0] + 1;
	}

	public int readIntoChecked(GraphicsPath target, boolean[] closed)
	{
		int[] startHolder = {0};
		int[] endHolder = {0};
		int count = nextClosedSegment(startHolder, endHolder, closed);
		int start = startHolder[0];
		// Unlike readInto, the cursor has already moved here, so a null target skips a subpath
		// while reporting 0 and closed.
		if (target == null)
		{
			count = 0;
			closed[0] = true;
		}
		else if (count != 0)
		{
			copySegment(this.path, start, count, target);
		}
		return count;
	}

    /**
     * Builds new arrays holding count entries from offset and passes them to target.setPathData;
     * each point is copied into the new array's entry with copyTo.
     */
    private void copySegment(GraphicsPath source, int offset, int count, GraphicsPath target)
    {
        PointF[] segmentPoints = (PointF[]) SystemArray.unwrap(SystemArray.createInstance(
                TypeUtil.typeOf(PointF.class), count));
        byte[] segmentTypes = new byte[count];
        PointF[] points = this.path.getPoints();
        byte[] types = this.path.getPointTypes();
        for (int i = 0; i < count; i++)
        {
            points[(offset + i)].copyTo(segmentPoints[i]);
            segmentTypes[i] = types[(
                    offset + i)];
        }
        target.setPathData(segmentPoints, segmentTypes);
    }

	/**
	 * Rewinds both cursors so that iteration restarts from the first point.
	 */
	public void reset()
	{
		this.markerIndex = -1;
		this.subpathIndex = -1;
	}
}
