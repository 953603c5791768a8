package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ShortCodeResult;

/**
 * Holds the start and stop characters of a Codabar result as int character codes. Both default to
 * 'A' (65). The setters accept any int unchanged.
 */
final public class CodabarSettings extends ReaderOptionsBase
{
	private int startSymbol = 'A';
	private int stopSymbol = 'A';
	
	/** 
	 Get or set Codabar features.
	 
	*/
	
	public int getStartSymbol()
	{
		return this.startSymbol;
	}
	public void setStartSymbol(int value)
	{
		this.startSymbol = value;
	}
	
	
	/** 
	 Get or set Codabar features.
	 
	*/
	public int getStopSymbol()
	{
		return this.stopSymbol;
	}
	public void setStopSymbol(int value)
	{
		stopSymbol = value;
	}
	
	
	/** 
	 Checks if two objects are equal.
	 
	 @param obj The object, which should be compared with current one.
	 @return true if both objects are the CodabarSettings instances with same fields values; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// tryCast gives null for an argument that is not a CodabarSettings. sameValues then
		// returns false, because this is never null.
		return sameValues(this, TypeUtil.tryCast(obj, CodabarSettings.class));
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// When enabled is true the symbols are ignored, as in equals, so every such instance
		// hashes to 0x11.
		return (enabled) ? (0x11) : (0x11 ^ IntFormatter.hash(startSymbol)
			^ IntFormatter.hash(stopSymbol));
	}
	
	
	/** 
	 Returns a string representation for an object.
	 
	 @return A string that represents the object.
	*/
	@Override
	public String toString()
	{
		return (enabled) ? (StringUtil.EMPTY) : (StringUtil.format("CodabarStartSymbol = {0}, CodabarStopSymbol = {1}",
		
			new Object[]{startSymbol, stopSymbol}));
	}
	
	
	/** 
	 Constructor used to copy properties from BarcodeResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	CodabarSettings(BarcodeResult barcodeResult)
	{
	
		// A result of any other type leaves both symbols at 'A' and leaves enabled untouched.
		ShortCodeResult codesResult = TypeUtil.tryCast(barcodeResult, ShortCodeResult.class);
		
		if (null != codesResult)
		{
			enabled = false;
			startSymbol = codesResult.startChar;
			stopSymbol = codesResult.endChar;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	CodabarSettings(CodabarSettings other)
	{
		super(other);
		startSymbol = other.startSymbol;
		stopSymbol = other.stopSymbol;
	}
	
	
	private static boolean sameValues(CodabarSettings x, CodabarSettings y)
	{
		// Two nulls count as equal and one null does not. The symbols are compared only when
		// neither instance is enabled.
		boolean result = (x == null && y == null)
			|| x != null && y != null;
		
		if (result)
		{
			if ((result = x.enabled == y.enabled) && !x.enabled)
				result = x.startSymbol == y.startSymbol
						&& x.stopSymbol == y.stopSymbol;
		}
		
		return result;
	}
}
