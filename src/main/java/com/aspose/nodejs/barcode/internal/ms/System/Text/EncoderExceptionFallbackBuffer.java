package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/*
* Represents a fallback buffer that throws an exception.
*/
public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer
{
	/*
	* Throws an exception with the specified unknown character.
	* @param charUnknown The unknown character being encountered.
	* @param index The index of the unknown character.
	* @return Never returns; always throws EncoderFallbackException.
	*/
	@Override
	public boolean fallback(char charUnknown, int index)
	{
		// Always throws, so no character is ever substituted. The exception carries the character
		// and its index.
		throw new EncoderFallbackException(ResourceFormatter.format(
				"Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.",
				Integer.valueOf(charUnknown),
				index),
				charUnknown, index);
	}
	
	/*
	* Throws an exception with the specified pair of unknown characters.
	* @param charUnknownHigh The first unknown character encountered.
	* @param charUnknownLow The second unknown character encountered.
	* @param index The index of the unknown character.
	* @return Never returns; always throws.
	*/
	@Override
	public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
	{
		// Both halves are validated first, so a non-surrogate or misordered pair throws
		// ArgumentOutOfRangeException rather than EncoderFallbackException.
		if (!com.aspose.nodejs.barcode.internal.math.CharUtils.isHighSurrogate(charUnknownHigh))
		{
			throw new ArgumentOutOfRangeException("charUnknownHigh",
					ResourceFormatter.format("Valid values are between {0} and {1}, inclusive.",
							0xD800, 0xDBFF));
		}
		if (!com.aspose.nodejs.barcode.internal.math.CharUtils.isLowSurrogate(charUnknownLow))
		{
			throw new ArgumentOutOfRangeException("charUnknownLow",
					ResourceFormatter.format("Valid values are between {0} and {1}, inclusive.",
							0xDC00, 0xDFFF));
		}
		
		// Combines the pair into one code point, for example 0xD83D and 0xDE00 give 0x1F600.
		int codePoint = com.aspose.nodejs.barcode.internal.math.CharUtils.toCodePoint(charUnknownHigh, charUnknownLow);
		
		throw new EncoderFallbackException(ResourceFormatter.format(
				"Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.",
				(Integer) codePoint, index),
				charUnknownHigh, charUnknownLow, index);
	}
	
	/*
	* Returns the next character in the buffer.
	* @return U+0000.
	*/
	@Override
	public char getNextChar()
	{
		// There are no substitute characters, so clear() stops at once.
		return 0;
	}
	
	/*
	* Moving to the previous character is not supported.
	* @return false in all cases.
	*/
	@Override
	public boolean movePrevious()
	{
		// Exception fallback doesn't have anywhere to back up to.
		return false;
	}
	
	/*
	* Gets the number of characters in the buffer.
	* @return The number of characters in the buffer.
	*/
	@Override
	public int getRemaining()
	{
		// Never holds pending characters, so a fallback change in Encoder is always allowed.
		return 0;
	}
}
