package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.DualTypeResult;

/**
 * Type and text of both parts of a two-type result. The defaults are NONE and empty strings, never
 * null.
 */
final public class BarcodeTypePairResult extends ReaderOptionsBase
{
	private SymbologyIdentifier type1D = BarcodeTypes.NONE;
	private String text1D = "";
	private SymbologyIdentifier type2D = BarcodeTypes.NONE;
	private String text2D = "";
	
	
	/** 
	 Get type of first 1D barcode component.
	 
	*/
	public SymbologyIdentifier getType1D()
	{
		return this.type1D;
	}
	
	
	/** 
	 Get information about first 1D barcode component.
	 
	*/
	public String getText1D()
	{
		return this.text1D;
	}
	
	
	/** 
	 Get type of second 2D barcode component.
	 
	*/
	public SymbologyIdentifier getType2D()
	{
		return this.type2D;
	}
	
	
	/** 
	 Get information about second 2D barcode component.
	 
	*/
	public String getText2D()
	{
		return this.text2D;
	}
	
	
	/** 
	 Check if two objects are equal.
	 
	@param obj The object with which to compare with current object
	@return True if two objects are equal otherwise false
	*/
	@Override
	public boolean equals(Object obj)
	{
		return sameValues(this, TypeUtil.tryCast(obj, BarcodeTypePairResult.class));
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// Requires all four fields to be non-null. The DualTypeResult constructor copies its
		// values without checks.
		return (enabled) ? (31) : (31 ^ type1D.hashCode() ^ text1D.hashCode() ^ type2D.hashCode() ^ text2D.hashCode());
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
		
		// Only the texts are shown, so results that differ only in type print alike.
		return StringUtil.format("1D:\"{0}\", 2D:\"{1}\"", new Object[]{text1D, text2D});
	}
	
	
	/** 
	 Constructor used to copy properties from DualTypeResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	BarcodeTypePairResult(BarcodeResult barcodeResult)
	{
	
		if (TypeUtil.isInstance(barcodeResult, DualTypeResult.class))
		{
			enabled = false;
			
			DualTypeResult result = (DualTypeResult)barcodeResult;
			type1D = result.firstType;
			text1D = result.firstText;
			type2D = result.secondType;
			text2D = result.secondText;
			
			// Types are compared by reference, so only the NONE constant itself counts as no type.
			// The instance is marked enabled only when both types are NONE and both texts are null
			// or empty.
			if (BarcodeTypes.NONE == type1D && BarcodeTypes.NONE == type2D
				&& StringUtil.isNullOrEmpty(text1D) && StringUtil.isNullOrEmpty(text2D))
				enabled = true;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	BarcodeTypePairResult(BarcodeTypePairResult other)
	{
		super(other);
		type1D = other.type1D;
		text1D = other.text1D;
		type2D = other.type2D;
		text2D = other.text2D;
	}
	
	
	private static boolean sameValues(BarcodeTypePairResult x, BarcodeTypePairResult y)
	{
		boolean result = (x == null && y == null)
			|| x != null && y != null;
		
		if (result)
		{
			// Types are again compared by reference and texts with equalsOrdinal. The four fields
			// matter only when neither instance is enabled.
			if ((result = x.enabled == y.enabled) && !x.enabled)
				result = x.type1D == y.type1D
						&& x.type2D == y.type2D
						&& StringUtil.equalsOrdinal(x.text1D, y.text1D)
						&& StringUtil.equalsOrdinal(x.text2D, y.text2D);
		}
		
		return result;
	}
}
