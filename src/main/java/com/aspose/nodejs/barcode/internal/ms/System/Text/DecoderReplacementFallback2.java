package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/*
* Decoder fallback that substitutes a replacement string for a byte sequence that cannot be decoded.
*/
public final class DecoderReplacementFallback2 extends DecoderFallback
{
	private String replacement;
	
	/*
	* Initializes a new instance of the DecoderReplacementFallback2 class, using a question mark ("?") as the replacement string.
	*/
	public DecoderReplacementFallback2()
	{
		// The default replacement is "?".
		this("?");
	}
	
	/*
	* Initializes a new instance of the DecoderReplacementFallback2 class, specifying the string to use instead of an exception.
	* @param replacement A string to use instead of throwing an exception when a byte cannot be decoded.
	*/
	public DecoderReplacementFallback2(String replacement)
	{
		if (replacement == null)
		{
			throw new ArgumentNullException("replacement");
		}
		// Validate the replacement string
		boolean bFoundHigh = false;
		// bFoundHigh serves both as "pair open" and as the error flag. Any break leaves it true,
		// so the check after the loop throws.
		for (int j = 0; j < replacement.length(); j++)
		{
			if (com.aspose.nodejs.barcode.internal.math.CharUtils.isSurrogateAt(replacement, j))
			{
				if (com.aspose.nodejs.barcode.internal.math.CharUtils.isHighSurrogateAt(replacement, j))
				{
					if (bFoundHigh)
					{
						// Two high surrogates in a row.
						break;
					}
					 
					// Found a high surrogate
					bFoundHigh = true;
				}
				else 
				{
					if (bFoundHigh)
					{
						// Low surrogate completes the pair
						bFoundHigh = false;
					}
					else
					{
						// Low surrogate without a preceding high one
						bFoundHigh = true;
						break;
					}
				}
			}
			else if (bFoundHigh)
			{
				// High surrogate not followed by a low one
				break;
			}
		}
		
		if (bFoundHigh)
		{
			throw new ArgumentException(
					ResourceFormatter.format("String contains invalid Unicode code points.",
							"replacement"));
		}
		this.replacement = replacement;
	}
	
	/*
	* Gets the replacement string to use instead of an exception when a decoding error occurs.
	*/
	public final String getReplacement()
	{
		return replacement;
	}
	
	/*
	* Provides a buffer to recover character sequences when a decoding operation using the current fallback object fails.
	*/
	@Override
	public DecoderFallbackBuffer createFallbackBuffer()
	{
		return new DecoderReplacementFallbackBuffer(this);
	}
	
	/*
	* Gets the maximum number of characters this DecoderReplacementFallback2 returns.
	*/
	@Override
	public int getMaxCharCount()
	{
		// This is the length in chars, so a surrogate pair counts as 2.
		return replacement.length();
	}
	
	/*
	* Determines whether the specified Object is equal to this DecoderReplacementFallback2.
	*/
	@Override
	public boolean equals(Object value)
	{
		DecoderReplacementFallback2 that = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, DecoderReplacementFallback2.class);
		if (that != null)
		{
			// The comparison is ordinal, and equal strings also give equal values from hashCode
			// below.
			return StringUtil.equalsOrdinal(replacement, that.replacement);
		}
		else
		{
			return false;
		}
	}
	
	/*
	* Returns the hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		return replacement.hashCode();
	}
}
