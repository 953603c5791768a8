/*
 * Wraps a plain MaxiCode codetext together with a mode limited to 4, 5 or 6. The text passes
 * through getConstructedCodetext and initFromString unchanged, and equality and hashing combine
 * the mode with the text.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;

import java.util.Objects;

/**
 * MaxiCode type that uses standard MaxiCode CodeText
 */
public class MaxiCodeStandard extends MaxiCodeBase
{
	int mode;
	private String text;

	/**
	 * MaxiCode CodeText
	 */
	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public MaxiCodeStandard()
	{
		this.mode = 4;
	}

	public void setMode(int mode)
	{
		// Any other value throws and leaves the current mode, initially 4, unchanged.
		if (mode == 4 || mode == 5 || mode == 6)
		{
			this.mode = mode;
		}
		else
		{
			throw new BarCodeException("Incorrect MaxiCode mode. Standart codetext can be used only for modes 4, 5 or 6.");
		}
	}

	@Override
	public int getMode()
	{
		return this.mode;
	}

	@Override
	public String getConstructedCodetext()
	{
		return getText();
	}

	@Override
	public void initFromString(String constructedCodetext)
	{
		this.text = constructedCodetext;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof MaxiCodeStandard))
		{
			return false;
		}

		MaxiCodeStandard second = (MaxiCodeStandard)other;

		return this.getMode() == second.getMode() &&
			Objects.equals(getText(), second.getText());
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields that equals compares; a null text contributes 0 through
		// Objects.hashCode.
		return 31 * getMode() + Objects.hashCode(getText());
	}

	public int computeHash()
	{
		// Folds the mode and then the text into a running multiply-and-add hash; int arithmetic
		// wraps silently on overflow.
		int hash = 698018616;
		hash = hash * -1521134295 + com.aspose.nodejs.barcode.internal.math.IntFormatter.hashInt(getMode());
		hash = hash * -1521134295 + getText().hashCode();
		return hash;
	}
}
