/*
 * Builds and parses the postal MaxiCode codetext. The postal code, country code and service
 * category are each followed by a group separator, combined with a second message and closed by an
 * end-of-transmission character. A structured second message gets this prefix spliced in after its
 * year, plus a trailing record separator; any other second message simply follows the prefix.
 * initFromString splits on group separators and rebuilds a structured or standard second message
 * depending on whether the first part equals the header.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;

import java.util.Objects;

/**
 * Base class for Postal MaxiCode types
 */
public abstract class PostalMaxiCode extends MaxiCodeBase
{
	private final static char GROUP_SEPARATOR = (char)0x1D;
	private final static char RECORD_SEPARATOR = (char)0x1E;
	private final static char END_OF_TRANSMISSION = (char)0x04;
	/**
	 * Equals the header StructuredSecondMessage writes. Its six characters, plus the group
	 * separator and the two-digit year, make up the insertion index 9 used in
	 * getConstructedCodetext.
	 */
	private final static String HEADER = "[)>\u001e01";

	String postalCode;
	/**
	 * The Postal Code string
	 */
	public String getPostalCode()
	{
		return postalCode;
	}
	public final void setPostalCode(String value)
	{
		// Storage and any checks are left to the subclass's storePostalCode; the setter is final,
		// so overriding cannot skip that step.
		storePostalCode(value);
	}
	abstract void storePostalCode(String postalCode);

	int countryCode;
	/**
	 * The 3-digit country code (Default - 0)
	 */
	public int getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(int value)
	{
		// Limiting the value to 0..999 keeps it within the three digits the prefix writes;
		// serviceCategory uses the same range.
		if (value < 0 || value > 999)
		{
			throw new BarCodeException("Incorrect data for the primary message: country code must be 3 digits.");
		}

		countryCode = value;
	}

	int serviceCategory;
	/**
	 * The 3 digit integer service category.
	 */
	public int getServiceCategory()
	{
		return serviceCategory;
	}

	public void setServiceCategory(int value)
	{
		if (value < 0 || value > 999)
		{
			throw new BarCodeException("Incorrect data for the primary message: service category must be 3 digits.");
		}

		serviceCategory = value;
	}

	private SecondMessage secondMessage;
	/**
	 * The SecondMessage value
	 */
	public SecondMessage getSecondMessage()
	{
		return secondMessage;
	}

	public void setSecondMessage(SecondMessage value)
	{
		secondMessage = value;
	}

	private String buildPrefix()
	{
		return getPostalCode() + GROUP_SEPARATOR + com.aspose.nodejs.barcode.internal.math.IntFormatter.formatInt(getCountryCode(), "000") +
		GROUP_SEPARATOR + com.aspose.nodejs.barcode.internal.math.IntFormatter.formatInt(getServiceCategory(), "000") + GROUP_SEPARATOR;
	}

	@Override
	public String getConstructedCodetext()
	{
		String prefix = buildPrefix();
		String secondCT = getSecondMessage().getText();
		String ct = "";
		// Worked: 6 header characters + 1 group separator + 2 year digits = 9. The year runs
		// straight into the first segment, so the prefix's own trailing group separator is what
		// divides the service category from that segment.
		if (secondCT.startsWith(HEADER))
		{
			// insert after the header, the group separator and the two-digit year
			ct = com.aspose.nodejs.barcode.internal.math.StringUtil.insertAt(secondCT, 9, prefix);
			// This record separator and the end-of-transmission character are the two trailing
			// characters initFromString strips from the last segment.
			ct += RECORD_SEPARATOR;
		}
		else
		{
			ct = prefix + secondCT;
		}
		ct += END_OF_TRANSMISSION;

		return ct;
	}

	@Override
	public void initFromString(String constructedCodetext)
	{
		// Null or empty input returns early and leaves every field as it was.
		if (com.aspose.nodejs.barcode.internal.math.StringUtil.isNullOrEmpty(constructedCodetext))
		{
			return;
		}
		String[] parsedData = com.aspose.nodejs.barcode.internal.math.StringUtil.split(constructedCodetext, GROUP_SEPARATOR);

		boolean isStructured = Objects.equals(parsedData[0], HEADER);
		int postalIndex = 0;
		if (isStructured)
		{
			postalIndex = 1;
		}

		if (Objects.equals(parsedData[0], HEADER)) //structured second message
		{
			StructuredSecondMessage secondMessage = new StructuredSecondMessage();

			int[] parsedYear = {0};
			// The second part holds the two-digit year joined directly to the postal code. Once
			// the year is cut off, the remainder is the postal code read at postalIndex 1.
			if (!com.aspose.nodejs.barcode.internal.math.IntFormatter.tryParse(parsedData[1].substring(0, 2), parsedYear))
			{
				throw new BarCodeException("Incorrect encoded year for this MaxiCode encode mode.");
			}

			parsedData[1] = parsedData[1].substring(2); //remove year code

			secondMessage.setYear(parsedYear[0]);

			// Parts 1 to 3 are the postal code, country code and service category, so segments
			// start at index 4.
			for (int i = 4; i < parsedData.length - 1; ++i)
			{
				secondMessage.addSegment(parsedData[i]);
			}
			//last part of the codetext has the closing separators
			secondMessage.addSegment(parsedData[parsedData.length - 1].substring(0, parsedData[parsedData.length - 1].length() - 2));

			setSecondMessage(secondMessage);
		}
		else //Standard second message
		{
			StandardSecondMessage secondMessage = new StandardSecondMessage();
			// The fourth and later parts are rejoined, minus the trailing EOT.
			String text = String.join(String.valueOf(GROUP_SEPARATOR), java.util.Arrays.copyOfRange(parsedData, 3, parsedData.length));
			secondMessage.setText(text.substring(0, text.length() - 1));
			setSecondMessage(secondMessage);
		}

		// Fields are set directly, so storePostalCode and the 0..999 checks in the setters are not
		// applied to parsed values.
		postalCode = parsedData[postalIndex];

		int[] parsedCountryCode = {0};
		if (!com.aspose.nodejs.barcode.internal.math.IntFormatter.tryParse((parsedData[postalIndex + 1]), parsedCountryCode))
		{
			throw new BarCodeException("Incorrect encoded country code.");
		}
		countryCode = parsedCountryCode[0];

		int[] parsedServiceCategory = {0};
		if (!com.aspose.nodejs.barcode.internal.math.IntFormatter.tryParse(parsedData[postalIndex + 2], parsedServiceCategory))
		{
			throw new BarCodeException("Incorrect encoded service category.");
		}
		serviceCategory = parsedServiceCategory[0];
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof PostalMaxiCode))
		{
			return false;
		}

		PostalMaxiCode second = (PostalMaxiCode)other;

		return Objects.equals(postalCode, second.getPostalCode()) &&
			countryCode == second.getCountryCode() &&
			serviceCategory == second.getServiceCategory() &&
			getMode() == second.getMode() &&
			getSecondMessage().equals(second.getSecondMessage());
	}

	@Override
	public int hashCode()
	{
		// The second message contributes its text, and a null message contributes null.
		return Objects.hash(postalCode, countryCode, serviceCategory, getMode(), getSecondMessage() == null ? null : getSecondMessage().getText());
	}

	public int getHashCode()
	{
		int hash = 698018616;
		hash = hash * -1521134295 + postalCode.hashCode();
		hash = hash * -1521134295 + com.aspose.nodejs.barcode.internal.math.IntFormatter.hashInt(countryCode);
		hash = hash * -1521134295 + com.aspose.nodejs.barcode.internal.math.IntFormatter.hashInt(serviceCategory);
		hash = hash * -1521134295 + getSecondMessage().hashCode();
		hash = hash * -1521134295 + com.aspose.nodejs.barcode.internal.math.IntFormatter.hashInt(getMode());
		return hash;
	}
}
