package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/*
* Provides a buffer that can be used to extract fallback characters when a byte sequence cannot be decoded.
*/
public abstract class DecoderFallbackBuffer
{
	/**
	 * index is an offset subtracted from the position passed to fallback. length is the exclusive
	 * output limit that fallbackInto checks. setIndexes sets both.
	 */
	public int index;
	public int length;
	
	/*
	* Prepares the buffer to use a substitute string when a character cannot be decoded.
	* @param bytesUnknown Array of byte values that cannot be decoded.
	* @param index The starting position of the problem sequence within the bytes array.
	* @return Boolean true if the current decoder fallback object provides a substitute string and the substitute string can be decoded; otherwise, false.
	*/
	public abstract boolean fallback(byte[] bytesUnknown, int index);
	
	/*
	* Retrieves the next character in the substitute string that the current fallback buffer contains.
	* @return Char The next character in the substitute string.
	*/
	public abstract char getNextChar();
	
	/*
	* Causes the next call to GetNextChar to access the character position in the substitute string that precedes the current character position.
	* @return Boolean true If it is possible to move to the character position in the substitute that precedes the current position; otherwise, false.
	*/
	public abstract boolean movePrevious();
	
	/*
	* Gets the number of characters in the fallback buffer that have not been processed.
	* @return Int32 The number of characters remaining in the fallback buffer.
	*/
	public abstract int getRemaining();
	
	/*
	* Clears the internal state of the fallback buffer and prepares it to decode a new character sequence.
	*/
	public void clear()
	{
		// Drains pending characters. This relies on getNextChar returning U+0000 once nothing is
		// left; otherwise the loop would not end.
		while (getNextChar() != 0)
		{
			;
		}
	}
	
	/*
	* Resets the index and clears the buffer.
	*/
	public final void reset()
	{
		// index is zeroed before the drain, and subclasses that override clear may zero it again.
		this.index = 0;
		clear();
	}
	
	/*
	* Sets the current byte index and the limit for characters written by fallbackInto.
	*/
	public final void setIndexes(int index, int cUnknown)
	{
		this.index = index;
		this.length = cUnknown;
	}
	
	/*
	* Writes the fallback characters into chars starting at charIndex[0]; returns false if they would reach the length limit.
	*/
	public boolean fallbackInto(byte[] bytesUnknown, int index, char[] chars, int[] charIndex)
	{
		/*
		* Copy the fallback characters into the output array, validating surrogate pairs.
		*/
		if (this.fallback(bytesUnknown, index - this.index - bytesUnknown.length))
		{
			// The position handed to fallback is relative. For example, index 10, this.index 4 and
			// 2 unknown bytes give 4.
			char ch;
			boolean surrogatePairInProcess = false;
			
			// copying fallback buffer into char[] 
			int iFallBackBuffer = charIndex[0];
			// A U+0000 from getNextChar ends the copy, so any part of the substitute string after
			// that character is never written.
			while ((ch = this.getNextChar()) != 0)
			{
				// A high surrogate must be followed directly by a low one. Two highs in a row, a
				// lone low, or a trailing high all throw ArgumentException.
				if (com.aspose.nodejs.barcode.internal.math.CharUtils.isSurrogate(ch))
				{
					if (com.aspose.nodejs.barcode.internal.math.CharUtils.isHighSurrogate(ch))
					{
						if (surrogatePairInProcess)
						{
							// 2 high surrogates found
							throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
									"String contains invalid Unicode code points.");
						}
						else
						{
							surrogatePairInProcess = true;
						}
					}
					else 
					{
						if (surrogatePairInProcess)
						{
							surrogatePairInProcess = false;
						}
						else
						{
							// 2 low surrogates found
							throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
									"String contains invalid Unicode code points.");
						}
					}
				}
				// Stop if the output limit is reached
				if (iFallBackBuffer >= length)
				{
					return false;
				}
				
				// length is an absolute index into chars, not a count from charIndex[0]. On
				// reaching it the method returns false and leaves charIndex[0] unchanged, although
				// earlier characters are already written.
				chars[iFallBackBuffer++] = ch;
			}
			
			/*
			* If last character was a high surrogate, throw exception 
			*/
			if (surrogatePairInProcess)
			{
				throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
						"String contains invalid Unicode code points.");
			}
			
			// Stick it back into the real buffer
			charIndex[0] = iFallBackBuffer;
		}
		
		// When fallback returns false, nothing is written and the method still returns true.
		return true;
	}
	
	/*
	* Returns the number of characters the fallback produces for the given bytes.
	*/
	public int getCharCount(byte[] bytesUnknown, int index)
	{
		// The same relative index rule as fallbackInto applies. Counting reads the characters
		// through getNextChar, so the buffer is drained afterwards.
		if (this.fallback(bytesUnknown, index - this.index - bytesUnknown.length))
		{
			char ch;
			int charCount = 0;
			boolean surrogatePairInProcess = false;
			
			// counting the number of chars that we have added from the fallback buffer to the output 
			while ((ch = this.getNextChar()) != 0)
			{
				if (com.aspose.nodejs.barcode.internal.math.CharUtils.isSurrogate(ch))
				{
					if (com.aspose.nodejs.barcode.internal.math.CharUtils.isHighSurrogate(ch))
					{
						if (surrogatePairInProcess)
						{
							// 2 high surrogates found
							throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
									"String contains invalid Unicode code points.");
						}
						else
						{
							surrogatePairInProcess = true;
						}
					}
					else 
					{
						if (surrogatePairInProcess)
						{
							surrogatePairInProcess = false;
						}
						else
						{
							throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
									"String contains invalid Unicode code points.");
						}
					}
				}
				// Every char counts as one, including each half of a surrogate pair.
				charCount++;
			}
			
			/*
			* If last character was a high surrogate, throw exception 
			*/
			if (surrogatePairInProcess)
			{
				throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
						"String contains invalid Unicode code points.");
			}
			
			return charCount;
		}
		
		// Zero when fallback supplies no substitute.
		return 0;
	}
	
	/*
	* Throws the following exception: "Recursive fallback not allowed for bytes {0}."
	* @param bytesUnknown The bytes that could not be decoded.
	*/
	public final void throwRecursiveFallback(byte[] bytesUnknown)
	{
		// Bytes are rendered as \xNN separated by spaces. The capacity is only an initial size.
		MutableStringBuilder byteList = new MutableStringBuilder(bytesUnknown.length * 3);
		int i;
		// Limit the size of chars we'll use.
		for (i = 0; i < bytesUnknown.length && i < 20; i++)
		{
			if (byteList.getLength() > 0)
			{
				byteList.append(' ');
			}
			
			byteList.appendFormat(CultureInfo.getCurrentCulture(), "\\x{0:X2}", new Object[]{bytesUnknown[i]});
		}
		
		// If the list was truncated, tack on an ellipsis
		if (i == 20)
		{
			// i reaches 20 whenever there are 20 or more bytes, so exactly 20 bytes also get the
			// ellipsis.
			byteList.append(" ...");
		}
		
		// The exception names bytesUnknown as the offending parameter.
		throw new ArgumentException(
				ResourceFormatter.format("Recursive fallback not allowed for bytes {0}.",
						byteList.toString()), "bytesUnknown");
	}
}
