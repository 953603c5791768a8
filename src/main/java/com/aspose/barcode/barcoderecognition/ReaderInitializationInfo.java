package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.IndexedResult;

/**
 * Sequence data of a reader initialization barcode. -1 means the id or count was not set.
 */
final public class ReaderInitializationInfo extends ReaderOptionsBase
{
	private int barcodesCount = -1;
	private int barcodeId = -1;
	private boolean isReaderInitialization = false;
	
	// <summary>
	// Barcode ID in initialization sequence (-1 for result supposed non extended Initialization Sequence).
	// </summary>
	// <summary>
	// Number of barcodes in initialization sequence (-1 for result supposed non extended Initialization Sequence).
	// </summary>
	// <summary>
	// The initialization barcode belongs to the Reader itself.
	// Reader initialization barcodes from this class in general are encoded in user-defined 
	// symbology and have purpose of some specific Reader-related programming actions.
	// </summary>
	/** 
	 Get number of barcodes in initialization sequence (-1 for result supposed non extended Initialization Sequence).
	 
	*/
	public int getBarcodesCount()
	{
		return this.barcodesCount;
	}
	
	
	/** 
	 Get barcode ID in initialization sequence (-1 for result supposed non extended Initialization Sequence).
	 
	*/
	public int getBarcodeId()
	{
		return this.barcodeId;
	}
	
	
	/** 
	 Get initialization barcode belongs to the Reader itself.
	 
	*/
	public boolean isReaderInitialization()
	{
		return this.isReaderInitialization;
	}
	
	
	/** 
	 Checks if two objects are equal.
	 
	 @param obj The object, which should be compared with current one.
	 @return true if both objects are the ReaderInitializationInfo instances with same fields values; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
	
		// tryCast would already give null for other types. This check just returns early.
		if(!(obj instanceof ReaderInitializationInfo))
			return false;
		
		return sameValues(this, TypeUtil.tryCast(obj, ReaderInitializationInfo.class));
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// XOR ignores order, so barcodeId 2 and barcodesCount 5 hash like 5 and 2, while equals
		// tells them apart.
		return (enabled) ? (13) : (13 ^ IntFormatter.hash(barcodeId)
			^ IntFormatter.hash(barcodesCount)
			^ BooleanHelper.toInt(isReaderInitialization));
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
		
		return StringUtil.format("BarcodeID ={0}, BarcodesCount = {1}, IsReaderInitialization = {2}",
		
			new Object[]{TypeUtil.box(barcodeId), TypeUtil.box(barcodesCount), TypeUtil.box(isReaderInitialization)});
	}
	
	
	/** 
	 Constructor used to copy properties from IndexedResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	ReaderInitializationInfo(BarcodeResult barcodeResult)
	{
		if (TypeUtil.isInstance(barcodeResult, IndexedResult.class))
		{
			enabled = false;
			
			IndexedResult result = (IndexedResult)barcodeResult;
			barcodeId = result.barcodeId;
			barcodesCount = result.barcodesCount;
			isReaderInitialization = result.readerInitialization;
			
			// If both numbers are zero or negative the instance is marked enabled even when
			// isReaderInitialization is true. Then equals, hashCode and toString ignore all
			// fields. barcodeId 0 with barcodesCount 3 keeps its data.
			if (barcodeId <= 0 && barcodesCount <= 0)
				enabled = true;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	ReaderInitializationInfo(ReaderInitializationInfo other)
	{
		// Copies all three fields after the base state, so the copy matches other field for field.
		super(other);
		barcodeId = other.barcodeId;
		barcodesCount = other.barcodesCount;
		isReaderInitialization = other.isReaderInitialization;
	}
	
	
	private static boolean sameValues(ReaderInitializationInfo x, ReaderInitializationInfo y)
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
						&& x.isReaderInitialization == y.isReaderInitialization;
		}
		
		return result;
	}
}
