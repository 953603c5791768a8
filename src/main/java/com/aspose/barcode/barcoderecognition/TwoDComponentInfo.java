package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.FlaggedResult;

/** 
 Represents a set of options with information about a 2D component of composite barcode.
 
*/
public class TwoDComponentInfo extends ReaderOptionsBase
{
	private boolean has2DComponent = false;
	
	
	/** 
	 Get information about 2D component.
	 
	*/
	public boolean getHas2DComponent()
	{
		return this.has2DComponent;
	}
	
	
	/** 
	 Checks if two objects are equal.
	 
	 @param obj The object, which should be compared with current one.
	 @return true if both objects are the TwoDComponentInfo instances with same fields values; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
	
		// The class is not final, so subclass instances also pass this check.
		if(!(obj instanceof TwoDComponentInfo))
			return false;

		TwoDComponentInfo result = (TwoDComponentInfo) obj;
		
		if (enabled != result.enabled)
			return false;
		
		if (enabled)
			return true;
		
		return has2DComponent == result.has2DComponent;
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// For example, a found component hashes to 17 ^ 1 = 16, and any enabled instance hashes to
		// 17.
		return (enabled) ? (17) : (17 ^ BooleanHelper.toInt(getHas2DComponent()));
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
		
		return (getHas2DComponent()) ? ("2D component exists") : ("2D component absent");
	}
	
	
	/** 
	 Constructor used to copy properties from FlaggedResult object.
	 
	 @param barcodeResult Barcode result object to copy values.
	*/
	TwoDComponentInfo(BarcodeResult barcodeResult)
	{
		FlaggedResult result = TypeUtil.tryCast(barcodeResult, FlaggedResult.class);
		
		if (null != result)
		{
			enabled = false;
			has2DComponent = result.has2DComponent;
			
			// Only a found component is kept as data. When none is found the instance is marked
			// enabled, and equals, hashCode and toString then ignore has2DComponent.
			if (!has2DComponent)
				enabled = true;
		}
	}
	
	
	/** 
	 Constructor used to copy properties from another instance.
	 
	 @param other The instance to copy property values from.
	*/
	TwoDComponentInfo(TwoDComponentInfo other)
	{
		super(other);
		has2DComponent = other.has2DComponent;
	}
}
