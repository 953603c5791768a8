package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.SegmentedResult;

/**
 * When enabled is true, equals, hashCode and toString ignore items entirely.
 */
final public class CodetextResultList extends ReaderOptionsBase
{
	private CodetextResult[] items;
	
	/** 
	 Get array of segmented barcode result items.
	 
	*/
	public CodetextResult[] getItems()
	{
		// Returns the stored array itself, so writes to it change this instance.
		return this.items;
	}
	
	
	/** 
	 Checks if two objects are equal.
	 
	 @param obj The object, which should be compared with current one.
	 @return true if both objects are the CodetextResultList instances with same fields values; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
	
	    if(!(obj instanceof CodetextResultList))
	        return false;
	
		CodetextResultList result = (CodetextResultList)obj;
		
		if (enabled != result.enabled)
			return false;
		
		if (enabled)
			return true;
		
		// Items are compared pairwise in order, so the same segments in another order are unequal.
		if (items.length != result.items.length)
			return false;
		
		for (int i = 0; i < items.length; ++i)
		{
		    if(!items[i].equals(result.items[i]))
		        return false;
		}
		
		return true;
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		if (enabled)
			return 0x43;
		
		int hash = 0x43;
		
		for (int i = 0; i < items.length; ++i)
		{
			// A plain sum ignores order, which still agrees with the order-sensitive equals.
			// Overflow only wraps.
			hash += items[i].hashCode();
		}
		
		return hash;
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
		
		MutableStringBuilder builder = new MutableStringBuilder();
		
		for (int i = 0; i < items.length; ++i)
		{
			if (0 != i)
				builder.append(", ");
			
			// Each item is wrapped in braces, and items are joined by ", ".
			builder.append(StringUtil.concatAll(new String[]{"{", items[i].toString(), "}"}));
		}
		
		return builder.toString();
	}
	
	
	/** 
	 Constructor used to copy properties from SegmentedResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	CodetextResultList(BarcodeResult barcodeResult)
	{
		
			// Starts empty so the array is not null when barcodeResult is not a SegmentedResult.
			items = new CodetextResult[0];
		
		if (TypeUtil.isInstance(barcodeResult, SegmentedResult.class))
		{
			enabled = false;
			
			items = ((SegmentedResult)barcodeResult).segments.toArray(new CodetextResult[0]);
			
			// A segmented result without segments is marked enabled, like having no data.
			if (items.length <= 0)
				enabled = true;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	CodetextResultList(CodetextResultList other)
	{
		super(other);
		// Items are rebuilt one by one, so the copy shares no item objects with other.
		items = copyItems(other.items);
	}
	
	
	private CodetextResult[] copyItems(CodetextResult[] original)
	{
		CodetextResult[] result = new CodetextResult[original.length];
		
		for (int i = 0; i < original.length; ++i)
		{
		
				result[i] = new CodetextResult(original[i].getSubType(), original[i].getCodeText());
		}
		
		return result;
	}
}
