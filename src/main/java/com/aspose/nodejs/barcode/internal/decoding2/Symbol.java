package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;

/**
 * Extracted line segment / symbol
 */
public class Symbol implements ItemProvider {
	/**
	 * Found symbology
	 */
	public SymbologyIdentifier format = BarcodeTypes.NONE;

	public int group = 0;

	public float score = 0;

	public float margin = 0;

	public int row = 0;

	public int segments = 0;

	public int sections = 0;

	/**
	 * Segment start point
	 */
	public Point2 start = Point2.EMPTY.copy();

	/**
	 * Segment end point
	 */
	public Point2 end = Point2.EMPTY.copy();

	/**
	 * Segment length
	 */
	public float length = 0;

	/**
	 * Segment center
	 */
	public Point2 center = Point2.EMPTY.copy();

	/**
	 * Default constructor.
	 */
	public Symbol(){
	}

	/**
	 * Copy constructor.
	 * @param other The symbol to copy
	 */
	public Symbol(Symbol other){
		// Scalars and the format reference are assigned directly, while the three points go
		// through copy() instead of being shared by reference.
		format = other.format;
		group = other.group;
		score = other.score;
		margin = other.margin;
		row = other.row;
		segments = other.segments;
		sections = other.sections;
		start = other.start.copy();
		end = other.end.copy();
		length = other.length;
		center = other.center.copy();
	}

	@Override
	public Point2 getPoint(){
		// Returns the field itself, so a caller that modifies this point modifies this symbol's
		// center.
		return this.center;
	}
}
