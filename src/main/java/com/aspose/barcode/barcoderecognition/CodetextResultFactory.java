package com.aspose.barcode.barcoderecognition;

/** 
 Provides methods for CodetextResult creation.
 
*/
public class CodetextResultFactory
{
	/** 
	 Create the CodetextResult object for fields initialization.
	 
	 @param subType Sub type.
	 @param codeText Code Text.
	 @return The created CodetextResult.
	*/
	public static CodetextResult create(int subType, String codeText)
	{
		return new CodetextResult(subType, codeText);
	}
	
	
	/** 
	 Assign value to codeText field.
	 
	 @param result The result to update.
	 @param codeText The new code text.
	*/
	public static void assignCodeText(CodetextResult result, String codeText)
	{
	
		// Changes the given result in place, and the result must not be null. Any list holding
		// this object sees the new text.
		result.setCodeText(codeText);
	}
}
