package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;

/**
 * Represents parts of Bar code for 4-State Mailmark (Four-State (Royal Mail 4-State Customer Barcode symbology)
 */
public final class Mailmark4StateCodetext implements ComplexBarcodeData
{
	// 0 - two-digit destination code, 1 - six-digit destination code
	private int lengthMode;
	/**
	 * lengthMode is derived: validate sets it from the destination code and initFromString sets it
	 * from the input length.
	 */
	int getLengthMode()
	{
		return lengthMode;
	}

	void setLengthMode(int value)
	{
		lengthMode = value;
	}

	private int mailClass;
	/**
	 * Specifies the mail class of the Mailmark barcode Symbol. Valid range: 0-4.
	 */
	public int getMailClass()
	{
		return mailClass;
	}

	public void setMailClass(int value)
	{
		this.mailClass = value;
	}

	private int productType;
	/**
	 * Specifies the product type of the Mailmark barcode Symbol. Valid range: 1-4.
	 */
	public int getProductType()
	{
		return productType;
	}

	public void setProductType(int value)
	{
		this.productType = value;
	}

	private String sortingCode;
	/**
	 * Specifies the sorting code of the Mailmark barcode Symbol as a one-digit value.
	 * Default - ""
	 */
	public String getSortingCode()
	{
		return sortingCode;
	}

	public void setSortingCode(String value)
	{
		this.sortingCode = value;
	}

	private int destinationCode;
	/**
	 * Specifies the code of the receiving delivery device of the Mailmark barcode Symbol as a two-digit or six-digit value.
	 */
	public int getDestinationCode()
	{
		return destinationCode;
	}

	public void setDestinationCode(int value)
	{
		this.destinationCode = value;
	}

	private int sequenceNumber;
	/**
	 * Specifies the sequence number of the Mailmark barcode Symbol as an eight-digit value.
	 */
	public int getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber(int value)
	{
		this.sequenceNumber = value;
	}

	private String customerId;
	/**
	 * Specifies the customer ID of the Mailmark barcode Symbol, 4 to 9 characters long.
	 * Default - ""
	 */
	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String value)
	{
		this.customerId = value;
	}

	/**
	 * Until they are set, sortingCode ("") and customerId ("") fail validation, because they need
	 * lengths of 1 and 4-9.
	 */
	public Mailmark4StateCodetext()
	{
		this.setProductType(1);
		this.setSortingCode("");
		this.setCustomerId("");
	}

	@Override
	public String getConstructedCodetext()
	{
		// validate must come first because it fixes lengthMode, which chooses the width of the
		// destination field.
		this.validate();

		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder sb = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();

		sb.append(this.getMailClass());
		sb.append(this.getProductType());
		sb.append(this.getSortingCode());

		// With a two-digit destination, 7 becomes "07"; with six digits, 1234 becomes "001234".
		// The total length is 22 or 26.
		if (this.getLengthMode() == 0)
		{
			sb.append(String.format("%02d", this.getDestinationCode()));
		}
		else if (this.getLengthMode() == 1)
		{
			sb.append(String.format("%06d", this.getDestinationCode()));
		}

		sb.append(String.format("%08d", this.getSequenceNumber()));
		// The customer ID is padded to 9 characters, so the total length depends only on
		// lengthMode.
		sb.append(com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(this.getCustomerId(), 9, ' '));

		return sb.toString();
	}

	@Override
	public void initFromString(String constructedCodetext)
	{
		try
		{
			String codetext = constructedCodetext;

			// The input length picks the mode: up to 22 characters means a two-digit destination,
			// and 23-26 means six digits. Shorter input is padded with spaces, so the customer ID
			// can keep trailing spaces.
			if (codetext.length() <= 22)
			{
				this.setLengthMode(0);
				codetext = com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(codetext, 22, ' ');
			}
			else if (codetext.length() <= 26)
			{
				this.setLengthMode(1);
				codetext = com.aspose.nodejs.barcode.internal.math.StringUtil.padRight(codetext, 26, ' ');
			}
			else
			{
				throw new BarCodeException("Incorrect codetext!");
			}

			int counter = 0;

			this.setMailClass(Integer.parseInt(codetext.substring(counter, counter + 1)));
			counter++;

			this.setProductType(Integer.parseInt(codetext.substring(counter, counter + 1)));
			counter++;

			this.setSortingCode(codetext.substring(counter, counter + 1));
			counter++;

			if (this.getLengthMode() == 0)
			{
				this.setDestinationCode(Integer.parseInt(codetext.substring(counter, counter + 2)));
				counter += 2;
			}
			else if (this.getLengthMode() == 1)
			{
				this.setDestinationCode(Integer.parseInt(codetext.substring(counter, counter + 6)));
				counter += 6;
			}

			this.setSequenceNumber(Integer.parseInt(codetext.substring(counter, counter + 8)));
			counter += 8;

			this.setCustomerId(codetext.substring(counter, counter + 9));
		}
		catch (Exception ex)
		{
			// Any failure here, including a space from padding that lands in a numeric field, is
			// rethrown as a BarCodeException with the original as its cause.
			throw new BarCodeException("Cannot init from string: " + constructedCodetext, ex);
		}
	}

	@Override
	public EncodeType getBarcodeType()
	{
		return BarcodeType.MAILMARK;
	}

	private void validate()
	{
		checkRange(this.getMailClass(), 0, 4);
		checkRange(this.getProductType(), 1, 4);
		checkLength(this.getSortingCode(), 1, 1);

		// The mode follows the value, not the input it was read from, so 5 is always written as
		// "05". Negative values take this branch and fail the range check.
		if (this.getDestinationCode() <= 99)
		{
			this.setLengthMode(0);
			checkRange(this.getDestinationCode(), 0, 99);
		}
		else
		{
			this.setLengthMode(1);
			checkRange(this.getDestinationCode(), 0, 999999);
		}

		checkRange(this.getSequenceNumber(), 0, 99999999);
		checkLength(this.getCustomerId(), 4, 9);
	}

	/** 
	 Check data length and throw exception if data is too long or too short
	 
	 @param data Data for check
	 @param minLength Minimum length
	 @param maxLength Maximum length
	*/
	private void checkLength(String data, int minLength, int maxLength)
	{
		// Both bounds are enforced here.
		if (data.length() > maxLength || data.length() < minLength)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid length of '{0}'. Expected length from {1} to {2}.",
				new Object[]{data, com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(minLength),
				com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(maxLength)}));
		}
	}

	/** 
	 Check data value and throw exception if data is out of range
	 
	 @param data Data to check
	 @param maxValue Maximum value
	 @param minValue Minimum value
	*/
	private void checkRange(int data, int minValue, int maxValue)
	{
		if (data > maxValue)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid value of '{0}'. Max value is {1}",
				new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(data),
				com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(maxValue)}));
		}
		else if (data < minValue)
		{
			throw new BarCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Invalid value of '{0}'. Min value is {1}",
				new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(data),
				com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(minValue)}));
		}
	}
}
