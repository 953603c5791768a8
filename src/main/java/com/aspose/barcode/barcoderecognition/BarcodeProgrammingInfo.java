package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.MatrixResult;

/**
 * Sequence data of a programming barcode. -1 in a count or id means the value was not set.
 */
final public class BarcodeProgrammingInfo extends ReaderOptionsBase
{
	private int barcodesCount = -1;
	private int barcodeId = -1;
	private int fileId = -1;
	private boolean isReaderProgramming = false;
	
	// <summary>
	// Barcode id in programming sequence (-1 for result supposed non extended Programming Sequence).
	// </summary>
	// <summary>
	// Number of barcodes in programming sequence (-1 for result supposed non extended Programming Sequence).
	// </summary>
	// <summary>
	// File id if information is found for EPL, TSC.
	// </summary>
	// <summary>
	// The programming barcode belongs to the Reader itself. 
	// Programming barcodes from this class in general are encoded in user-defined 
	// symbology and have purpose of some specific programming actions.
	// </summary>
	/** 
	 Get number of barcodes in programming sequence (-1 for result supposed non extended Programming Sequence).
	 
	*/
	public int getBarcodesCount()
	{
		return this.barcodesCount;
	}
	
	
	/** 
	 Get barcode id in programming sequence (-1 for result supposed non extended Programming Sequence).
	 
	*/
	public int getBarcodeId()
	{
		return this.barcodeId;
	}
	
	
	/** 
	 Get file id if information is found for EPL, TSC.
	 
	*/
	public int getFileId()
	{
		return this.fileId;
	}
	
	
	/** 
	 Get programming barcode belongs to the Reader itself. 
	 
	*/
	public boolean isReaderProgramming()
	{
		return this.isReaderProgramming;
	}
	
	
	/** 
	 Checks if two objects are equal.
	 
	 @param obj The object, which should be compared with current one.
	 @return true if both objects are the BarcodeProgrammingInfo instances with same fields values; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// Other types become null through tryCast, so equals returns false for them.
		return sameValues(this, TypeUtil.tryCast(obj, BarcodeProgrammingInfo.class));
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// XOR ignores order, so swapping barcodeId and barcodesCount (1 and 3 against 3 and 1)
		// gives the same hash, while equals tells the two apart.
		return (enabled) ? (13) : (13 ^ IntFormatter.hash(barcodeId)
			^ IntFormatter.hash(barcodesCount)
			^ IntFormatter.hash(fileId)
			^ BooleanHelper.toInt(isReaderProgramming));
	}
	
	
	/** 
	 Returns a string representation for an object.
	 
	 @return A string that represents the object.
	*/
	@Override
	public String toString()
	{
		if (enabled)
			return StringUtil.EMPTY;
		
		return StringUtil.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderProgramming = {3}",
		
			new Object[]{TypeUtil.box(barcodeId), TypeUtil.box(barcodesCount), TypeUtil.box(fileId), TypeUtil.box(isReaderProgramming)});
	}
	
	
	/** 
	 Constructor used to copy properties from MatrixResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	BarcodeProgrammingInfo(BarcodeResult barcodeResult)
	{
		if (TypeUtil.isInstance(barcodeResult, MatrixResult.class))
		{
			enabled = false;
			
			MatrixResult result = (MatrixResult)barcodeResult;
			barcodeId = result.barcodeId;
			barcodesCount = result.barcodesCount;
			fileId = result.fileId;
			isReaderProgramming = result.readerProgramming;
			
			// If all three numbers are zero or negative the instance is marked enabled even when
			// isReaderProgramming is true. From then on equals, hashCode and toString ignore every
			// field. A single positive number keeps the data.
			if (barcodeId <= 0 && barcodesCount <= 0 && fileId <= 0)
				enabled = true;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	BarcodeProgrammingInfo(BarcodeProgrammingInfo other)
	{
		super(other);
		barcodeId = other.barcodeId;
		barcodesCount = other.barcodesCount;
		fileId = other.fileId;
		isReaderProgramming = other.isReaderProgramming;
	}
	
	
	private static boolean sameValues(BarcodeProgrammingInfo x, BarcodeProgrammingInfo y)
	{
		boolean result = (x == null && y == null)
			|| x != null && y != null;
		
		if (result)
		{
			// result first records whether enabled matches. The fields are compared only when both
			// instances are not enabled.
			if ((result = x.enabled == y.enabled) && !x.enabled)
				result = x.barcodeId == y.barcodeId
						&& x.barcodesCount == y.barcodesCount
						&& x.fileId == y.fileId
						&& x.isReaderProgramming == y.isReaderProgramming;
		}
		
		return result;
	}
}
