package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeType;

/**
 * Represents parts of Bar code for 2D Mailmark (Data Matrix symbology)
 */
public class MailmarkDataMatrix implements ComplexBarcodeData
{
	private String classCode;
	/**
	 * 4-character class code field.
	 * Default - "JGB "
	 */
	public String getClassCode()
	{
		return classCode;
	}

	public void setClassCode(String value)
	{
		classCode = value;
	}

	private String version;
	/**
	 * 1-digit data structure version field.
	 * Default - "0"
	 */
	public String getVersion()
	{
		return version;
	}

	public void setVersion(String value)
	{
		version = value;
	}

	private String productType;
	/**
	 * 1-digit product field.
	 * Default - "1"
	 */
	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String value)
	{
		productType = value;
	}

	private String processingType;
	/**
	 * 1-digit processing code field.
	 * Default - "1"
	 */
	public String getProcessingType()
	{
		return processingType;
	}

	public void setProcessingType(String value)
	{
		processingType = value;
	}

	private int serialNumber;
	/**
	 * 7-digit serial number field.
	 * Default - 0
	 */
	public int getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(int value)
	{
		serialNumber = value;
	}

	private int recipientCode;
	/**
	 * 8-digit recipient code field.
	 * Default - 0
	 */
	public int getRecipientCode()
	{
		return recipientCode;
	}

	public void setRecipientCode(int value)
	{
		recipientCode = value;
	}

	private String customerId;
	/**
	 * 9-character customer info field.
	 * Default - ""
	 */
	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String value)
	{
		customerId = value;
	}

	private String checkDigit;
	/**
	 * 1-digit check digit field.
	 * Default - "0"
	 */
	public String getCheckDigit()
	{
		return checkDigit;
	}

	public void setCheckDigit(String value)
	{
		checkDigit = value;
	}

	private String supplierCode;
	/**
	 * 7-character supplier code field.
	 * Default - ""
	 */
	public String getSupplierCode()
	{
		return supplierCode;
	}

	public void setSupplierCode(String value)
	{
		supplierCode = value;
	}

	private String extraData;
	/**
	 * up to 45-character extra encoded customer information field.
	 * Default - ""
	 */
	public String getExtraData()
	{
		return extraData;
	}

	public void setExtraData(String value)
	{
		extraData = value;
	}

	private DataMatrixEncodeMode encodeMode;
	/**
	 * Specifies the encoding mode for data in an Extra Data.
	 * Default - C40
	 */
	public DataMatrixEncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(DataMatrixEncodeMode value)
	{
		encodeMode = value;
	}

	private Mailmark2DType requestedType;
	/**
	 * Define Mailmark 2D type
	 * Auto by default
	 */
	public Mailmark2DType getRequestedType()
	{
		return requestedType;
	}

	public void setRequestedType(Mailmark2DType value)
	{
		requestedType = value;
	}

	private Mailmark2DType actualType;

	Mailmark2DType getActualType()
	{
		return actualType;
	}

	void setActualType(Mailmark2DType value)
	{
		actualType = value;
	}

	public MailmarkDataMatrix()
	{
		this.requestedType = Mailmark2DType.AUTO;
		this.actualType = Mailmark2DType.AUTO;
		this.classCode = "JGB ";
		this.version = "0";
		this.productType = "1";
		this.processingType = "1";
		this.customerId = "";
		this.checkDigit = "0";
		this.supplierCode = "";
		this.extraData = "";
		this.encodeMode = DataMatrixEncodeMode.C40;
	}

	@Override
	public String getConstructedCodetext()
	{
		// Validation runs before anything is built because it also sets actualType from the length
		// of extraData, and it throws BarCodeException on an oversized field.
		this.validate();
		StringBuilder codetext = new StringBuilder();
		// The codetext always starts in C40 mode, so every fixed-width field below is encoded in
		// C40.
		codetext.append("\\c40:");
		// Each field is padded with spaces to its fixed width so the fields sit at fixed offsets.
		// The widths are 4+1+1+1+7+8+9+1+7 = 39 characters.
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.classCode, 4, ' '));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.version, 1, ' '));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.productType, 1, ' '));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.processingType, 1, ' '));
		// "D7" pads with zeros, so serial 42 becomes "0000042". The range check in validate keeps
		// it to at most 7 digits.
		codetext.append(com.aspose.nodejs.barcode.internal.math.IntFormatter.formatInt(this.serialNumber, "D7"));
		codetext.append(com.aspose.nodejs.barcode.internal.math.IntFormatter.formatInt(this.recipientCode, "D8"));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.customerId, 9, ' '));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.checkDigit, 1, ' '));
		codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.supplierCode, 7, ' '));
		// Six reserved spaces bring the fixed part to 45 characters, which is where initFromString
		// starts reading extraData.
		codetext.append("      ");

		// A mode switch such as "\<mode>:" (the lower-cased enum name without underscores, as in
		// "\base256:") is written only when the mode is not C40, since C40 is already active from
		// the prefix.
		if (this.encodeMode != DataMatrixEncodeMode.C40)
		{
			codetext.append(com.aspose.nodejs.barcode.internal.math.StringUtil.format("\\{0}:", new Object[]{this.encodeMode.toString().toLowerCase().replace("_", "")}));
		}

		codetext.append(this.extraData);

		return codetext.toString();
	}

	@Override
	public void initFromString(String constructedCodetext)
	{
		// Offsets count from the class code, so the input must not carry the "\c40:" prefix. Input
		// shorter than 45 characters throws StringIndexOutOfBoundsException, and non-digits in the
		// numeric fields throw NumberFormatException. encodeMode and requestedType are not
		// changed.
		this.classCode = constructedCodetext.substring(0, 4);
		this.version = constructedCodetext.substring(4, 4 + 1);
		this.productType = constructedCodetext.substring(5, 5 + 1);
		this.processingType = constructedCodetext.substring(6, 6 + 1);
		// Leading zeros are dropped, so "0000042" gives 42.
		this.serialNumber = Integer.parseInt(constructedCodetext.substring(7, 7 + 7));
		this.recipientCode = Integer.parseInt(constructedCodetext.substring(14, 14 + 8));
		this.customerId = constructedCodetext.substring(22, 22 + 9);
		this.checkDigit = constructedCodetext.substring(31, 31 + 1);
		this.supplierCode = constructedCodetext.substring(32, 32 + 7);

		//ignore the reserved spaces
		this.extraData = constructedCodetext.substring(45);
	}

	@Override
	public EncodeType getBarcodeType()
	{
		return BarcodeType.DATA_MATRIX;
	}

	/**
	 * Only maximum lengths are checked; shorter values are accepted and padded later. A null
	 * string field throws NullPointerException.
	 */
	private void validate()
	{
		MailmarkDataMatrix.checkLength(this.classCode, 4);
		MailmarkDataMatrix.checkLength(this.version, 1);
		MailmarkDataMatrix.checkLength(this.productType, 1);
		MailmarkDataMatrix.checkLength(this.processingType, 1);
		MailmarkDataMatrix.checkLength(this.customerId, 9);
		MailmarkDataMatrix.checkLength(this.checkDigit, 1);
		MailmarkDataMatrix.checkLength(this.supplierCode, 7);
		MailmarkDataMatrix.checkRange(this.serialNumber, 0, 9999999);
		MailmarkDataMatrix.checkRange(this.recipientCode, 0, 99999999);
		// AUTO picks the type from the length of extraData: 0-6 gives TYPE_7, 7-25 gives TYPE_29,
		// and longer gives TYPE_9. For example, 10 characters gives TYPE_29.
		if (this.requestedType == Mailmark2DType.AUTO)
		{
			if (this.extraData.length() <= 6)
			{
				this.actualType = Mailmark2DType.TYPE_7;
			}
			else if (this.extraData.length() <= 25)
			{
				this.actualType = Mailmark2DType.TYPE_29;
			}
			else
			{
				this.actualType = Mailmark2DType.TYPE_9;
			}
		}
		else
		{
			this.actualType = this.requestedType;
		}
		// The limit follows the actual type (6, 25 or 45), so an explicitly requested type that is
		// too small for extraData throws here.
		int maxLength = 45;
		if (this.actualType == Mailmark2DType.TYPE_7)
		{
			maxLength = 6;
		}
		else if (this.actualType == Mailmark2DType.TYPE_29)
		{
			maxLength = 25;
		}
		MailmarkDataMatrix.checkLength(this.extraData, maxLength);
	}

	/** 
	 Check data length and throw exception if data is too long
	 
	 @param data Data to check
	 @param length Max length
	*/
	private static void checkLength(String data, int length)
	{
		if (data.length() > length)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid length of '{0}'. Max length is {1}", new Object[]{data, length}));
		}
	}

	/** 
	 Check data value and throw exception if data is out of range
	 
	 @param data Data to check
	 @param maxValue Maximum value
	 @param minValue Minimum value
	*/
	private static void checkRange(int data, int minValue, int maxValue)
	{
		if (data > maxValue)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid value of '{0}'. Max value is {1}", new Object[]{data, maxValue}));
		}
		else if (data < minValue)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid value of '{0}'. Min value is {1}", new Object[]{data, minValue}));
		}
	}
}
