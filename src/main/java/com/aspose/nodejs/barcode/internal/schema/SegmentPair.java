/*
 * A segment holding a segment set and a next link, forming a chain of pairs. The link and isEmpty
 * methods walk the chain iteratively until they reach the first tail that is not a pair.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class SegmentPair extends SegmentBase
{
	private static void linkPairs(SegmentSet segmentSet, Point point1, Point point2, Point[] pointArr)
	{
		// Links on copies and then assigns them back, so the caller's points change only after
		// segmentSet.link returns.
		Point p1 = new Point(point1.copyValue());
		Point p2 = new Point(point2.copyValue());
		segmentSet.link(p1, p2, pointArr);
		point1.assign(p1);
		point2.assign(p2);
	}

	@Override
	public void link(Point point1, Point point2, Point[] pointArr)
	{
		Point p1 = new Point(point1.copyValue());
		Point p2 = new Point(point2.copyValue());
		SegmentPair s = this;
		SegmentSet next;
		// walk the chain of nested pairs without recursion
		do
		{
			// Every pair links on the same working copies p1 and p2, so each pair's changes carry
			// into the next.
			linkPairs(s.getSegments(), p1, p2, pointArr);
			next = s.getNext();
			s = TypeUtil.tryCast(next, SegmentPair.class);
		} while (s != null);
		// The tail links the original points, which are then overwritten by the working copies.
		next.link(point1, point2, pointArr);
		point1.assign(p1);
		point2.assign(p2);
	}

	@Override
	public boolean isEmpty()
	{
		SegmentPair s = this;
		SegmentSet next;
		do
		{
			// An empty segment set anywhere in the chain makes the whole pair empty; otherwise the
			// tail decides.
			if (s.getSegments().isEmpty())
			{
				return true;
			}
			next = s.getNext();
			s = TypeUtil.tryCast(next, SegmentPair.class);
		} while (s != null);
		return next.isEmpty();
	}

	@Override
	public void compile(SegmentBase segmentBase, ValidationContext context, CompileState state)
	{
		build(segmentBase, context, state);
	}
}
