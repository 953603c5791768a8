/*
 * Holds a barcode region as two lists of ScanGroups, start and stop, plus two IntQuads derived
 * from them. Every constructor and add method calls computeLines, so the quads match the lists as
 * long as the lists change only through these methods. PairDetector builds, extends and clusters
 * these objects.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.List;

public class RegionPair 
{
	public List<ScanGroup> startUnions;

	public List<ScanGroup> stopUnions;

	public IntQuad startLine;

	public IntQuad stopLine;

	/**
	 * startLine joins the top edge line of the start groups with the bottom edge line of the stop
	 * groups; stopLine joins the start groups' bottom edge line with the stop groups' top edge
	 * line.
	 */
	protected void computeLines()
	{
		Segment s1 = PairDetector.topEdgeLine(startUnions);
		Segment s2 = PairDetector.bottomEdgeLine(startUnions);
		Segment s3 = PairDetector.topEdgeLine(stopUnions);
		Segment s4 = PairDetector.bottomEdgeLine(stopUnions);
		
		startLine = GeometryUtils.quadFromSegments(s1, s4);
		stopLine = GeometryUtils.quadFromSegments(s2, s3);
	}

	/**
	 * Throws ArgumentException unless both lists are non-empty. The list contents are added to new
	 * lists, so later changes to the argument lists do not affect this pair.
	 */
	public RegionPair(List<ScanGroup> start, List<ScanGroup> stop)
	{
		startUnions = new ArrayList<ScanGroup>();
		stopUnions = new ArrayList<ScanGroup>();
		startLine = null;
		stopLine = null;
		
		
		if (start.size() > 0 && stop.size() > 0)
		{
			startUnions.addAll(start);
			stopUnions.addAll(stop);
			computeLines();
		}
		else
		{
			throw new ArgumentException("Start and Stop unions must have at least one element.");
		}
	}

	/**
	 * No emptiness check is made here; each list starts with exactly one group.
	 */
	public RegionPair(ScanGroup start, ScanGroup stop)
	{
		startUnions = new ArrayList<ScanGroup>();
		stopUnions = new ArrayList<ScanGroup>();
		startLine = null;
		stopLine = null;
		
		startUnions.add(start);
		stopUnions.add(stop);
		computeLines();
	}

	/**
	 * Each group is passed through new ScanGroup(...) rather than shared by reference, and the
	 * quads are recomputed from the new groups.
	 */
	public RegionPair(RegionPair other)
	{
		startUnions = new ArrayList<ScanGroup>();
		stopUnions = new ArrayList<ScanGroup>();
		startLine = null;
		stopLine = null;
		
		for (int i = 0; i < other.startUnions.size(); ++i)
		{
			startUnions.add(new ScanGroup(other.startUnions.get(i)));
		}

		for (int i = 0; i < other.stopUnions.size(); ++i)
		{
			stopUnions.add(new ScanGroup(other.stopUnions.get(i)));
		}
		computeLines();
	}

	/**
	 * Each add method recomputes both quads, so adding one group at a time costs a full
	 * recomputation per group.
	 */
	public void addStartUnions(List<ScanGroup> start)
	{
		startUnions.addAll(start);
		computeLines();
	}

	public void addStopUnions(List<ScanGroup> stop)
	{
		stopUnions.addAll(stop);
		computeLines();
	}

	public void addStartUnion(ScanGroup start)
	{
		startUnions.add(start);
		computeLines();
	}

	public void addStopUnion(ScanGroup stop)
	{
		stopUnions.add(stop);
		computeLines();
	}
}
