package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.dv.cm;

/**
* A base abstract class of a barcode decode type with simple and multi types.
* 
* @see com.aspose.barcode.barcoderecognition.SingleDecodeType
* @see com.aspose.barcode.barcoderecognition.MultyDecodeType
*/
@cm
public abstract class BaseDecodeType
{
	/**
	 * The constructor is package-private, so only classes in this package can subclass.
	 */
	BaseDecodeType()
	{
	}

	/**
	* Gets state indicating if current pattern contains any pattern in parameter.
	* 
	* @param barcodeTypeList A list of barcode decoding type.
	* @return {@code true} if the current instance contains at least one of the specified barcodeTypeList; otherwise, {@code false}.
	*/
	public abstract boolean containsAny(BaseDecodeType... barcodeTypeList);

	@Override
	public boolean equals(Object obj) {
		// The base equals never matches anything, not even the same instance.
		return false;
	}

	@Override
	public int hashCode() {
		// This XORs 53 with Object's identity hash. For example, an identity hash of 100 gives 100
		// ^ 53 = 81.
		return 53 ^ super.hashCode();
	}
	
	/**
	* Converts the specified string representation of a SingleBarCodeType.
	* In the case of a failure to convert, returns null.
	* 
	* @param parsingType String with simple barcode type.
	* @see com.aspose.barcode.barcoderecognition.SingleDecodeType
	*/
	public static SingleDecodeType tryParseSingleDecodeType(String parsingType)
	{
		return DecodeType.tryParseSingleDecodeType(parsingType);
	}

	/**
	* Converts the specified string representation of a MultyDecodeType.
	* In the case of a failure to convert, returns null.
	* 
	* @param parsingType String with multi barcode read types.
	* @see com.aspose.barcode.barcoderecognition.MultyDecodeType
	*/
	public static MultyDecodeType tryParseMultyDecodeType(String parsingType)
	{
		return DecodeType.tryParseMultyDecodeType(parsingType);
	}

	/**
	* Converts the specified string representation of a BaseDecodeType.
	* In the case of a failure to convert, returns null.
	* 
	* @param parsingType String with DecodeType.<BarCodeType> value or list of DecodeType.<BarCodeType> values.
	* @see com.aspose.barcode.barcoderecognition.DecodeType
	*/
	public static BaseDecodeType tryParseBaseDecodeType(String parsingType)
	{
		BaseDecodeType type = DecodeType.parse(parsingType);
		// A NONE result from parse triggers a second attempt as a list of types. If that attempt
		// returns null, the value from parse is returned as it is.
		if (type.equals(DecodeType.NONE))
		{
			BaseDecodeType enumerationType = DecodeType.tryParseMultyDecodeType(parsingType);
			if (enumerationType != null)
			{
				type = enumerationType;
			}
		}
		return type;
	}
}
