/*
 * A ScanGroup that also carries ordered point lists along its left and right sides. New or
 * symbology-based instances start with empty lists. Building from a plain ScanGroup seeds each
 * side with the top, then bottom, corner of its bounds. Building from another ExtendedSample
 * deep-copies both lists.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

import java.util.ArrayList;
import java.util.List;

class ExtendedSample extends ScanGroup
{
	/// <summary>
	/// Points along the left side of a sample
	/// </summary>
	public List<Point2> leftPoints;
	/// <summary>
	/// Points along the right side of a sample
	/// </summary>
	public List<Point2> rightPoints;

	/**
	 * Copies each point with copy() in order, so edits to the new list's points leave the source's
	 * points unchanged.
	 */
	protected List<Point2> copyPoints(List<Point2> list)
	{
		List<Point2> point2List = new ArrayList<Point2>();
		for (int index = 0; index < list.size(); ++index)
			point2List.add(list.get(index).copy());
		return point2List;
	}

	public ExtendedSample()
	{
		this.leftPoints = new ArrayList<Point2>();
		this.rightPoints = new ArrayList<Point2>();
	}

	public ExtendedSample(SymbologyIdentifier symbology, int index)
	{
		super(symbology, index);
		this.leftPoints = new ArrayList<Point2>();
		this.rightPoints = new ArrayList<Point2>();
	}

	public ExtendedSample(ScanGroup sample)
	{
		super(sample);
		this.leftPoints = new ArrayList<Point2>();
		// Reads sample.bounds, so the source group must already have bounds set.
		this.leftPoints.add(sample.bounds.topLeft.copy());
		this.leftPoints.add(sample.bounds.bottomLeft.copy());
		this.rightPoints = new ArrayList<Point2>();
		this.rightPoints.add(sample.bounds.topRight.copy());
		this.rightPoints.add(sample.bounds.bottomRight.copy());
	}

	public ExtendedSample(ExtendedSample sample)
	{
		super(sample);
		// Deep copies mean the two samples can be refined independently.
		this.leftPoints = this.copyPoints(sample.leftPoints);
		this.rightPoints = this.copyPoints(sample.rightPoints);
	}
}
