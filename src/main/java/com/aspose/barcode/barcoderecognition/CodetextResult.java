package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/** 
 Represents a single item of a segmented barcode result.
 
*/
public class CodetextResult
{
	private String codeText;
	private int subType;
	
	
	/** 
	 Get text of segmented barcode result.
	 
	*/
	public String getCodeText()
	{
		return this.codeText;
	}
	void setCodeText(String value)
	{
		this.codeText = value;
	}
	
	
	/** 
	 Get sub type.
	 
	*/
	public int getSubType()
	{
		return this.subType;
	}
	void setSubType(int value)
	{
		this.subType = value;
	}
	
	
	// <summary>
	// Determines whether the specified object is equal to the current object.
	// </summary>
	// <param name="obj">The object to compare with the current object.</param>
	// <returns>
	// <c>true</c> if the specified object is equal to the current object; otherwise, <c>false</c>.
	// </returns>
	@Override
	public boolean equals(Object obj)
	{
		
		// Subclasses pass this check, so a subclass instance can equal a plain CodetextResult with
		// the same fields.
		if (!(obj instanceof CodetextResult))
			return false;
		
		CodetextResult result = (CodetextResult) obj;
		
		return this.getSubType() == result.getSubType()
			&& StringUtil.equalsOrdinal(this.getCodeText(), result.getCodeText());
	}
	
	
	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return A hash code for the current hash set.
	*/
	@Override
	public int hashCode()
	{
		// Requires a non-null code text. Sub type and text both feed the sum, so equal objects,
		// which match on both, get equal hashes.
		return 31 + IntFormatter.hash(getSubType()) + getCodeText().hashCode();
	}
	
	
	/** 
	 Returns a string representation for an object.
	 
	 @return A string that represents the object.
	*/
	@Override
	public String toString()
	{
		return StringUtil.format("SubType = {0}, Codetext = \"{1}\"", new Object[]{TypeUtil.box(getSubType()), getCodeText()});
	}
	
	
	/** 
	 Creates a result item with the given sub type and code text.
	 
	 @param subType Sub type.
	 @param codeText Code Text.
	*/
	CodetextResult(int subType, String codeText)
	{
		// Goes through the setters so anything they do also applies at construction.
		setSubType(subType);
		setCodeText(codeText);
	}
}
