/*
 * Holds per-candidate analysis results that PatternCandidate writes in order: direction
 * statistics, orientation and strength, fitted edges and corners, dimensions, region, density and
 * the match score. Numbers start at zero and points at fresh instances; corners and the four edges
 * stay null until computeEdges runs.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Line;

public class ScanState2
{
	public float minValue = 0;
	public float maxValue = 0;
	public float otherSum = 0;
	/**
	 * Replaced by the normalized copy that computeStats makes, indexed by Direction.getIndex.
	 */
	public float[] normalized = new float[4];
	public int maxIndex = 0;
	public float orientation = 0;
	public float strength = 0;
	public float score = 0;
	public float hitRatio = 0;
	public float density = 0;
	
	public ExtremePoints corners;
	public Line edge1;
	public Line edge2;
	public Line edge3;
	public Line edge4;
	public Point2 cornerA = new Point2();
	public Point2 cornerB = new Point2();
	public Point2 cornerC = new Point2();
	public Point2 cornerD = new Point2();
	
	/**
	 * Distances between fitted corners; which corner pair each one measures depends on the
	 * orientation.
	 */
	public double dimension1;
	public double dimension2;
	
	public Rect region = new Rect();
}
