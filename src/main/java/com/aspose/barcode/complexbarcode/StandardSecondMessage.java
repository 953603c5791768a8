package com.aspose.barcode.complexbarcode;

import java.util.Objects;

/**
 * Second message implementation for Standard MaxiCode modes, holding arbitrary text.
 */
public class StandardSecondMessage extends SecondMessage
{
	private String text;

	/**
	 * The second message raw data for Standard mode.
	 */
	public void setText(String value)
	{
		text = value;
	}

	@Override
	public String getText()
	{
		return text;
	}

	public StandardSecondMessage()
	{
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof StandardSecondMessage))
		{
			return false;
		}

		StandardSecondMessage second = (StandardSecondMessage)other;

		// Two null texts are equal.
		return Objects.equals(this.text, second.getText());
	}

	public int computeHash()
	{
		// Throws NullPointerException when text has not been set.
		return text.hashCode();
	}
}
